/*
 * Quadrangle plus the angle that CornerFinder.computeRegion stores for the detected region.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.geometry.Quadrangle;

public class BarcodeRegion extends Quadrangle {
    public double angle;
}
