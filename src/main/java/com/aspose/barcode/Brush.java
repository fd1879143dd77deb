package com.aspose.barcode;

/**
 * Fills shapes with an ARGB colour.
 */
public interface Brush {
    /**
     * The colour is one packed ARGB int, with alpha in the top byte.
     */
    int getColor();

    void dispose();
}
