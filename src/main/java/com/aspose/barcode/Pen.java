package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.DashStyle;

/**
 * Outlines shapes with an ARGB colour, a thickness and a dash style.
 */
public interface Pen {
    int getColor();

    float getThickness();

    DashStyle getDashStyle();

    /**
     * Colour and thickness have no setter here; only the dash style can change.
     */
    void setDashStyle(DashStyle style);

    void dispose();
}
