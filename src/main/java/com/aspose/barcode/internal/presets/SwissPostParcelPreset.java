/*
 * Configures SWISS_POST_PARCEL over MonospaceTextPreset, the same base that
 * AustralianPosteParcelPreset uses, with a dotted sample code text and a 268 by 144 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Swiss Post Parcel
 */
class SwissPostParcelPreset extends MonospaceTextPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("12.34.567890.12345678");
        parameters.setBarCodeHeight(new Unit(144, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(268, GraphicsUnit.PIXEL));
    }
}
