package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.drawing.Vector;

import java.util.List;

/// <summary>
/// Outline of a set of points (Point2 or Vector) and its bounds.
/// </summary>
public class PolygonBuilder {
    /**
     * Each element must be a Point2 or a Vector; anything else fails with ClassCastException in
     * getBounds.
     */
    private final List<?> points;

    public PolygonBuilder(List<?> points) {
        this.points = points;
    }

    /// <summary>
    /// The outline of the points.
    /// </summary>
    public PolygonBuilder build() {
        // Returns this unchanged, and getBounds recomputes from the points on every call.
        return this;
    }

    /// <summary>
    /// Smallest rectangle holding every point, bounds inclusive: points at x 2 and 5 give width 4.
    /// </summary>
    public Rect2 getBounds() {
        // Uses -MAX_VALUE, not MIN_VALUE, which for double is the smallest positive value.
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Object item : points) {
            Vector point = item instanceof Point2 ? ((Point2) item).toVector() : (Vector) item;
            minX = Math.min(minX, point.getX());
            minY = Math.min(minY, point.getY());
            maxX = Math.max(maxX, point.getX());
            maxY = Math.max(maxY, point.getY());
        }
        // With no points the sentinels would produce huge bounds, so an empty rectangle is
        // returned instead.
        if (points.isEmpty()) {
            return new Rect2(0, 0, 0, 0);
        }
        int x = (int) Math.floor(minX);
        int y = (int) Math.floor(minY);
        // The +1 counts both extremes: x 2.3 to 5 gives floor 2 and ceil 5, so width 4.
        return new Rect2(x, y, (int) Math.ceil(maxX) - x + 1, (int) Math.ceil(maxY) - y + 1);
    }
}
