package com.aspose.barcode.barcoderecognition;

/// <summary>
/// How the customer information field of a postal symbol is read; the order of the values is their int code.
/// </summary>
public enum CustomerInformationInterpretingType {
	/// <summary>
	/// Characters of the C encoding table (letters, digits, space, #).
	/// </summary>
	C_TABLE,
	/// <summary>
	/// Digits of the N encoding table.
	/// </summary>
	N_TABLE,
	/// <summary>
	/// Bar values, not interpreted.
	/// </summary>
	OTHER
}
