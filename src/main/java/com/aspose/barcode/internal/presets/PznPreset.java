/*
 * Handles PZN from PresetFactory. After AbstractPreset runs, it puts in the sample code text
 * "012345" and a 320 by 80 pixel image size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * PZN Test Data Set
 */
class PznPreset extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("012345");
        parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(320, GraphicsUnit.PIXEL));
    }
}
