package com.aspose.barcode;

/// <summary>
/// Checks of the characters of a text.
/// </summary>
public final class StringValidator {
    private StringValidator() {
    }

    /// <summary>
    /// True when the text is not empty and holds only the digits 0 to 9.
    /// </summary>
    public static boolean isNumeric(String s) {
        // matches tests the whole text, so "12a" and "" fail. A null text throws.
        return s.matches("[0-9]+");
    }

    /// <summary>
    /// True when the text is not empty and holds only digits and letters A to Z, and a to z as well
    /// when ignoreCase is set.
    /// </summary>
    public static boolean isAlphanumeric(String s, boolean ignoreCase) {
        // Letters outside A to Z, accented ones included, always fail.
        return s.matches(ignoreCase ? "[0-9A-Za-z]+" : "[0-9A-Z]+");
    }
}
