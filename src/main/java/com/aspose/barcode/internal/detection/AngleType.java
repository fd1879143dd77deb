package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.lang.EnumHelper;

/**
 * Angle steps of a quarter pi. The int values are those used for Bar.direction in PatternScanner:
 * 0 for rows, 1 for anti-diagonals, 2 for columns and 3 for diagonals.
 */
final class AngleType extends EnumHelper {
    public static final int ZERO = 0;
    public static final int QUARTER_PI = 1;
    public static final int HALF_PI = 2;
    public static final int THREE_QUARTER_PI = 3;

    static {
        // Registers the display names with EnumHelper. Their numeric values must stay equal to the
        // constants above.
        EnumHelper.register(new EnumHelper.EnumInfo(AngleType.class, Integer.class) {
            {
                addMember("Pi0", 0L);
                addMember("Pi_4", 1L);
                addMember("Pi_2", 2L);
                addMember("Pi_34", 3L);
            }
        });
    }

    private AngleType() {
        //not called
    }
}
