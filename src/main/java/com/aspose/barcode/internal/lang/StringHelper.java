package com.aspose.barcode.internal.lang;

import com.aspose.barcode.internal.locale.CultureInfo;

/// <summary>
/// .NET String helpers.
/// </summary>
public final class StringHelper {
    public static final String EMPTY = "";

    private StringHelper() {
    }

    /// <summary>
    /// .NET composite format: "{n}" is replaced by args[n]; "{{" and "}}" give a brace.
    /// </summary>
    public static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            // A doubled brace writes one brace and skips the second. This must be tested before
            // the placeholder branch, or "{{" would be read as the start of an argument.
            if ((c == '{' || c == '}') && i + 1 < format.length() && format.charAt(i + 1) == c) {
                sb.append(c);
                i++;
            } else if (c == '{') {
                // A "{" with no "}" after it makes indexOf return -1 and substring throw. A
                // non-numeric index such as "{0:X}" throws NumberFormatException.
                int end = format.indexOf('}', i);
                // StringBuilder writes a null argument as "null". For example, format("{0}-{1}",
                // "a", 5) gives "a-5".
                sb.append(args[Integer.parseInt(format.substring(i + 1, end).trim())]);
                i = end;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /// <summary>
    /// Values are written with String.valueOf, which does not depend on a culture.
    /// </summary>
    public static String format(CultureInfo culture, String format, Object... args) {
        // The culture is ignored; the result is the same as the two-argument overload.
        return format(format, args);
    }

    /// <summary>
    /// Null-safe ordinal equality.
    /// </summary>
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /// <summary>
    /// .NET Substring: length characters from start.
    /// </summary>
    public static String substring(String s, int start, int length) {
        // Takes a length, not an end index: substring("barcode", 3, 4) gives "code". It throws
        // when start + length is past the end.
        return s.substring(start, start + length);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatStrings(String[] parts) {
        return String.join("", parts);
    }

    public static String concatObjects(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A null part adds nothing here, whereas concat(null, "x") gives "nullx".
            sb.append(part == null ? "" : part);
        }
        return sb.toString();
    }

    /// <summary>
    /// new String(char[], start, count).
    /// </summary>
    public static String fromChars(char[] chars, int start, int count) {
        return new String(chars, start, count);
    }

    public static int indexOf(String s, char c, int from) {
        return s.indexOf(c, from);
    }

    /// <summary>
    /// new String(c, count).
    /// </summary>
    public static String repeat(char c, int count) {
        // A count of 0 gives an empty string; a negative count throws IllegalArgumentException.
        return String.valueOf(c).repeat(count);
    }

    public static boolean startsWith(String s, String prefix) {
        return s.startsWith(prefix);
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }
}
