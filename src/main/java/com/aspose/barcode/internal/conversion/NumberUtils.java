package com.aspose.barcode.internal.conversion;

/**
 * .NET numeric conversions; the trailing int is the .NET type code of the value (13 Single, 14 Double).
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * A C# cast to int: truncates toward zero.
     */
    public static int toInt(Object value, int typeCode) {
        return ((Number) value).intValue();
    }

    /// <summary>
    /// A C# cast to float.
    /// </summary>
    public static float toFloat(Object value, int typeCode) {
        return ((Number) value).floatValue();
    }

    /// <summary>
    /// C# "is": true when value is an instance of type (false for null).
    /// </summary>
    public static boolean is(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    /// <summary>
    /// C# "as": value as type, or null when it is not an instance.
    /// </summary>
    public static <T> T as(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /// <summary>
    /// C# cast of a reference: value as type; throws ClassCastException when it is not one.
    /// </summary>
    public static <T> T cast(Object value, Class<T> type) {
        return type.cast(value);
    }

    /// <summary>
    /// C# typeof: the class itself serves as the type key of EnumHelper.
    /// </summary>
    public static Class<?> toType(Class<?> type) {
        return type;
    }
}
