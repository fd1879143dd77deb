/*
 * Keeps the two-dimensional preset's settings and shrinks the image to 24 pixels wide by 27 tall,
 * so it is slightly taller than it is wide.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class SmallBarcodePreset extends TwoDimensionalPreset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(27, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(24, GraphicsUnit.PIXEL));
	}
}
