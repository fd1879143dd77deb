/*
 * Gives ArrayList .NET-style item methods that forward to the inherited ones, and marks it as a
 * GenericEnumerable.
 */
package com.aspose.barcode.internal.collections;

import java.util.ArrayList;

/// <summary>
/// A list with the .NET-style item methods.
/// </summary>
public class ObjectList<T> extends ArrayList<T> implements GenericEnumerable<T> {
    public ObjectList() {
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    public ObjectList(java.util.Collection<? extends T> items) {
        super(items);
    }

    public void addItem(T item) {
        add(item);
    }

    public T getItem(int index) {
        return get(index);
    }

    public void insertItem(int index, T item) {
        add(index, item);
    }

    public void removeAt(int index) {
        remove(index);
    }

    /**
     * Appends in iteration order; an empty iterable leaves the list unchanged.
     */
    public void addRange(Iterable<? extends T> items) {
        for (T item : items) {
            add(item);
        }
    }

    /// <summary>
    /// Copies count items from index onto target from targetIndex.
    /// </summary>
    public void copyTo(int index, T[] target, int targetIndex, int count) {
        // Copies one item at a time, so an out-of-range index throws after earlier items are
        // already written.
        for (int i = 0; i < count; i++) {
            target[targetIndex + i] = get(index + i);
        }
    }
}
