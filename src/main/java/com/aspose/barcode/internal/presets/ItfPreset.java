/*
 * Standalone preset that calls no parent. It sets a 13-digit sample code text, a 32 mm bar height,
 * a 1.02 mm X dimension, a 4.8 mm ITF border, a 12-point monospace code-text font and a barcode
 * size of 620 by 166 pixels.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class ItfPreset implements ParametersInitializer {
    @Override
    public void apply(BarcodeParameters parameters) {
        parameters.setCodeText("9876543210921");
        parameters.setBarHeight(new Unit(32.0f, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(new Unit(1.02f, GraphicsUnit.MILLIMETER));
        // The border thickness goes into the ITF-specific settings object rather than the
        // top-level parameters; Itf6Preset inherits this value.
        parameters.getITF().setItfBorderThickness(new Unit(4.8f, GraphicsUnit.MILLIMETER));
            parameters.getCodeTextParameters().setFont(
                    new FontUnit(
                            Typeface.MONOSPACE,
                            12.0f,
                            GraphicsUnit.POINT, 96f, Typeface.NORMAL));
        parameters.setBarCodeHeight(new Unit(166f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(620f, GraphicsUnit.PIXEL));
    }
}
