package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.detection.BarcodeRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * A scanned row with its image, bounds, score and fragments.
 */
public class ScanRow {
    /**
     * Row score.
     */
    public float score = 0;
    /**
     * Index of this row in the detection context.
     */
    public int rowIndex = 0;
    /**
     * Image of this row.
     */
    public com.aspose.barcode.internal.imaging.BitMatrix matrix;
    /**
     * Bounds of this row.
     */
    public BarcodeRegion bounds;
    /**
     * Fragments of this row.
     */
    public List<Fragment> candidates = new ArrayList<Fragment>();
    /**
     * Scan direction of this row; 0 is the symbol as located.
     */
    public int direction = 0;
}
