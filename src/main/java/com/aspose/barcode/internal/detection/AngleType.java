package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.system.EnumBase;

/**
 * Angle steps of a quarter pi. The int values are those used for Bar.direction in PatternScanner:
 * 0 for rows, 1 for anti-diagonals, 2 for columns and 3 for diagonals.
 */
final class AngleType extends EnumBase {
    public static final int ZERO = 0;
    public static final int QUARTER_PI = 1;
    public static final int HALF_PI = 2;
    public static final int THREE_QUARTER_PI = 3;

    static {
        // Registers the display names with EnumBase. Their numeric values must stay equal to the
        // constants above.
        EnumBase.register(new EnumBase.Descriptor(AngleType.class, Integer.class) {
            {
                add("Pi0", 0L);
                add("Pi_4", 1L);
                add("Pi_2", 2L);
                add("Pi_34", 3L);
            }
        });
    }

    private AngleType() {
        //not called
    }
}
