/*
 * Base for the AZTEC and QR presets: the bar height, X-dimension and aspect ratios set here are in
 * place before a subclass adds its own image size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * Common defaults for two-dimensional and stacked symbologies: square aspect ratio everywhere.
 */
abstract class TwoDimensionalPreset implements ParametersInitializer {

    @Override
    public void apply(BarcodeParameters parameters) {
        // 15 mm bars on a 0.6 mm X-dimension are 25 X-dimensions tall.
        parameters.setBarHeight(new Unit(15, GraphicsUnit.MILLIMETER));
        parameters.setXDimension(new Unit(0.6f, GraphicsUnit.MILLIMETER));

        // The ratio is set through each of the nine symbology parameter groups in turn. A subclass
        // that wants a different ratio must set it after calling super.apply, or this value stays.
        parameters.getAztec().setAspectRatio(1);
        parameters.getMaxiCode().setAspectRatio(1);
        parameters.getQR().setAspectRatio(1);
        parameters.getPdf417().setAspectRatio(1);
        parameters.getDotCode().setAspectRatio(1);
        parameters.getCode16K().setAspectRatio(1);
        parameters.getDataMatrix().setAspectRatio(1);
        parameters.getCodablock().setAspectRatio(1);
        parameters.getDataBar().setAspectRatio(1);

    }
}
