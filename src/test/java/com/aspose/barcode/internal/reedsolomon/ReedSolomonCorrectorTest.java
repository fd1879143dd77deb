/*
 * Checks that the Reed-Solomon corrector over the PDF417 field restores a known symbol when it has
 * at most half as many damaged codewords as error-correction codewords. It also checks that the
 * corrector returns null when the damage goes past that limit or the input is empty.
 */
package com.aspose.barcode.internal.reedsolomon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ReedSolomonCorrectorTest {
    // "Hello, World 123" from zint at error correction level 2: 13 data and 8 EC codewords.
    private static final int[] SYMBOL = {13, 237, 131, 344, 853, 808, 687, 437, 333, 808, 32, 119, 900,
            60, 306, 589, 351, 309, 147, 516, 725};

    /**
     * Adding 500 modulo 929 always changes a codeword and keeps it a valid field value; position
     * 20 goes from 725 to 296.
     */
    private static int[] damage(int... positions) {
        int[] received = SYMBOL.clone();
        for (int p : positions) {
            received[p] = (received[p] + 500) % 929;
        }
        return received;
    }

    private final ReedSolomonCorrector corrector = new ReedSolomonCorrector(GaloisFields.pdf417Field());

    @Test
    public void correctsUpToHalfTheEcCodewords() {
        assertArrayEquals(SYMBOL, corrector.correct(damage(0, 5, 12, 20), 8));
        assertArrayEquals(SYMBOL, corrector.correctRecheck(damage(1, 13, 19), 6, 8));
    }

    @Test
    public void givesNullWhenItCannotCorrect() {
        // Five damaged codewords exceed the four that 8 EC codewords can correct, so correction
        // must fail.
        assertNull(corrector.correct(damage(0, 3, 7, 12, 20), 8));
        assertNull(corrector.correctRecheck(damage(4), 0, 8));
        assertNull(corrector.correct(new int[0], 2));
    }
}
