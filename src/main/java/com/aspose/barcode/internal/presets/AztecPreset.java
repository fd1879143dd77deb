/*
 * Sizes the AZTEC symbol at 30 pixels wide by 35 high after TwoDimensionalPreset has set the
 * shared bar height, X-dimension and aspect ratios of 1.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * AZTEC
 */
class AztecPreset extends TwoDimensionalPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(new Unit(35, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(30, GraphicsUnit.PIXEL));
    }
}
