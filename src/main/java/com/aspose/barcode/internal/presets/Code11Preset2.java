/*
 * Used by PresetFactory for CODE_11. It runs AbstractPreset's settings, then fixes the image at
 * 218 pixels wide and 80 high.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Code11
 */
class Code11Preset2 extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(218, GraphicsUnit.PIXEL));
    }
}
