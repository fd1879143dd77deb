/*
 * Runs all of BasePreset, keeps its code text, and widens the barcode from 148 to 158 pixels at
 * the same 45-pixel height.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class ExtendedBasePreset extends BasePreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setBarCodeHeight(new Unit(45f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(158f, GraphicsUnit.PIXEL));
    }
}
