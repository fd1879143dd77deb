/*
 * Keeps a float rectangle as position and size, derives the right and bottom edges by addition,
 * and can be built from an integer Rect2.
 */
package com.aspose.barcode.internal.drawing;

/**
 * Rectangle with float position and size.
 */
public class FloatRect {
    private float x;
    private float y;
    private float width;
    private float height;

    public FloatRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Each int field widens to float; a Rect2 at x 3 with width 4 gives right 7.
     */
    public static FloatRect fromRect(Rect2 rect) {
        return new FloatRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    public FloatRect copy() {
        return new FloatRect(x, y, width, height);
    }
}
