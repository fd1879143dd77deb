package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.drawing.Point2;

/**
 * Represents a single bar.
 */
public class Bar
{
    /**
     * Edge kind, compared against the candidate's kind when filtering boundaries: 0 start, 1 stop
     * pattern.
     */
    public int type = 0;

    /** Match score of the pattern. */
    public float value = 1.0f;

    /** Start point of the bar. */
    public Point2 start = new Point2();

    /** End point of the bar. */
    public Point2 end = new Point2();

    /**
     * Takes the candidate's valid value when an edge is kept; set when the line was scanned in
     * reverse.
     */
    public boolean reversed = false;

    /** Pixels from start to end, both included. */
    public int width = 0;

    /**
     * Takes the candidate's index value when an edge is kept; the scan direction (AngleType).
     */
    public int direction = 0;
}
