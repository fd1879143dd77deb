package com.aspose.barcode;

/**
 * Unit of a length.
 */
public enum GraphicsUnit {
    /**
     * PIXEL needs no dpi; the other units are converted to pixels with one.
     */
    PIXEL,
    MILLIMETER,
    POINT,
    INCH
}
