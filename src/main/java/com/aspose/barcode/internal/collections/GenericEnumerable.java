package com.aspose.barcode.internal.collections;

/// <summary>
/// A sequence of items, as .NET's IEnumerable&lt;T&gt;.
/// </summary>
public interface GenericEnumerable<T> extends Iterable<T> {
}
