/*
 * Contract that every preset implements: apply writes one preset's default values into the given
 * parameters.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BarcodeParameters;

public interface ParametersInitializer {
    void apply(BarcodeParameters parameters);
}
