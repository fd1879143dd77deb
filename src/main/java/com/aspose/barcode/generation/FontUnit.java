package com.aspose.barcode.generation;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;

/**
 * A font with its size and unit.
 */
public class FontUnit {
    private final Typeface family;
    private final float size;
    private final GraphicsUnit unit;
    private final float dpi;
    private final int style;

    /**
     * style is a Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC); dpi converts the size to pixels.
     */
    public FontUnit(Typeface family, float size, GraphicsUnit unit, float dpi, int style) {
        // Nothing is validated: a null family or a zero or negative size is kept as given.
        this.family = family;
        this.size = size;
        this.unit = unit;
        this.dpi = dpi;
        this.style = style;
    }

    public Typeface getFamily() {
        return family;
    }

    /**
     * The size is in getUnit()'s unit, not in pixels. For example, 12 POINT at 96 dpi is 16
     * pixels.
     */
    public float getSize() {
        return size;
    }

    public GraphicsUnit getUnit() {
        return unit;
    }
}
