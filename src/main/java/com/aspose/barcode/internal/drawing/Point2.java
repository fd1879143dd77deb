/*
 * Integer point that can be copied into a new point, into an existing one, or into a float Vector
 * for geometry math.
 */
package com.aspose.barcode.internal.drawing;

/**
 * A point with integer coordinates.
 */
public class Point2 {
    private int x;
    private int y;

    /**
     * The point starts at the origin, 0,0.
     */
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

    /**
     * Copies this point into target.
     */
    public void copyTo(Point2 target) {
        target.x = x;
        target.y = y;
    }

    public Vector toVector() {
        return new Vector(x, y);
    }
}
