/*
 * Runs all of Gs1128Preset, then swaps in a shorter sample code text. It narrows the barcode from
 * 378 to 268 pixels and keeps the 144-pixel height.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1Preset extends Gs1128Preset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("(01)12345678901231");
        parameters.setBarCodeHeight(new Unit(144f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(268f, GraphicsUnit.PIXEL));
    }
}
