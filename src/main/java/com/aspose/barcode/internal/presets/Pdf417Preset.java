package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Runs Pdf417Preset2's settings first, then sets the PDF417 aspect ratio to 2 and the barcode size
 * to 76 by 68 pixels.
 */
class Pdf417Preset extends Pdf417Preset2 {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.getPdf417().setAspectRatio(2f);
        parameters.setBarCodeHeight(new Unit(68f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(76f, GraphicsUnit.PIXEL));
    }
}
