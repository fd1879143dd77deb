/*
 * Applies the base preset, then sets the eight-digit text "01234567" and a 256 by 80 pixel image.
 * These replace any text or size the base preset set.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class EightDigitPreset extends AbstractPreset {

	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setCodeText("01234567");
		parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(256, GraphicsUnit.PIXEL));
	}
}
