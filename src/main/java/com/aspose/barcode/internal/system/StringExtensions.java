package com.aspose.barcode.internal.system;

/// <summary>
/// String helpers of .NET's String class.
/// </summary>
public final class StringExtensions {
	public static final String EMPTY = "";

	private StringExtensions() {
	}

	public static boolean isNullOrEmpty(String value) {
		// Null and "" both count as empty; white space does not.
		return value == null || value.length() == 0;
	}
}
