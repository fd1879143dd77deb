package com.aspose.barcode.internal.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.internal.detection.BarcodeLocator;
import com.aspose.barcode.internal.detection.BarcodeRegionDetector;
import com.aspose.barcode.internal.detection.PatternScanner;
import com.aspose.barcode.internal.detection.RegionCandidate;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry.Quadrangle;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.threading.CancelToken;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;

// zint -b 55 --quietzones (2 px per module; ec5.png --secure=5), each read back
// with zxing-cpp. rotated.png is text.png turned by 5 degrees (bilinear, 8-bit grey), two.png holds text.png and
// digits.png side by side, nostop.png is text.png with its stop pattern painted white, code128.png is zint -b 20.
public class BarcodeDecoderTest {
    private static BitMatrix binary(String name) throws Exception {
        BufferedImage image = ImageIO.read(BarcodeDecoderTest.class.getResourceAsStream("/decoding/" + name));
        BitMatrix grey = new BitMatrix(image.getWidth(), image.getHeight());
        for (int y = 0; y < grey.height; y++) {
            for (int x = 0; x < grey.width; x++) {
                // 1-bit files through their palette; 8-bit grey as stored (getRGB would gamma-convert it)
                grey.data[y * grey.width + x] = (byte) (image.getType() == BufferedImage.TYPE_BYTE_GRAY
                        ? image.getRaster().getSample(x, y, 0) : image.getRGB(x, y) & 255);
            }
        }
        return Binarizer.binarize(grey);
    }

    private static List<ScanResult> decode(String name) throws Exception {
        return BarcodeDecoder.decodeAll(binary(name), new DecodeOptions());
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
    public void decodesRotatedSymbolAndTwoSymbolsInOneImage() throws Exception {
        assertEquals(Collections.singletonList("Hello PDF417 world"), texts("rotated.png"));
        assertEquals(java.util.Arrays.asList("12345678901234567890123456789012345678901234", "Hello PDF417 world"),
                texts("two.png"));
    }

    @Test
    public void weightedDecodingReadsTheCodewordsOfTheRowScans() throws Exception {
        // decodeWeighted uses only the three row scans of the cut cells, not the whole-image grids
        BitMatrix binary = binary("text.png");
        CancelToken token = new CancelToken();
        List<RegionCandidate> regions = BarcodeRegionDetector.detectRegions(
                PatternScanner.scanRowsForward(binary, 1, 0, 0, token), binary, token);
        ScanResult result = BarcodeDecoder.decodeWeighted(BarcodeLocator.locate(binary, regions.get(0), token), true, token);
        assertEquals("Hello PDF417 world", result.text);
        assertTrue(result.secondPass);
    }

    @Test
    public void symbolWithoutStopPatternIsReadFromItsStartPattern() throws Exception {
        List<ScanResult> results = decode("nostop.png");
        assertEquals(1, results.size());
        assertEquals("Hello PDF417 world", results.get(0).text);
        assertTrue(results.get(0).fromSubregion);
    }

    @Test
    public void overlappingSecondPassResultsKeepOne() {
        List<ScanResult> results = new ArrayList<ScanResult>();
        for (int shift = 0; shift <= 4; shift += 4) {
            ScanResult result = new ScanResult();
            result.region = new Quadrangle(new Point2(shift, 0), new Point2(shift + 50, 0),
                    new Point2(shift + 50, 20), new Point2(shift, 20));
            result.secondPass = true;
            results.add(result);
        }
        assertEquals(Collections.singletonList(results.get(0)), BarcodeDecoder.removeDuplicates(results));
    }

    @Test
    public void imageWithoutPdf417GivesEmptyList() throws Exception {
        assertEquals(0, decode("code128.png").size());
    }
}
