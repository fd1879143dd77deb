package com.aspose.barcode.internal.system;

/// <summary>
/// An array seen as an object, as .NET's Array.
/// </summary>
public class ArrayObject {
    private final Object array;

    private ArrayObject(Object array) {
        this.array = array;
    }

    public static ArrayObject wrap(int[] array) {
        return new ArrayObject(array);
    }

    /// <summary>
    /// Shallow copy of the array.
    /// </summary>
    public Object cloneArray() {
        // Only int arrays can be wrapped, so this cast holds. The clone shares no storage with the
        // array.
        return ((int[]) array).clone();
    }
}
