package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.conversion.NumberUtils;

/// <summary>
/// Passes of the engine used in RecognitionMode.MANUAL_HINTS; flags, combined with |.
/// </summary>
public final class ManualHint {
	public static final int NONE = 0;
	/// <summary>
	/// Decode the regions found from start and stop patterns.
	/// </summary>
	public static final int LOCATE_REGIONS = 1;
	/// <summary>
	/// Retry a symbol that error correction cannot repair with a quality-weighted decode.
	/// </summary>
	public static final int WEIGHTED_DECODING = 2;
	/// <summary>
	/// Try each group of row patterns left over on its own.
	/// </summary>
	public static final int SWEEP_STATES = 4;
	/// <summary>
	/// Scan in all directions when nothing else was found.
	/// </summary>
	public static final int ALL_DIRECTIONS = 8;
	/**
	 * The union 1|2|4|8. Update it when a flag is added, or getManualHintName rejects the new bit.
	 */
	public static final int ALL = 15;

	private ManualHint() {
	}

	static {
		// isDefined and getName below work only with these members registered; this runs when the
		// class initialises.
		com.aspose.barcode.internal.lang.EnumHelper.register(new com.aspose.barcode.internal.lang.EnumHelper.EnumInfo(ManualHint.class, Integer.class) {{
			addMember("NONE", ManualHint.NONE);
			addMember("LOCATE_REGIONS", ManualHint.LOCATE_REGIONS);
			addMember("WEIGHTED_DECODING", ManualHint.WEIGHTED_DECODING);
			addMember("SWEEP_STATES", ManualHint.SWEEP_STATES);
			addMember("ALL_DIRECTIONS", ManualHint.ALL_DIRECTIONS);
			addMember("ALL", ManualHint.ALL);
		}});
	}

	/// <summary>
	/// Name of the hint, or of each flag of a combination joined by ", ".
	/// </summary>
	public static String getManualHintName(int manualHint) {
		// Single flags, NONE and ALL give their own name. For example, 15 gives "ALL", not the
		// list of flags.
		if (com.aspose.barcode.internal.lang.EnumHelper.isDefined(NumberUtils.toType(ManualHint.class), manualHint))
			return com.aspose.barcode.internal.lang.EnumHelper.getName(ManualHint.class, manualHint);
		// Any bit outside ALL is rejected. For example, 16 or a negative value throws.
		if ((manualHint & ~ALL) != 0)
			throw new IllegalArgumentException("Passed incorrect value \"" + manualHint + "\"");
		StringBuilder name = new StringBuilder();
		// Walks flags 1, 2, 4 and 8. For example, 3 gives "LOCATE_REGIONS, WEIGHTED_DECODING".
		for (int flag = LOCATE_REGIONS; flag <= ALL_DIRECTIONS; flag <<= 1) {
			if ((manualHint & flag) != 0)
				name.append(name.length() == 0 ? "" : ", ").append(com.aspose.barcode.internal.lang.EnumHelper.getName(ManualHint.class, flag));
		}
		return name.toString();
	}
}
