package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ObjectList;

/// <summary>
/// Turns text into MaxiCode codewords with the code sets A to E (0 to 4).
/// </summary>
public final class MaxiCodeTextEncoder {
    /// <summary>
    /// The characters of the code sets by codeword value; 0xFFFF stands for the function codewords
    /// (ECI, Numeric Shift, pad, shifts, latches, lock-in).
    /// </summary>
    private static final String[] SETS = {
        "\rABCDEFGHIJKLMNOPQRSTUVWXYZ\uFFFF\u001C\u001D\u001E\uFFFF"
            + " \uFFFF\"#$%&'()*+,-./0123456789:\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF",
        "`abcdefghijklmnopqrstuvwxyz\uFFFF\u001C\u001D\u001E\uFFFF"
            + "{\uFFFF}~\u007F;<=>?[\\]^_ ,./:@!|\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF",
        "\u00C0\u00C1\u00C2\u00C3\u00C4\u00C5\u00C6\u00C7\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF\u00D0\u00D1\u00D2\u00D3\u00D4\u00D5\u00D6\u00D7\u00D8\u00D9\u00DA\uFFFF\u001C\u001D\u001E\uFFFF"
            + "\u00DB\u00DC\u00DD\u00DE\u00DF\u00AA\u00AC\u00B1\u00B2\u00B3\u00B5\u00B9\u00BA\u00BC\u00BD\u00BE\u0080\u0081\u0082\u0083\u0084\u0085\u0086\u0087\u0088\u0089\uFFFF \uFFFF\uFFFF\uFFFF\uFFFF",
        "\u00E0\u00E1\u00E2\u00E3\u00E4\u00E5\u00E6\u00E7\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u00F0\u00F1\u00F2\u00F3\u00F4\u00F5\u00F6\u00F7\u00F8\u00F9\u00FA\uFFFF\u001C\u001D\u001E\uFFFF"
            + "\u00FB\u00FC\u00FD\u00FE\u00FF\u00A1\u00A8\u00AB\u00AF\u00B0\u00B4\u00B7\u00B8\u00BB\u00BF\u008A\u008B\u008C\u008D\u008E\u008F\u0090\u0091\u0092\u0093\u0094\uFFFF \uFFFF\uFFFF\uFFFF\uFFFF",
        "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000B\u000C\r\u000E\u000F\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001A\uFFFF\uFFFF\uFFFF\u001B\uFFFF"
            + "\u001C\u001D\u001E\u001F\u009F\u00A0\u00A2\u00A3\u00A4\u00A5\u00A6\u00A7\u00A9\u00AD\u00AE\u00B6\u0095\u0096\u0097\u0098\u0099\u009A\u009B\u009C\u009D\u009E\uFFFF \uFFFF\uFFFF\uFFFF\uFFFF",
    };

    private static final int NUMERIC_SHIFT = 31;
    private static final int SHIFT_OTHER = 59;  // in set A: Shift B; in set B: Shift A
    private static final int SHIFT_BASE = 58;   // plus 2 to 4: Shift C, D, E; the same twice locks in
    private static final int LATCH_A = 58;      // in sets C to E
    private static final int LATCH = 63;        // in set A: Latch B; in set B: Latch A; in C to E: Latch B

    private MaxiCodeTextEncoder() {
    }

    /// <summary>
    /// True when every character of the text is in code set A.
    /// </summary>
    public static boolean isCodeSetA(String data) {
        for (int i = 0; i < data.length(); i++) {
            if (indexIn(data.charAt(i), 0) < 0) {
                return false;
            }
        }
        return true;
    }

    /// <summary>
    /// Encodes from position in set A; returns the set to go on with (the text end gives 0).
    /// </summary>
    public static int encodeCodeSetA(String data, ObjectList<Integer> codewords, int[] position) {
        return encodeInSetAOrB(data, 0, codewords, position);
    }

    /// <summary>
    /// Encodes from position in set B; returns the set to go on with (the text end gives 1).
    /// </summary>
    public static int encodeCodeSetB(String data, ObjectList<Integer> codewords, int[] position) {
        return encodeInSetAOrB(data, 1, codewords, position);
    }

    /// <summary>
    /// Locks in set (2 to 4, sets C to E) and encodes from position a run of characters of sets C to E.
    /// Returns true when text of set A or B follows: the latch to it is written and its number put in
    /// nextSet. Returns false at the end of the text, still locked.
    /// </summary>
    public static boolean encodeCodeSetsCToE(String data, int set, ObjectList<Integer> codewords, int[] position, int[] nextSet) {
        codewords.addItem(Integer.valueOf(SHIFT_BASE + set));
        codewords.addItem(Integer.valueOf(SHIFT_BASE + set));
        while (position[0] < data.length()) {
            int target = setOf(data, position[0], set);
            if (target == set) {
                codewords.addItem(Integer.valueOf(indexIn(data.charAt(position[0]++), set)));
            } else if (target >= 2) {
                codewords.addItem(Integer.valueOf(SHIFT_BASE + target));
                if (isRun(data, position[0], set, target)) {
                    codewords.addItem(Integer.valueOf(SHIFT_BASE + target));
                    set = target;
                } else {
                    codewords.addItem(Integer.valueOf(indexIn(data.charAt(position[0]++), target)));
                }
            } else {
                codewords.addItem(Integer.valueOf(target == 0 ? LATCH_A : LATCH));
                nextSet[0] = target;
                return true;
            }
        }
        return false;
    }

    /// <summary>
    /// Sets A and B share the codewords of their shifts and latches. Nine digits or more go by
    /// Numeric Shift, nine at a time. A single character of another set is shifted; two or more latch
    /// (A, B) or return the set for a lock-in (C to E).
    /// </summary>
    private static int encodeInSetAOrB(String data, int set, ObjectList<Integer> codewords, int[] position) {
        while (position[0] < data.length()) {
            int i = position[0];
            if (data.length() - i >= 9 && data.substring(i, i + 9).matches("[0-9]{9}")) {
                int value = Integer.parseInt(data.substring(i, i + 9));
                codewords.addItem(Integer.valueOf(NUMERIC_SHIFT));
                for (int shift = 24; shift >= 0; shift -= 6) {
                    codewords.addItem(Integer.valueOf((value >> shift) & 63));
                }
                position[0] = i + 9;
                continue;
            }
            int target = setOf(data, i, set);
            if (target != set && isRun(data, i, set, target)) {
                if (target < 2) {
                    codewords.addItem(Integer.valueOf(LATCH));
                }
                return target;
            }
            if (target != set) {
                codewords.addItem(Integer.valueOf(target >= 2 ? SHIFT_BASE + target : SHIFT_OTHER));
            }
            codewords.addItem(Integer.valueOf(indexIn(data.charAt(i), target)));
            position[0] = i + 1;
        }
        return set;
    }

    /// <summary>
    /// The next character, too, needs target rather than set.
    /// </summary>
    private static boolean isRun(String data, int i, int set, int target) {
        return i + 1 < data.length() && setOf(data, i + 1, set) == target;
    }

    /// <summary>
    /// set when it holds the character at i, else the first set that does.
    /// </summary>
    private static int setOf(String data, int i, int set) {
        char c = data.charAt(i);
        if (indexIn(c, set) >= 0) {
            return set;
        }
        for (int s = 0; s < SETS.length; s++) {
            if (indexIn(c, s) >= 0) {
                return s;
            }
        }
        throw new BarCodeException("The character '" + c + "' cannot be encoded in MaxiCode.");
    }

    private static int indexIn(char c, int set) {
        return c == '\uFFFF' ? -1 : SETS[set].indexOf(c);
    }
}
