package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.Point2;

/// <summary>
/// An item that has a position, as kept in a spatial index.
/// </summary>
public interface PointProvider {
    /**
     * A Point2 can be overwritten through copyTo, so treat the returned one as read-only.
     */
    Point2 getPoint();
}
