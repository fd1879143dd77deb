/*
 * Same as UpcPreset except for the code text, which becomes a sample starting with 979. The
 * restated 104 by 95 pixel size is unchanged from the parent.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Ismn13Preset extends UpcPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("979012345678");
        parameters.setBarCodeHeight(new Unit(95f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(104f, GraphicsUnit.PIXEL));
    }
}
