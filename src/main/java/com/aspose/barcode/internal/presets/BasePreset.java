/*
 * Standalone preset that sets sample code text, a 5.8 mm bar height, a 0.6 mm X dimension, equal
 * short bar heights for Australian Post and postal symbols, and a 148 by 45 pixel barcode size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class BasePreset implements ParametersInitializer {
    @Override
    public void apply(BarcodeParameters parameters) {
        parameters.setCodeText("1139546554");
        parameters.setBarHeight(new Unit(5.8f, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(new Unit(0.6f, GraphicsUnit.MILLIMETER));
        // The same short bar height is written to both the Australian Post and the postal
        // settings.
        parameters.getAustralianPost().setAustralianPostShortBarHeight(new Unit(3.6540003f, GraphicsUnit.MILLIMETER));
        parameters.getPostal().setPostalShortBarHeight(new Unit(3.6540003f, GraphicsUnit.MILLIMETER));
        parameters.setBarCodeWidth(new Unit(148f, GraphicsUnit.PIXEL));
        parameters.setBarCodeHeight(new Unit(45f, GraphicsUnit.PIXEL));
    }
}
