package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.BorderDashStyle;

/**
 * Each constant's value equals its ordinal, which is what lets value-based lookups index the
 * values array.
 */
public enum DashStyle {
    /// <summary>
    /// A solid line.
    /// </summary>
    SOLID(0),

    /// <summary>
    /// A dashed line.
    /// </summary>
    DASH(1),

    /// <summary>
    /// A dotted line.
    /// </summary>
    DOT(2),

    /// <summary>
    /// A line with alternating dashes and dots.
    /// </summary>
    DASH_DOT(3),

    /// <summary>
    /// A line with alternating dashes and double dots.
    /// </summary>
    DASH_DOT_DOT(4);

    private final int value;
    /**
     * Returns a fresh array so callers cannot alter a shared one.
     */
    public static DashStyle[] copyValues() {return DashStyle.values().clone();}

    /**
     * Name must match a constant exactly, such as "DASH_DOT"; otherwise IllegalArgumentException
     * is thrown.
     */
    public static DashStyle parse(String name) {
        return Enum.valueOf(DashStyle.class, name);
    }

    DashStyle(int value) {
        this.value = value;
    }

    

    public int getValue() {
        return value;
    }

    /**
     * Relies on the BorderDashStyle value lying between zero and four; any other value throws on
     * the array index.
     */
    public static DashStyle fromBorderDashStyle(BorderDashStyle style) {
        return DashStyle.copyValues()[style.getValue()];
    }
}
