package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.conversion.NumberUtils;

/// <summary>
/// Recognition modes of a reader: how many passes the engine makes.
/// </summary>
public final class RecognitionMode {
	/// <summary>
	/// Only the regions found from start and stop patterns.
	/// </summary>
	public static final int MAX_PERFORMANCE = 0;
	/// <summary>
	/// Every pass of the engine.
	/// </summary>
	public static final int MAX_BAR_CODES = 1;
	/// <summary>
	/// The passes chosen by the manual hints (ManualHint).
	/// </summary>
	public static final int MANUAL_HINTS = 2;

	private RecognitionMode() {
	}

	static {
		// getRecognitionModeName works only with these members registered; this runs when the
		// class initialises.
		com.aspose.barcode.internal.lang.EnumHelper.register(new com.aspose.barcode.internal.lang.EnumHelper.EnumInfo(RecognitionMode.class, Integer.class) {{
			addMember("MAX_PERFORMANCE", RecognitionMode.MAX_PERFORMANCE);
			addMember("MAX_BAR_CODES", RecognitionMode.MAX_BAR_CODES);
			addMember("MANUAL_HINTS", RecognitionMode.MANUAL_HINTS);
		}});
	}

	public static String getRecognitionModeName(int recognitionMode) {
		// Modes are not flags, so combinations are not named. Any value but 0, 1 or 2 throws; for
		// example, 3 throws.
		if (com.aspose.barcode.internal.lang.EnumHelper.isDefined(NumberUtils.toType(RecognitionMode.class), recognitionMode)) {
			return com.aspose.barcode.internal.lang.EnumHelper.getName(RecognitionMode.class, recognitionMode);
		} else {
			throw new IllegalArgumentException("Passed incorrect value \"" + recognitionMode + "\"");
		}
	}
}
