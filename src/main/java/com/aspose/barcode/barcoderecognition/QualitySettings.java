package com.aspose.barcode.barcoderecognition;

/// <summary>
/// Image preprocessing settings of a reader.
/// </summary>
public final class QualitySettings {
	private int medianSmoothingWindowSize;

	/// <summary>
	/// Side of the square median window applied to the grey image before binarizing; below 2, no smoothing.
	/// </summary>
	public int getMedianSmoothingWindowSize() {
		return medianSmoothingWindowSize;
	}

	public void setMedianSmoothingWindowSize(int value) {
		// Stored unchecked; values below 2, zero and negatives included, mean no smoothing.
		medianSmoothingWindowSize = value;
	}
}
