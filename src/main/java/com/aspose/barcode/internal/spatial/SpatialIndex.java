package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.Point2;

import java.util.List;

/// <summary>
/// Finds items by position.
/// </summary>
public interface SpatialIndex<T> {
    /// <summary>
    /// The items within radius of center; it may also return some a little farther away.
    /// </summary>
    List<T> findNearby(Point2 center, double radius);
}
