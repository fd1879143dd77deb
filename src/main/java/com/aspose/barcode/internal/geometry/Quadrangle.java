/*
 * Groups the four corner points of a region as public mutable fields, each starting at 0,0 unless
 * supplied.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.Point2;

/// <summary>
/// Four corners of a region.
/// </summary>
public class Quadrangle {
    public Point2 topLeft = new Point2();
    public Point2 topRight = new Point2();
    public Point2 bottomRight = new Point2();
    public Point2 bottomLeft = new Point2();

    public Quadrangle() {
    }

    /**
     * Keeps the given Point2 references, so changes made through copyTo on them show here too.
     */
    public Quadrangle(Point2 topLeft, Point2 topRight, Point2 bottomRight, Point2 bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
