/*
 * Runs TwoDimensionalPreset's settings first, then replaces the code text with a fixed sample in
 * parenthesized application-identifier form.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BarcodeParameters;

abstract class AbstractGs1Preset extends TwoDimensionalPreset {
    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);
        parameters.setCodeText("(01)12345678901231");
    }
}
