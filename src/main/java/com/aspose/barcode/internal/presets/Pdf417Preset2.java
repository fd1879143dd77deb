/*
 * Shared by PDF_417 and MACRO_PDF_417 in PresetFactory. After AbstractPreset runs, it sets a
 * PDF417 aspect ratio of 3 and a 172 by 101 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * PDF417 and Macro PDF417
 */
class Pdf417Preset2 extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.getPdf417().setAspectRatio(3);
        parameters.setBarCodeHeight(new Unit(101, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(172, GraphicsUnit.PIXEL));

    }
}
