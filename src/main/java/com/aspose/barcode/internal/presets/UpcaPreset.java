/*
 * Configures UPCA on top of UpcPreset with an 11-digit sample text, a 113 by 95 pixel image, a
 * font-size to X-dimension ratio of 9, and left and right detail enabled.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * UPC-A
 */
class UpcaPreset extends UpcPreset {

    /**
     * Both coupon presets call this first, so changes here reach them unless they set the same
     * value again.
     */
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("01234567890");
        parameters.setBarCodeHeight(new Unit(95, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(113, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
