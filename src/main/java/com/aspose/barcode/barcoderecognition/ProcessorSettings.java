package com.aspose.barcode.barcoderecognition;

/// <summary>
/// Processor settings shared by every reader.
/// </summary>
public final class ProcessorSettings {
	/**
	 * Fixed at construction with no setter; make a new object to change it.
	 */
	private final boolean useAllCores;

	/// <summary>
	/// Constructor
	/// </summary>
	/// <param name="useAllCores">whether recognition may use every processor core</param>
	public ProcessorSettings(boolean useAllCores) {
		this.useAllCores = useAllCores;
	}
}
