/*
 * Gives the GS1 sample text its smallest layout among these presets: a 100 by 36 pixel image, with
 * a code-text font XDim auto ratio of 4.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Gs1ShortPreset extends Gs1Preset2 {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setBarCodeHeight(new Unit(36, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(100, GraphicsUnit.PIXEL));
		parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(4);
	}
}
