package com.aspose.barcode.barcoderecognition;

/// <summary>
/// The types the reader can read; a constant's name is its type name.
/// </summary>
public final class DecodeType {
	/**
	 * Index -1 keeps NONE apart from every readable type.
	 */
	public static final SingleDecodeType NONE = new SingleDecodeType((short) -1, "NONE");
	public static final SingleDecodeType PDF417 = new SingleDecodeType((short) 0, "PDF417");
	public static final SingleDecodeType MACRO_PDF417 = new SingleDecodeType((short) 1, "MACRO_PDF417");
	/**
	 * Not in singleTypes, so parse never returns it; tryParseMultyDecodeType finds it.
	 */
	public static final MultyDecodeType ALL_SUPPORTED_TYPES = new MultyDecodeType(PDF417, MACRO_PDF417);

	/**
	 * A new single type must be added here too, or parse will not find it.
	 */
	private static final SingleDecodeType[] singleTypes = {NONE, PDF417, MACRO_PDF417};

	private DecodeType() {
	}

	/// <summary>
	/// The single type of that name, or NONE.
	/// </summary>
	public static SingleDecodeType parse(String parsingType) {
		SingleDecodeType type = tryParseSingleDecodeType(parsingType);
		// Unknown or null names give NONE, never null.
		return type != null ? type : NONE;
	}

	/// <summary>
	/// The single type of that name, or null.
	/// </summary>
	public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
		for (SingleDecodeType type : singleTypes) {
			// Case must match exactly. A null name matches nothing.
			if (type.getTypeName().equals(parsingType))
				return type;
		}
		return null;
	}

	/// <summary>
	/// The multiple type of that name, or null.
	/// </summary>
	public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
		return "ALL_SUPPORTED_TYPES".equals(parsingType) ? ALL_SUPPORTED_TYPES : null;
	}
}
