/*
 * Base for several presets: sets a 15 mm bar height and a 0.6 mm X dimension, which subclasses
 * apply first and then extend or override.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

abstract class AbstractPreset implements ParametersInitializer {
    @Override
    public void apply(BarcodeParameters parameters) {
        parameters.setBarHeight(new Unit(15.0f, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(new Unit(0.6f, GraphicsUnit.MILLIMETER));
    }
}
