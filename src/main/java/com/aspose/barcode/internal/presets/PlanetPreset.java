/*
 * Shared by PLANET and POSTNET in PresetFactory. It keeps BasePreset's settings and sets only the
 * image size, 226 by 45 pixels.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Postnet and PLANET
 */
class PlanetPreset extends BasePreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(new Unit(45, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(226, GraphicsUnit.PIXEL));
    }
}
