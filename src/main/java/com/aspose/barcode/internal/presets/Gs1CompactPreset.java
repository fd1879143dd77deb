/*
 * Applies the GS1 parent's "(01)1234567890123" text, then a 158 by 72 pixel image and a code-text
 * font XDim auto ratio of 6, which is above the short preset's 4.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1CompactPreset extends Gs1Preset2 {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(72, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(158, GraphicsUnit.PIXEL));
		parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(6);
	}
}
