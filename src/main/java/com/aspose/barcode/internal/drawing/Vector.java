package com.aspose.barcode.internal.drawing;

/**
 * A point or vector with float coordinates.
 */
public class Vector {
    /**
     * Shared instance: pass it only where it is read, never as a copyTo target.
     */
    public static final Vector EMPTY = new Vector();

    private float x;
    private float y;

    public Vector() {
    }

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Vector copy() {
        return new Vector(x, y);
    }

    /**
     * Copies this point into target.
     */
    public void copyTo(Vector target) {
        // Writes into target in place, so existing references to target see the change.
        target.x = x;
        target.y = y;
    }
}
