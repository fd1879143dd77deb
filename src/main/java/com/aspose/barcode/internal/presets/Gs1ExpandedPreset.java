/*
 * Applies CodablockFPreset's settings first, then replaces the code text with a parenthesized
 * sample and sets the barcode size to 224 by 91 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1ExpandedPreset extends CodablockFPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("(01)12345678901231");
        parameters.setBarCodeHeight(new Unit(91f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(224f, GraphicsUnit.PIXEL));
    }
}
