/*
 * Brush that holds one ARGB color, which getColor returns; dispose does nothing.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.Brush;

public class ColorBrush implements Brush {
    /**
     * The constructor argument always replaces this initial value.
     */
    private int value = new ColorValue().toArgb();

    
    @Override
    public int getColor() {
        return this.value;
    }

    public ColorBrush(int value) {
        this.value = value;
    }

    

    @Override
    public void dispose() {
    }
}
