/*
 * Gives STANDARD_2_OF_5 the AbstractPreset settings and a 312 by 80 pixel image, the same width as
 * Sscc18Preset but lower.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Standard 2 of 5
 */
class Standard2Of5Preset extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(312, GraphicsUnit.PIXEL));
    }
}
