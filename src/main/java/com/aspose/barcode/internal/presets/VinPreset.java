/*
 * Sets up VIN on AbstractPreset with a 17-character sample text and a 640 by 80 pixel image, the
 * widest among these presets.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * VIN
 */
class VinPreset extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("I1234567890123456");
        parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(640, GraphicsUnit.PIXEL));
    }
}
