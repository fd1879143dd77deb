/*
 * Pen that stores a color, a thickness and a dash style. The constructor sets the style to SOLID,
 * so getDashStyle has a style to look up before any setter call; dispose does nothing.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.Pen;

public class StrokeStyle implements Pen {
    private DashStyle style;
    private int color = new ColorValue().toArgb();
    private float thickness;

    

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public float getThickness() {
        return this.thickness;
    }

    @Override
    public DashStyle getDashStyle() {
        // Looks up the constant at the position given by the style's value. DashStyle values match
        // its declaration order, so this returns the stored style, and it throws if the style was
        // set to null.
        return DashStyle.copyValues()[style.getValue()];
    }

    @Override
    public void setDashStyle(DashStyle style) {
        this.style = style;
    }

    @Deprecated
    private void setStyleByIndex(int index) {
        style = DashStyle.copyValues()[index];
    }

    
    @Override
    public void dispose() {
    }

    public StrokeStyle(int color, float thickness) {
        this.color = color;
        this.thickness = thickness;
        setDashStyle(DashStyle.SOLID);
    }
}
