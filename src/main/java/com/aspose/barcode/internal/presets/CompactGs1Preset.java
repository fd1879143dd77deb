/*
 * Applies AbstractGs1Preset's settings and sample code text first, then sets the barcode size to
 * 42 by 46 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class CompactGs1Preset extends AbstractGs1Preset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setBarCodeHeight(new Unit(46f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(42f, GraphicsUnit.PIXEL));
    }
}
