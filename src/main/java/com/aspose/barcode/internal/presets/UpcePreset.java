/*
 * Configures UPCE over UpcPreset in the same way as UpcaPreset, but with a 7-digit sample text, a
 * narrower 67 by 93 pixel image and a font-size to X-dimension ratio of 8. Left and right detail
 * are enabled.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * UPCE
 */
class UpcePreset extends UpcPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("0123456");
        parameters.setBarCodeHeight(new Unit(93, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(67, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(8);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
