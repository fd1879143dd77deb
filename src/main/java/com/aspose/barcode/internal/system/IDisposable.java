package com.aspose.barcode.internal.system;

/// <summary>
/// Releases the resources an object holds.
/// </summary>
public interface IDisposable {
	/**
	 * Releases what the object holds; it says nothing about repeated calls.
	 */
	void dispose();
}
