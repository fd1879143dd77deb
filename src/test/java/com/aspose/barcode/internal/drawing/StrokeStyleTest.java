/*
 * Checks that DashStyle.fromBorderDashStyle maps every BorderDashStyle constant to the DashStyle
 * of the same name.
 */
package com.aspose.barcode.internal.drawing;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.BorderDashStyle;

import org.junit.Test;

public class StrokeStyleTest {
    @Test
    public void mapsEachBorderDashStyle() {
        for (BorderDashStyle style : BorderDashStyle.values()) {
            assertEquals(style.name(), DashStyle.fromBorderDashStyle(style).name());
        }
    }
}
