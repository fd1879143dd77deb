/*
 * Checks that eraseSpeckles turns a lone dark pixel light and leaves a solid 3 x 3 dark block
 * dark, in a 9 x 5 matrix whose bytes are -1 for light and 0 for dark.
 */
package com.aspose.barcode.internal.detect;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.imaging.BitMatrix;
import org.junit.Test;

public class Pdf417DetectorTest {
    @Test
    public void eraseSpecklesClearsOnlyIsolatedDarkPixels() {
        // A 3 x 3 bar at x 1..3 and a lone dark pixel at (6, 2), on light ground.
        BitMatrix image = new BitMatrix(9, 5, (byte) -1);
        for (int y = 1; y <= 3; y++) {
            for (int x = 1; x <= 3; x++) {
                image.data[y * 9 + x] = 0;
            }
        }
        image.data[2 * 9 + 6] = 0;
        Pdf417Detector.eraseSpeckles(image);
        for (int y = 1; y <= 3; y++) {
            for (int x = 1; x <= 3; x++) {
                assertEquals(x + "," + y, 0, image.get(x, y));
            }
        }
        // get reads the light byte -1 back as 255.
        assertEquals(255, image.get(6, 2));
    }
}
