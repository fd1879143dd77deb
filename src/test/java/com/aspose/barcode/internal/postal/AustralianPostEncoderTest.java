/*
 * Encodes Australia Post eParcel numbers and reads the modules back with ZXing's Code 128 reader,
 * checking both the decoded text and the display text. Then, for each field, one character of a
 * valid 29-character sample is replaced by '-', and encoding must fail with a message naming that
 * field.
 */
package com.aspose.barcode.internal.postal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnvironmentHelper;
import com.aspose.barcode.internal.encodeargs.EncodeArgs;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;
import org.junit.Test;

public class AustralianPostEncoderTest {
    private static final String SAMPLE = "99712345678901234567890103456";

    @Test
    public void encodesCode128ReadBackByZxing() throws Exception {
        // the preset's sample, and one with letters in the merchant location ID
        for (String code : new String[] {SAMPLE, "99700145AB1234567801122703456"}) {
            AustralianPostEncoder encoder = new AustralianPostEncoder(new EncodeArgs());
            String modules = encoder.encode(code);
            // Dark modules are marked '^' and set 10 bits in, leaving 10 light bits on each side
            // as quiet zone for the reader.
            BitArray row = new BitArray(modules.length() + 20);
            for (int i = 0; i < modules.length(); i++) {
                if (modules.charAt(i) == '^') {
                    row.set(i + 10);
                }
            }
            assertEquals(code, new Code128Reader().decodeRow(0, row, null).getText());
            // The display text carries characters 8 to 23 of the number, 16 in all.
            assertEquals("AP Article ID: " + code.substring(8, 24), encoder.getDisplayText());
        }
    }

    @Test
    public void eachBadFieldIsRefused() {
        // position of a bad character, and the reason given
        Object[][] cases = {
            {29, "Barcode length is incorrect."},
            {0, "Australia Post ID / RSD Trigger is incorrect."},
            {3, "RSD Application ID is incorrect."},
            {6, "Product Code is incorrect."},
            {8, "Merchant Location ID is incorrect."},
            {11, "Consignment Suffix is incorrect."},
            {18, "Article Suffix is incorrect."},
            {20, "Service Code is incorrect."},
            {22, "Last Article Indicator is incorrect."},
            {23, "Human readable check digit is incorrect."},
            {24, "Available character is incorrect."},
            {25, "Destination postcode is incorrect."},
        };
        String nl = EnvironmentHelper.newLine();
        for (Object[] c : cases) {
            int at = (Integer) c[0];
            // For position 29 the slice after it is empty, so '-' is appended and the 30-character
            // text trips the length check; for 3 it gives "997-" plus the rest.
            String code = SAMPLE.substring(0, at) + "-" + SAMPLE.substring(Math.min(at + 1, 29));
            BarCodeException e = assertThrows(BarCodeException.class, () -> new AustralianPostEncoder(new EncodeArgs()).encode(code));
            // The header's line break is a literal \r\n, while the two breaks before the reason
            // come from EnvironmentHelper.newLine().
            assertTrue(e.getMessage().startsWith("AustralianPost eParcel barcode generation error: \r\n    Australia Post ID"));
            assertTrue(e.getMessage().endsWith(nl + nl + c[1]));
        }
    }
}
