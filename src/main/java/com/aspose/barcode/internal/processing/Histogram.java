package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.imaging.BitMatrix;

/// <summary>
/// Sums of pixel values.
/// </summary>
public final class Histogram {
    private Histogram() {
    }

    /// <summary>
    /// Sum of the unsigned pixel values of each row.
    /// </summary>
    public static int[] rowSums(BitMatrix image) {
        int[] sums = new int[image.height];
        for (int i = 0; i < image.data.length; i++) {
            // data is row-major, so i / width is the row. A row of 255s sums to 255 * width.
            sums[i / image.width] += image.data[i] & 0xFF;
        }
        return sums;
    }
}
