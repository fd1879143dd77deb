/*
 * Reuses the SSCC-18 settings, including the 1.25-inch bar height and 12-point monospace label. It
 * then puts in an SCC-14 sample text and narrows the image from 312 to 268 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * GS1-SCC14 Shipping Container Code
 */
class Scc14Preset extends Sscc18Preset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("(01)1234567890123");
        parameters.setBarCodeHeight(new Unit(143, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(268, GraphicsUnit.PIXEL));
    }
}
