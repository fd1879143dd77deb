/*
 * Mutable integer width and height, both set by the constructor.
 */
package com.aspose.barcode.internal.sampling;

public class Size {
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width = 0;
    public int height = 0;
}
