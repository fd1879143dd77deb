/*
 * Applies the base preset and then an image 218 pixels wide and 80 tall. Text and symbology
 * settings stay as the base preset leaves them.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Width218Preset extends AbstractPreset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(218, GraphicsUnit.PIXEL));
	}
}
