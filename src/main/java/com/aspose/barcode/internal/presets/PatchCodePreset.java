/*
 * Configures the PATCH_CODE type directly from the interface, with no base preset. Every value it
 * relies on is set here: inch-based bar height and X-dimension, a wide-to-narrow ratio, sample
 * text, a 12-point monospace label and an 88 by 202 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

/**
 * Patch Code Test Data Set
 */
class PatchCodePreset implements ParametersInitializer {

    @Override
    public void apply(BarcodeParameters parameters) {
        parameters.setBarHeight(new Unit(2, GraphicsUnit.INCH));
        parameters.setXDimension(new Unit(0.08f, GraphicsUnit.INCH));
        // Wide elements come out at 2.5 times the 0.08-inch narrow one, which is 0.2 inch.
        parameters.setWideNarrowRatio(2.5f);

        parameters.setCodeText("Patch I");
        parameters.getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, Typeface.NORMAL));
        parameters.setBarCodeHeight(new Unit(202, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(88, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
