package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.detect.Pdf417Layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The codeword-column strips of one located symbol and what is known of its layout.
 */
public class DetectionContext {
    /**
     * Strips, one codeword column wide, left to right.
     */
    public List<ScanRow> rows = new ArrayList<ScanRow>();
    /**
     * True when both row indicator strips are present.
     */
    public boolean bothIndicators = false;
    /**
     * Number of strips.
     */
    public int rowCount = 0;
    /**
     * Number of fragments cut from each strip, i.e. of symbol rows.
     */
    public int columnCount = 0;
    /**
     * Layout, or null while unknown.
     */
    public Pdf417Layout layout = null;
    /**
     * True when the last strip can be read as the right row indicator.
     */
    public boolean complete = false;
    /**
     * Strip width in pixels.
     */
    public float targetWidth = 0;
    /**
     * buildContext fills rows, rowCount, targetWidth, layout and complete. It leaves mode,
     * autoMode, columnCount and bothIndicators at these defaults.
     */
    public int mode = 0;
    public boolean autoMode = true;
}
