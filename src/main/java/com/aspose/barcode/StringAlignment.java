package com.aspose.barcode;

/**
 * Alignment of a text within its line: start, centre or end.
 */
public enum StringAlignment {
    NEAR,
    CENTER,
    FAR
}
