/*
 * Builds on the GS1 parent's sample text, then sets DataBar aspect ratio 33, an image 100 pixels
 * wide by 148 tall, and an XDim auto ratio of 11 for the code-text font size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class DataBarAspect33Preset extends Gs1Preset2 {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.getDataBar().setAspectRatio(33);
		parameters.setBarCodeHeight(new Unit(148, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(100, GraphicsUnit.PIXEL));
		parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(11);
	}
}
