/*
 * Fills a BarcodeParameters with Code16K settings. It applies the base preset's values, then sets
 * aspect ratio 8, left and right quiet-zone coefficients of 10 and 1, and a 162 by 61 pixel image.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.Unit;

class Code16KPreset extends AbstractPreset {

	@Override
	public void apply(final BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.getCode16K().setAspectRatio(8);
		parameters.getCode16K().setQuietZoneLeftCoef(10);
		parameters.getCode16K().setQuietZoneRightCoef(1);
		parameters.setBarCodeHeight(new Unit(61, GraphicsUnit.PIXEL));
		parameters.setBarCodeWidth(new Unit(162, GraphicsUnit.PIXEL));
	}
}
