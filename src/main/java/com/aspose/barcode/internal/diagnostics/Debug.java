package com.aspose.barcode.internal.diagnostics;

/// <summary>
/// Debug checks, as .NET's Debug class.
/// </summary>
public final class Debug {
	private Debug() {
	}

	/// <summary>
	/// Fails with an AssertionError when the condition is false and Java assertions are enabled.
	/// </summary>
	public static void assertTrue(boolean condition) {
		// Does nothing when the JVM runs without -ea, even for a false condition.
		assert condition;
	}
}
