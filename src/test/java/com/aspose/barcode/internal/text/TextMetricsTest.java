/*
 * Pins the figures that TextMetrics derives from a width of 39, a scale of 1.5 and a depth of 10:
 * ascent and descent are both 24, the cell size is 10 and the area is 15.
 */
package com.aspose.barcode.internal.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextMetricsTest {
    @Test
    public void figuresFromBaseSizeScaleAndDepth() {
        TextMetrics metrics = new TextMetrics();
        metrics.setWidth(39);
        metrics.setScale(1.5f);
        metrics.setDepth(10);
        assertEquals(24, metrics.getAscent());
        assertEquals(24, metrics.getDescent());
        assertEquals(10, metrics.getCellSize());
        assertEquals(15, metrics.computeArea());
    }
}
