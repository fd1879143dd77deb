package com.aspose.barcode.internal.system;

/// <summary>
/// Int32 helpers.
/// </summary>
public final class IntHelper {
    private IntHelper() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /// <summary>
    /// Int32.Parse: a decimal number, white space around it allowed.
    /// </summary>
    public static int parse(String s) {
        // trim drops spaces and control characters at both ends. A leading sign is accepted; other
        // text throws NumberFormatException.
        return Integer.parseInt(s.trim());
    }
}
