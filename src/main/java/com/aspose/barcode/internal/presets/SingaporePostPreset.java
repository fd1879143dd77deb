/*
 * Applies BasePreset for SINGAPORE_POST, then sets code text "012345" and a 118 by 45 pixel image.
 * Other settings stay as BasePreset left them.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Singapore Postal Code
 */
class SingaporePostPreset extends BasePreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("012345");
        parameters.setBarCodeHeight(new Unit(45, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(118, GraphicsUnit.PIXEL));
    }
}
