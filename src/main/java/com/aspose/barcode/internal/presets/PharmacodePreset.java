/*
 * Sets up the PHARMACODE type directly from the interface, with no inherited defaults. It gives a
 * short numeric sample text, millimetre bar sizes and a 116 by 46 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Pharmacode
 */
class PharmacodePreset implements ParametersInitializer {

    @Override
    public void apply(BarcodeParameters parameters) {
        parameters.setCodeText("123456");
        // With the 0.5 mm X-dimension set next, 6 mm bars are 12 X-dimensions tall.
        parameters.setBarHeight(new Unit(6, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(new Unit(0.5f, GraphicsUnit.MILLIMETER));
        parameters.setBarCodeHeight(new Unit(46, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(116, GraphicsUnit.PIXEL));
    }
}
