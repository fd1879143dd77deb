/*
 * Sizes the QR symbol at 42 by 49 pixels, width by height, on top of TwoDimensionalPreset's bar
 * height, 0.6 mm X-dimension and aspect ratios of 1.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * QR - Quick Response Test Data Set
 */
class QrPreset extends TwoDimensionalPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(new Unit(49, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(42, GraphicsUnit.PIXEL));
    }
}
