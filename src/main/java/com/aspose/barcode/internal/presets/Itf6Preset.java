/*
 * Runs all of ItfPreset, then shortens the code text from 13 digits to 6. It narrows the barcode
 * from 620 to 332 pixels and keeps the 166-pixel height.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Itf6Preset extends ItfPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("123456");
        parameters.setBarCodeHeight(new Unit(166f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(332f, GraphicsUnit.PIXEL));
    }
}
