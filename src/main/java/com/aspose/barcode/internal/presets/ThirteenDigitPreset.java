/*
 * Runs ElevenDigitPreset, and through it the Code128 preset, then overwrites its text with
 * "0123456789012" and widens the image from 234 to 270 pixels at the same 144 pixel height.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class ThirteenDigitPreset extends ElevenDigitPreset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setCodeText("0123456789012");
		parameters.setBarCodeHeight(new Unit(144, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(270, GraphicsUnit.PIXEL));
	}
}
