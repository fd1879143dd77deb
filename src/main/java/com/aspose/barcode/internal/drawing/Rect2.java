/*
 * Integer rectangle stored as position and size, with right and bottom derived as exclusive edges
 * that intersectsWith compares.
 */
package com.aspose.barcode.internal.drawing;

/**
 * Rectangle with integer position and size.
 */
public class Rect2 {
    private int x;
    private int y;
    private int width;
    private int height;

    public Rect2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Exclusive edge: x 2 with width 3 gives right 5, one past the last column.
     */
    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Rect2 copy() {
        return new Rect2(x, y, width, height);
    }

    public boolean intersectsWith(Rect2 other) {
        // Strict comparisons mean rectangles that only touch do not intersect; x 0 width 5 and x 5
        // do not overlap.
        return other.x < getRight() && x < other.getRight() && other.y < getBottom() && y < other.getBottom();
    }
}
