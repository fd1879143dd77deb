/*
 * Applies the GS1 sample text and a 192 by 80 pixel image. These calls match Gs1Width192Preset
 * line for line, so either class yields the same parameters.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1Width192AltPreset extends Gs1Preset2 {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(192, GraphicsUnit.PIXEL));
	}
}
