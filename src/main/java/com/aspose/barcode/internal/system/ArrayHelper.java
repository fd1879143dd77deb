package com.aspose.barcode.internal.system;

import java.lang.reflect.Array;

/// <summary>
/// .NET Array calls on Java arrays. A view is the array itself, so copies write through to it.
/// </summary>
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /**
     * There is no wrapper: the array itself comes back, so writes through the result reach it.
     */
    public static Object wrap(Object array) {
        return array;
    }

    public static Object wrapBytes(byte[] array) {
        return array;
    }

    /// <summary>
    /// Array.Copy: length items from source at sourceIndex onto target at targetIndex; byte and Byte
    /// items convert into each other.
    /// </summary>
    public static void copy(Object source, int sourceIndex, Object target, int targetIndex, int length) {
        // Array.get boxes and Array.set unboxes, so Byte and byte items move between arrays. A
        // type that does not fit the target throws IllegalArgumentException.
        for (int i = 0; i < length; i++) {
            Array.set(target, targetIndex + i, Array.get(source, sourceIndex + i));
        }
    }

    /// <summary>
    /// The items of the array, boxed, in a list.
    /// </summary>
    @SuppressWarnings("unchecked")
    public static <T> java.util.List<T> toCollection(Object array) {
        // Primitive items come back boxed. The cast is unchecked, so a wrong T fails only where
        // the caller uses an item.
        java.util.List<T> items = new java.util.ArrayList<T>(Array.getLength(array));
        for (int i = 0; i < Array.getLength(array); i++) {
            items.add((T) Array.get(array, i));
        }
        return items;
    }
}
