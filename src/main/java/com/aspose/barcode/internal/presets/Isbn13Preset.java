/*
 * Inherits all of UpcPreset and changes only the code text, to a 978-prefixed sample. The size it
 * restates, 104 by 95 pixels, matches UpcPreset's size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Isbn13Preset extends UpcPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("978012345678");
        parameters.setBarCodeHeight(new Unit(95f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(104f, GraphicsUnit.PIXEL));
    }
}
