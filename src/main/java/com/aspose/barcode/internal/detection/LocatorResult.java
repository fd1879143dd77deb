package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.detect.Pdf417Layout;
import com.aspose.barcode.internal.imaging.BitMatrix;

/**
 * Located barcode area with its module size, image, top and bottom regions and the decoded layout.
 */
public class LocatorResult {
    public float moduleSize = 0;

    public BitMatrix image;

    public BarcodeRegion top;

    public BarcodeRegion bottom;

    public Pdf417Layout layout = null;
}
