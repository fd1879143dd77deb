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
        // typeCode is not read. For Float and Double, 2.7 gives 2, -2.7 gives -2, NaN gives 0, and
        // out-of-range values clamp to the int limits.
        return ((Number) value).intValue();
    }

    /**
     * A C# cast to float.
     */
    public static float toFloat(Object value, int typeCode) {
        // typeCode is not read; a Double is rounded to the nearest float.
        return ((Number) value).floatValue();
    }

    /**
     * C# "is": true when value is an instance of type (false for null).
     */
    public static boolean is(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    /**
     * C# "as": value as type, or null when it is not an instance.
     */
    public static <T> T as(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * C# cast of a reference: value as type; throws ClassCastException when it is not one.
     */
    public static <T> T cast(Object value, Class<T> type) {
        // null passes through as null; only a non-null value of another type throws.
        return type.cast(value);
    }

    /**
     * C# typeof: the class itself serves as the type key of EnumHelper.
     */
    public static Class<?> toType(Class<?> type) {
        return type;
    }
}
