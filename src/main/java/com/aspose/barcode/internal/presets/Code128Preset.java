/*
 * Applies AbstractPreset first, then raises the bar height from 15 mm to 32 mm and keeps the 0.6
 * mm X dimension. It also sets a 12-point monospace code-text font in normal style and a barcode
 * size of 198 by 144 pixels.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class Code128Preset extends AbstractPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setBarHeight(new Unit(32f, GraphicsUnit.MILLIMETER));
            parameters.getCodeTextParameters().setFont(
                    new FontUnit(
                            Typeface.MONOSPACE,
                            12f,
                            GraphicsUnit.POINT, 96f, Typeface.NORMAL));
        parameters.setBarCodeHeight(new Unit(144f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(198f, GraphicsUnit.PIXEL));
    }
}
