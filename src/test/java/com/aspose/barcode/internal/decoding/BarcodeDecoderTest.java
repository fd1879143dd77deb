package com.aspose.barcode.internal.decoding;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.Binarizer;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;

// zint PDF417 symbols (2 px per module), read back with zxing-cpp; rotated.png is text.png turned by 5 degrees,
// two.png holds text.png and digits.png side by side.
public class BarcodeDecoderTest {
    private static List<ScanResult> decode(String name) throws Exception {
        BufferedImage image = ImageIO.read(BarcodeDecoderTest.class.getResourceAsStream("/decoding/" + name));
        BitMatrix grey = new BitMatrix(image.getWidth(), image.getHeight());
        for (int y = 0; y < grey.height; y++) {
            for (int x = 0; x < grey.width; x++) {
                int rgb = image.getRGB(x, y);
                grey.data[y * grey.width + x] = (byte) (((rgb >> 16 & 255) * 299 + (rgb >> 8 & 255) * 587 + (rgb & 255) * 114) / 1000);
            }
        }
        return BarcodeDecoder.decodeAll(Binarizer.binarize(grey), new DecodeOptions());
    }

    private static List<String> texts(String name) throws Exception {
        List<String> texts = new ArrayList<String>();
        for (ScanResult result : decode(name)) {
            texts.add(result.text);
        }
        Collections.sort(texts);
        return texts;
    }

    @Test
    public void decodesTextDigitsBytesAndTwoErrorLevels() throws Exception {
        assertEquals(Collections.singletonList("Hello PDF417 world"), texts("text.png"));
        assertEquals(Collections.singletonList("12345678901234567890123456789012345678901234"), texts("digits.png"));
        assertEquals(Collections.singletonList("bytes\u0001\u0002\u00ff\u00fe\u0080 end"), texts("bytes.png"));
        // error correction level 5 against the level 2 of the others
        assertEquals(Collections.singletonList("Error level five"), texts("ec5.png"));
    }

    @Test
    public void macroSymbolCarriesItsSegment() throws Exception {
        List<ScanResult> results = decode("macro.png");
        assertEquals(1, results.size());
        assertEquals("Macro part two", results.get(0).text);
        assertEquals(1, results.get(0).segmentIndex);
        assertEquals("123456", results.get(0).fileId);
        assertEquals(3, results.get(0).segmentCount);
    }

    @Test
    public void decodesRotatedSymbolAndTwoSymbolsInOneImage() throws Exception {
        assertEquals(Collections.singletonList("Hello PDF417 world"), texts("rotated.png"));
        assertEquals(java.util.Arrays.asList("12345678901234567890123456789012345678901234", "Hello PDF417 world"),
                texts("two.png"));
    }

    @Test
    public void imageWithoutPdf417GivesEmptyList() throws Exception {
        assertEquals(0, decode("code128.png").size());
    }
}
