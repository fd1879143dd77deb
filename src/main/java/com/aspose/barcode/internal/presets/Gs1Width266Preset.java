/*
 * After the GS1 parent sets its sample text, fixes the image at 266 pixels wide and 80 tall. The
 * height matches the 192 pixel GS1 presets.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1Width266Preset extends Gs1Preset2 {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(266, GraphicsUnit.PIXEL));
	}
}
