/*
 * Standalone preset that sets a 12-digit sample code text, a 22.85 mm bar height, a 0.33 mm X
 * dimension, an 8-point monospace code-text font and a barcode size of 104 by 95 pixels. The three
 * ISBN, ISMN and ISSN presets and UpcSupplementPreset build on it.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class UpcPreset implements ParametersInitializer {
    @Override
    public void apply(BarcodeParameters parameters) {
        parameters.setCodeText("590123412345");
        parameters.setBarHeight(new Unit(22.85f, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(new Unit(0.33f, GraphicsUnit.MILLIMETER));
            parameters.getCodeTextParameters().setFont(
                    new FontUnit(
                            Typeface.MONOSPACE,
                            8f,
                            GraphicsUnit.POINT, 96f, Typeface.NORMAL));
        parameters.setBarCodeHeight(new Unit(95f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(104f, GraphicsUnit.PIXEL));
        // The auto ratio of 9 is set after the explicit 8-point font.
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        // Detail text is shown on the left side only; UpcSupplementPreset turns this off again.
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(false);
    }
}
