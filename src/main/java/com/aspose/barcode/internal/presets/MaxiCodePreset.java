/*
 * Applies TwoDimensionalPreset first, then overrides the X dimension with 5 mm and sets fixed
 * MaxiCode aspect ratio and encode mode values. It also sets a 12-point monospace code-text font
 * and a barcode size of 579 by 639 pixels.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class MaxiCodePreset extends TwoDimensionalPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setXDimension(new Unit(5.0f, GraphicsUnit.MILLIMETER));
        parameters.getMaxiCode().setAspectRatio(0.8660258f);
        parameters.getMaxiCode().setMaxiCodeEncodeMode(4);
            parameters.getCodeTextParameters().setFont(
                    new FontUnit(
                            Typeface.MONOSPACE,
                            12f,
                            GraphicsUnit.POINT, 96f, Typeface.NORMAL));
        // Puts 10 pixels of space between the code text and the symbol.
        parameters.getCodeTextParameters().getSpace().setPixels(10f);
        parameters.setBarCodeHeight(new Unit(639f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(579f, GraphicsUnit.PIXEL));
        // Written last, after the font, so this auto-ratio setting is applied on top of the
        // explicit font size.
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(1);
    }
}
