/*
 * Applies AbstractGs1Preset's settings and sample code text first, then sets a small barcode size
 * of 32 by 35 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class SmallGs1Preset extends AbstractGs1Preset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setBarCodeHeight(new Unit(35f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(32f, GraphicsUnit.PIXEL));
    }
}
