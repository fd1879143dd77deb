package com.aspose.barcode.internal.postal;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encodeargs.EncodeArgs;
import com.aspose.barcode.internal.text.TextBuilder;

/// <summary>
/// Encodes a linear symbol in Code 128 (code sets B and C) and keeps the text to display under it.
/// </summary>
public class LinearBaseEncoder extends BaseEncoder {
    /// <summary>
    /// Bar and space widths of the Code 128 values 0 to 106 (106 is the stop pattern).
    /// </summary>
    private static final String[] PATTERNS = {
        "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312",
        "132212", "221213", "221312", "231212", "112232", "122132", "122231", "113222",
        "123122", "123221", "223211", "221132", "221231", "213212", "223112", "312131",
        "311222", "321122", "321221", "312212", "322112", "322211", "212123", "212321",
        "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
        "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121",
        "313121", "211331", "231131", "213113", "213311", "213131", "311123", "311321",
        "331121", "312113", "312311", "332111", "314111", "221411", "431111", "111224",
        "111422", "121124", "121421", "141122", "141221", "112214", "112412", "122114",
        "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
        "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112",
        "421211", "212141", "214121", "412121", "111143", "111341", "131141", "114113",
        "114311", "411113", "411311", "113141", "114131", "311141", "411131", "211412",
        "211214", "211232", "2331112"};

    /**
     * CODE_C and CODE_B switch sets mid-symbol. START_B and START_C are written only as the first
     * value.
     */
    private static final int CODE_C = 99, CODE_B = 100, START_B = 104, START_C = 105, STOP = 106;

    private String displayText;

    /// <summary>
    /// Create and initializes an object for encoding
    /// </summary>
    /// <param name="settings">EncodeArgs</param>
    public LinearBaseEncoder(EncodeArgs settings) {
        super(settings);
    }

    /// <summary>
    /// Text shown with the symbol in place of the encoded text.
    /// </summary>
    public String getDisplayText() {
        return displayText;
    }

    protected void setDisplayText(String value) {
        displayText = value;
    }

    /// <summary>
    /// Encodes in Code 128: digits in pairs (set C) where four or more stand together, the other
    /// characters (ASCII 32 to 127) in set B; then the check value and the stop pattern.
    /// </summary>
    /// <returns>One character per module: '^' dark, ',' light.</returns>
    @Override
    public String encode(String data) {
        ObjectList<Integer> values = new ObjectList<Integer>();
        // 0 means no start code has been written yet.
        int set = 0;
        int i = 0;
        while (i < data.length()) {
            int digits = 0;
            while (i + digits < data.length() && data.charAt(i + digits) >= '0' && data.charAt(i + digits) <= '9') {
                digits++;
            }
            // an odd run of digits puts its first digit in set B
            boolean pairs = set == CODE_C ? digits >= 2 : digits >= 4 && digits % 2 == 0;
            int target = pairs ? CODE_C : CODE_B;
            if (set != target) {
                // The first value is the start code for the chosen set; later changes write the
                // switch code.
                values.addItem(Integer.valueOf(set == 0 ? (pairs ? START_C : START_B) : target));
                set = target;
            }
            if (pairs) {
                // Two digits form one value from 0 to 99.
                values.addItem(Integer.valueOf(Integer.parseInt(data.substring(i, i + 2))));
                i += 2;
            } else if (data.charAt(i) >= 32 && data.charAt(i) < 128) {
                // The set B value is the character code minus 32, e.g. 'A' (65) gives 33.
                values.addItem(Integer.valueOf(data.charAt(i++) - 32));
            } else {
                throw new BarCodeException("The character '" + data.charAt(i) + "' cannot be encoded in Code 128.");
            }
        }

        // At least one value is needed, so the text must not be empty. The start value has weight
        // 1 and each later value is weighted by its position.
        int check = values.getItem(0).intValue();
        for (int k = 1; k < values.size(); k++) {
            check += k * values.getItem(k).intValue();
        }
        // For example, START_B (104) then 'A' (33) gives 104 + 1 * 33 = 137, and 137 % 103 = 34.
        values.addItem(Integer.valueOf(check % 103));
        values.addItem(Integer.valueOf(STOP));

        TextBuilder modules = new TextBuilder();
        for (Integer value : values) {
            // Each six-width pattern covers 11 modules; the seven-width stop pattern covers 13.
            String widths = PATTERNS[value.intValue()];
            for (int k = 0; k < widths.length(); k++) {
                for (int w = widths.charAt(k) - '0'; w > 0; w--) {
                    // Widths alternate bar then space, so every pattern starts dark.
                    modules.appendChar(k % 2 == 0 ? '^' : ',');
                }
            }
        }
        return modules.toString();
    }
}
