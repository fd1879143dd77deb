package com.aspose.barcode.internal.drawing;

/// <summary>
/// A point with integer coordinates.
/// </summary>
public class Point2 {
    private int x;
    private int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Point2 copy() {
        return new Point2(x, y);
    }

    /// <summary>
    /// Copies this point into target.
    /// </summary>
    public void copyTo(Point2 target) {
        target.x = x;
        target.y = y;
    }

    public Vector toPointF() {
        return new Vector(x, y);
    }
}
