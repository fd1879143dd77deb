/*
 * Gives the CODABAR type from PresetFactory a 244 by 80 pixel image. All other settings are
 * whatever AbstractPreset.apply, which runs first, and the caller leave in place.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Codabar
 */
class CodabarPreset extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(244, GraphicsUnit.PIXEL));
    }
}
