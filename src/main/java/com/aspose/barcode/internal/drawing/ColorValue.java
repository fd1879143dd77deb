package com.aspose.barcode.internal.drawing;

/**
 * An ARGB colour; a new one is empty (0).
 */
public class ColorValue {
    private int argb;

    /**
     * A new instance returns 0, as nothing shown here sets argb.
     */
    public int toArgb() {
        return argb;
    }
}
