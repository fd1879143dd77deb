/*
 * Runs all of BasePreset, then replaces its code text with a 20-digit sample. It widens the
 * barcode from 148 to 258 pixels and restates the same 45-pixel height.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Code25Preset extends BasePreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("01234567094987654321");
        parameters.setBarCodeHeight(new Unit(45f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(258f, GraphicsUnit.PIXEL));
    }
}
