/*
 * Applies MonospaceTextPreset's settings first, then sets a sample code text with two
 * parenthesized identifiers and a barcode size of 378 by 144 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1128Preset extends MonospaceTextPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("(01)95012345678903(3103)000123");
        parameters.setBarCodeHeight(new Unit(144f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(378f, GraphicsUnit.PIXEL));
    }
}
