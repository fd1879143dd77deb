package com.aspose.barcode.internal.system;

/// <summary>
/// .NET Int32 calls.
/// </summary>
public final class Int32Helper {
    private Int32Helper() {
    }

    /// <summary>
    /// Int32.Parse: a decimal number, white space around it allowed.
    /// </summary>
    public static int parse(String s) {
        return Integer.parseInt(s.trim());
    }
}
