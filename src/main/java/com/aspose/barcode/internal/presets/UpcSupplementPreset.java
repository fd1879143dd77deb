package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Runs all of UpcPreset, then uses a seven-digit sample code text and narrows the barcode from 104
 * to 67 pixels, keeping the 95-pixel height.
 */
class UpcSupplementPreset extends UpcPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("9638507");
        parameters.setBarCodeHeight(new Unit(95f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(67f, GraphicsUnit.PIXEL));
        // Restates the inherited ratio of 9, which leaves it unchanged.
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        // Overrides the left detail that UpcPreset enabled, so neither side shows detail text.
        parameters.getCodeTextParameters().setLeftDetail(false);
        parameters.getCodeTextParameters().setRightDetail(false);
    }
}
