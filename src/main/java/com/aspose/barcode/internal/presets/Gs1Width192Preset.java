/*
 * Sets the GS1 sample text through the parent, then an image 80 pixels tall and 192 wide.
 * Gs1Width192AltPreset makes the same calls with the same values.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1Width192Preset extends Gs1Preset2 {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(192, GraphicsUnit.PIXEL));
	}
}
