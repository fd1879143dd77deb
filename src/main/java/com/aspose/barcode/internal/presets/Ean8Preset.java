/*
 * Inherits Code128Preset's 32 mm bars and monospace font, then replaces the code text with a
 * nine-digit sample. The size it restates, 198 by 144 pixels, equals the inherited size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Ean8Preset extends Code128Preset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("012345678");
        parameters.setBarCodeHeight(new Unit(144f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(198f, GraphicsUnit.PIXEL));
    }
}
