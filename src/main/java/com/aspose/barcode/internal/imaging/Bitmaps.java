package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

/// <summary>
/// Bitmap helpers.
/// </summary>
public final class Bitmaps {
	private Bitmaps() {
	}

	/// <summary>
	/// A mutable copy of the pixels of the bitmap; null for null (an image that could not be decoded).
	/// </summary>
	public static Bitmap copy(Bitmap bitmap) {
		if (bitmap == null) return null;
		Bitmap.Config config = bitmap.getConfig();
		// getConfig can be null, and ARGB_8888 is used then; true requests a mutable copy.
		return bitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, true);
	}
}
