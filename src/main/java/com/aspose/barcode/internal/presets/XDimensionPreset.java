/*
 * Extends the two-dimensional preset with a 4 mm X dimension, a 12-point normal monospace
 * code-text font and a 285 by 225 pixel image. It then sets the font-size XDim auto ratio to 1.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class XDimensionPreset extends TwoDimensionalPreset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		// The X dimension is set in millimetres, while the image width and height below are in
		// pixels.
		parameters.setXDimension(new Unit(4, GraphicsUnit.MILLIMETER));

		parameters.getCodeTextParameters()
				.setFont(new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, Typeface.NORMAL));

		parameters.setBarCodeHeight(new Unit(225, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(285, GraphicsUnit.PIXEL));
		// Set last, after the explicit font and image size, so this ratio is the final code-text
		// setting this preset writes.
		parameters.getCodeTextParameters().setFontSizeXDimAutoRatio(1);
	}
}
