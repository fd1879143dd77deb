/*
 * Starts from the GS1 parent's sample text, then sets DataBar aspect ratio 34 and a 204 by 165
 * pixel image. Unlike the aspect-33 preset, it leaves the code-text font ratio unchanged.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class DataBarAspect34Preset extends Gs1Preset2 {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.getDataBar().setAspectRatio(34);
		parameters.setBarCodeHeight(new Unit(165, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(204, GraphicsUnit.PIXEL));
	}
}
