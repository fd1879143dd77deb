package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Extends AbstractPreset rather than AbstractGs1Preset, so it sets no code text. It applies only
 * the bar height and X dimension, plus an 80-pixel-high, 326-pixel-wide barcode.
 */
class WideGs1Preset extends AbstractPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setBarCodeHeight(new Unit(80f, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(326f, GraphicsUnit.PIXEL));
    }
}
