/*
 * Encodes MaxiCode symbols in modes 2 to 5 and decodes them with ZXing's MaxiCode decoder,
 * expecting the input text back. It also checks the exact BarCodeException messages for modes
 * outside 2 to 6, malformed primary messages and too much data. The encoder returns 33 rows
 * separated by ';', with '^' for a dark module.
 */
package com.aspose.barcode.internal.postal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.encodeargs.MaxiCodeEncodeArgs;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;
import org.junit.Test;

public class MaxiCodeEncoderTest {
    private static String encode(int mode, String text) {
        return new MaxiCodeEncoder(new MaxiCodeEncodeArgs(mode)).encode(text);
    }

    /** Reads the symbol back with ZXing's decoder from its 30 x 33 modules. */
    private static String readBack(String symbol) throws Exception {
        String[] rows = symbol.split(";");
        assertEquals(33, rows.length);
        BitMatrix modules = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Odd rows carry one leading character that is dropped before columns are counted, so
            // character x of the row becomes module x.
            String row = y % 2 == 1 ? rows[y].substring(1) : rows[y];
            for (int x = 0; x < row.length(); x++) {
                if (row.charAt(x) == '^') {
                    modules.set(x, y);
                }
            }
        }
        return new Decoder().decode(modules).getText();
    }

    @Test
    public void modesTwoToFiveReadBackToTheSameText() throws Exception {
        // primary message (postal code, country, class of service) then the secondary message;
        // the header stays in front of the secondary message
        String mode2 = "[)>\u001E01\u001D96152382802\u001D840\u001D001\u001D1Z00004951\u001DUPSN";
        // Mode 3 takes an alphanumeric postal code, here six characters.
        String mode3 = "B1050A\u001D056\u001D999\u001DHello 42";
        // sets A and B, Numeric Shift, locked sets C and D, ending locked
        String mode4 = "Hello WORLD 123456789 x\u00e0\u00e9\u00c0\u00c1";
        assertEquals(mode2, readBack(encode(2, mode2)));
        assertEquals(mode3, readBack(encode(3, mode3)));
        assertEquals(mode4, readBack(encode(4, mode4)));
        // Mode 5 is given the same text as mode 4 and must also read back unchanged.
        assertEquals(mode4, readBack(encode(5, mode4)));
    }

    @Test
    public void badInputIsRefused() {
        // Each row holds mode, text and the exact message expected. Modes 1 and 7 are out of
        // range, and a text lacking its closing separator is refused as a whole. A five-character
        // or ten-digit postal code in mode 2 and a lowercase one in mode 3 get their own messages.
        // A four-digit country field gives the general primary-message one, and 94 letters exceed
        // the capacity.
        String[][] cases = {
            {"1", "A", "Incorrect mode. MaxiCode encode mode must be from 2 to 6."},
            {"7", "A", "Incorrect mode. MaxiCode encode mode must be from 2 to 6."},
            {"2", "12345\u001D840\u001D001", "Incorrect encoded text for this MaxiCode encode mode."},
            {"2", "1234A\u001D840\u001D001\u001D", "Incorrect data for the primary message: postal code for mode 2 must be 9 digits."},
            {"2", "1234567890\u001D840\u001D001\u001D", "Incorrect data for the primary message: postal code for mode 2 must be 9 digits."},
            {"3", "b1050\u001D056\u001D999\u001D", "Incorrect data for the primary message: postal code for mode 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A)."},
            {"2", "12345\u001D8400\u001D001\u001D", "Incorrect data for the primary message."},
            {"4", "A".repeat(94), "The input string is too long. Maximum data size is 93 alphabetic or 138 numeric characters"},
        };
        for (String[] c : cases) {
            BarCodeException e = assertThrows(BarCodeException.class, () -> encode(Integer.parseInt(c[0]), c[1]));
            assertEquals(c[2], e.getMessage());
        }
        // the capacity is 93 letters or 138 digits
        encode(4, "A".repeat(93));
        // Neither call may throw; the test passes by reaching its end.
        encode(4, "1".repeat(138));
    }
}
