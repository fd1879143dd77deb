package com.aspose.barcode.internal.conversion;

/// <summary>
/// .NET Convert calls; the trailing int is the .NET type code of the value (6 Byte).
/// </summary>
public final class Converter {
    private Converter() {
    }

    public static int toInt32(Object value, int typeCode) {
        // The type code is passed on unchanged to NumberUtils.toInt.
        return NumberUtils.toInt(value, typeCode);
    }

    public static String stringOf(Character c) {
        // A null c throws NullPointerException on unboxing.
        return String.valueOf(c.charValue());
    }
}
