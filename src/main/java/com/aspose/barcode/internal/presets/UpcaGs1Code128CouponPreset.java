/*
 * Extends the UPC-A preset for the Code 128 coupon type. It replaces the code text and adds a
 * coupon supplement space derived from the X-dimension, keeping the parent's 113 by 95 pixel size
 * and label settings.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

/**
 * UPC-A with GS1 Code 128 coupon
 */
class UpcaGs1Code128CouponPreset extends UpcaPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("514141100906(8102)03");
        // The X-dimension is read only after super.apply, so the space follows whatever the parent
        // chain set. With a 0.33 mm X-dimension, the space is 0.33 × 6 = 1.98 mm.
        parameters.getCoupon().setSupplementSpace(new Unit(parameters.getXDimension().getMillimeters() * 6, GraphicsUnit.MILLIMETER));
        parameters.setBarCodeHeight(new Unit(95, GraphicsUnit.PIXEL));
        parameters.setBarCodeWidth(new Unit(113, GraphicsUnit.PIXEL));
        parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(9);
        parameters.getCodeTextParameters().setLeftDetail(true);
        parameters.getCodeTextParameters().setRightDetail(true);
    }
}
