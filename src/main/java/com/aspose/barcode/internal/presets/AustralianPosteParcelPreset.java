/*
 * Configures the AUSTRALIAN_POSTE_PARCEL type returned by PresetFactory, putting a 29-digit sample
 * code text and a 422 by 144 pixel image over the settings MonospaceTextPreset applies first.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Australian Post Parcel
 */
class AustralianPosteParcelPreset extends MonospaceTextPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("99712345678901234567890103456");
        parameters.setBarCodeWidth(new Unit(422, GraphicsUnit.PIXEL));
        parameters.setBarCodeHeight(new Unit(144, GraphicsUnit.PIXEL));
    }
}
