/*
 * Holds an integer width and height; copy returns a new instance while copyTo overwrites an
 * existing one, letting callers reuse a target object.
 */
package com.aspose.barcode.internal.drawing;

public class Dimension {
    private int width;
    private int height;

    /**
     * Width and height start at 0.
     */
    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Dimension copy() {
        return new Dimension(width, height);
    }

    public void copyTo(Dimension target) {
        target.width = width;
        target.height = height;
    }
}
