package com.aspose.barcode.internal.dictionaries;

import java.util.LinkedHashMap;

/// <summary>
/// A .NET Dictionary: keys are visited in the order they were added.
/// </summary>
public class HashDictionary<K, V> extends LinkedHashMap<K, V> {
    public void add(K key, V value) {
        // An existing key keeps its place in the order, and only its value changes.
        put(key, value);
    }

    public void set(K key, V value) {
        put(key, value);
    }

    public Iterable<K> getKeys() {
        return keySet();
    }
}
