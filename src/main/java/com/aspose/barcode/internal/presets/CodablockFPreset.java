/*
 * Sets up CODABLOCK_F on top of AbstractPreset with a Codablock aspect ratio of 10 and a 202 by 69
 * pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Codablock F
 */
class CodablockFPreset extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        // Set after the base call, so this ratio replaces any Codablock ratio that AbstractPreset
        // gave.
        parameters.getCodablock().setAspectRatio(10);
        parameters.setBarCodeHeight(new Unit(69, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(202, GraphicsUnit.PIXEL));
    }
}
