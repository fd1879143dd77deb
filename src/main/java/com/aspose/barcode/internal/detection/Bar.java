package com.aspose.barcode.internal.detection;

/**
 * Represents a single bar.
 */
public class u
{
    /**
     * Edge kind, compared against the candidate's kind when filtering boundaries.
     */
    public int a = 0;

    public float b = 1.0f;

    /** Start point of the bar. */
    public com.aspose.barcode.internal.dq.d c = new com.aspose.barcode.internal.dq.d();

    /** End point of the bar. */
    public com.aspose.barcode.internal.dq.d d = new com.aspose.barcode.internal.dq.d();

    /**
     * Takes the candidate's c value when an edge is kept.
     */
    public boolean e = false;

    public int f = 0;

    /**
     * Takes the candidate's d value when an edge is kept.
     */
    public int g = 0;
}
