/*
 * Adds only a 384 by 80 pixel image to the base preset. The calls are identical to Wide384Preset,
 * so both classes give the same result.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Wide384AltPreset extends AbstractPreset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(80, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(384, GraphicsUnit.PIXEL));
	}
}
