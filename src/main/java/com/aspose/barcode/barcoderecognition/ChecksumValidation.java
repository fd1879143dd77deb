package com.aspose.barcode.barcoderecognition;

/// <summary>
/// Whether the check digit of a symbol is validated; the order of the values is their int code.
/// </summary>
public enum ChecksumValidation {
	/// <summary>
	/// The symbology's own rule.
	/// </summary>
	DEFAULT,
	/// <summary>
	/// Always validated.
	/// </summary>
	ON,
	/// <summary>
	/// Never validated.
	/// </summary>
	OFF
}
