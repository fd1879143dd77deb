/*
 * Extends the Code128 preset with the eleven-digit text "01234567890" and a 234 by 144 pixel
 * image. ThirteenDigitPreset runs this and then overwrites both values.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class ElevenDigitPreset extends Code128Preset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setCodeText("01234567890");
		parameters.setBarCodeHeight(new Unit(144, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(234, GraphicsUnit.PIXEL));
	}
}
