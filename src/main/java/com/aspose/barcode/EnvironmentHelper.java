package com.aspose.barcode;

/// <summary>
/// .NET Environment values.
/// </summary>
public final class EnvironmentHelper {
    private EnvironmentHelper() {
    }

    /// <summary>
    /// Environment.NewLine: the platform's line separator.
    /// </summary>
    public static String newLine() {
        // Depends on the running platform, so output differs between systems.
        return System.lineSeparator();
    }
}
