/*
 * Abstract base that writes the GS1 sample text "(01)1234567890123" after the base preset's
 * settings, for each subclass that calls it first.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BarcodeParameters;

abstract class Gs1Preset2 extends AbstractPreset {
	@Override
	public void apply(BarcodeParameters parameters) {
		super.apply(parameters);
		parameters.setCodeText("(01)1234567890123");
	}
}
