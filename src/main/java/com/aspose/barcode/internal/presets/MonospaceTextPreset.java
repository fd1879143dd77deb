/*
 * Applies the base preset, then sets a 32 mm bar height, a 12-point normal monospace code-text
 * font and a 180 by 144 pixel image.
 */
package com.aspose.barcode.internal.presets;

import android.graphics.Typeface;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Unit;

class MonospaceTextPreset extends AbstractPreset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		// Bar height is given in millimetres, while the overall image size set below is in pixels,
		// so the two values use different units.
		parameters.setBarHeight(new Unit(32, GraphicsUnit.MILLIMETER));

		parameters.getCodeTextParameters()
				.setFont(new FontUnit(Typeface.MONOSPACE, 12, GraphicsUnit.POINT, 96, Typeface.NORMAL));

		parameters.setBarCodeHeight(new Unit(144, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(180, GraphicsUnit.PIXEL));
	}
}
