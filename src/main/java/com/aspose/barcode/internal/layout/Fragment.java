package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.imaging.BitMatrix;

/**
 * One codeword cell of a strip: its image and what was read from it.
 */
public class Fragment {
    /**
     * Image of the cell.
     */
    public BitMatrix matrix;
    /**
     * Scale at which the cell was cut.
     */
    public Dimension size = new Dimension(1, 1);
    /**
     * Codeword, 0 to 928.
     */
    public int value = -1;
    /**
     * column and row stay -1, outside any valid index, until the fragment is placed.
     */
    public int column = -1;
    /**
     * Cluster: 0, 3 or 6.
     */
    public int offset = -1;
    public int row = -1;
    /**
     * Confidence of the reading; 0 when nothing was read.
     */
    public float confidence = 0;
}
