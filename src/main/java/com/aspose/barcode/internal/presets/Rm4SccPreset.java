/*
 * Builds on BasePreset for RM_4_SCC, replacing the code text with "0123456789" and setting a 182
 * by 45 pixel image, the same height PlanetPreset and SingaporePostPreset use.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Royal Mail 4-State Customer Code - RM4SCC
 */
class Rm4SccPreset extends BasePreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("0123456789");
        parameters.setBarCodeHeight(new Unit(45, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(182, GraphicsUnit.PIXEL));
    }
}
