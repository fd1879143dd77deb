package com.aspose.barcode;

/**
 * Dash style of a barcode border; each value equals its position.
 */
public enum BorderDashStyle {
    /**
     * Add new styles with the next number so each value still equals its position.
     */
    SOLID(0),
    DASH(1),
    DOT(2),
    DASH_DOT(3),
    DASH_DOT_DOT(4);

    private final int value;

    BorderDashStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
