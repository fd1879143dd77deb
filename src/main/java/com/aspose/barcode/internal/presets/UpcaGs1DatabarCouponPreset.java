/*
 * Inherits the coupon code text and supplement space from UpcaGs1Code128CouponPreset, then gives
 * DataBar an aspect ratio of 34 and two rows for the DataBar coupon type.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * UPC-A with GS1 DataBar coupon
 */
class UpcaGs1DatabarCouponPreset extends UpcaGs1Code128CouponPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        // Replaces any DataBar aspect ratio set earlier in the super.apply chain.
        parameters.getDataBar().setAspectRatio(34);
        parameters.setBarCodeHeight(new Unit(95, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(113, GraphicsUnit.PIXEL));
        parameters.getDataBar().setRows(2);
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
