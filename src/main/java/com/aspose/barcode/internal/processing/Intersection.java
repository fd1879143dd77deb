package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.drawing.Vector;

/// <summary>
/// The point where two lines cross.
/// </summary>
public class Intersection {
    /**
     * This is set once at construction and never changes.
     */
    private final Vector point;

    public Intersection(Vector point) {
        this.point = point;
    }

    public Vector getPoint() {
        return point;
    }
}
