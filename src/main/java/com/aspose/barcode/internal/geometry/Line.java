package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Vector;

/// <summary>
/// A straight line through two points.
/// </summary>
public class Line {
    public final Vector start;
    public final Vector end;

    public Line(Point2 start, Point2 end) {
        this(start.toVector(), end.toVector());
    }

    public Line(Vector start, Vector end) {
        // Copies both ends, so later changes to the caller's vectors (e.g. through copyTo) do not
        // move this line.
        this.start = start.copy();
        this.end = end.copy();
    }

    /// <summary>
    /// Direction of the line from start to end, in radians.
    /// </summary>
    public double getAngle() {
        // Range -pi..pi; equal ends give 0, since atan2(0, 0) is 0.
        return Math.atan2(end.getY() - start.getY(), end.getX() - start.getX());
    }

    /// <summary>
    /// Direction of the line's normal, in radians.
    /// </summary>
    public double getNormal() {
        // Not normalised, so the result can reach 3pi/2.
        return getAngle() + Math.PI / 2;
    }
}
