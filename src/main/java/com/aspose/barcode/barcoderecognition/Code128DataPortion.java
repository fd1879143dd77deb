package com.aspose.barcode.barcoderecognition;

/// <summary>
/// A portion of Code 128 data in one code set; PDF417 symbols have none.
/// </summary>
public final class Code128DataPortion {
	/**
	 * A private constructor with no factory, so no instance can exist.
	 */
	private Code128DataPortion() {
	}
}
