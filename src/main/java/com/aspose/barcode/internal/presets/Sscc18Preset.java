/*
 * Sets up SSCC_18 on top of AbstractPreset with a GS1-style sample text, 1.25-inch bars, a
 * 12-point monospace label and a 312 by 143 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

/**
 * GS1-SSCC18 (18 digit)
 */
class Sscc18Preset extends AbstractPreset {

    /**
     * Scc14Preset calls this first and then replaces the code text and width. Changes made here to
     * the bar height, font or height therefore also alter SCC_14.
     */
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("(00)00614141234567890");
        parameters.setBarHeight(new Unit(1.25f, GraphicsUnit.INCH));
        parameters.getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, Typeface.NORMAL));
        parameters.setBarCodeHeight(new Unit(143, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(312, GraphicsUnit.PIXEL));
    }
}
