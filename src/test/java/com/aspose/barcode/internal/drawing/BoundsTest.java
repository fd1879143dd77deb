/*
 * Checks that Bounds records the furthest right and bottom edges of whatever is drawn. Edges left
 * of or above zero do not widen the result, a null brush is accepted, and the pen's 2.5 width adds
 * nothing.
 */
package com.aspose.barcode.internal.drawing;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import com.aspose.barcode.Pen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundsTest {
    @Test
    public void measuresFarEdgesOfWhatIsDrawn() {
        Bounds bounds = new Bounds();
        Pen pen = bounds.createPen(0xFF112233, 2.5f);
        bounds.fillRectangle(bounds.createBrush(0), new FloatRect(1.5f, 2f, 3f, 4f));
        assertEquals(4.5f, bounds.getWidth(), 0f);
        assertEquals(6f, bounds.getHeight(), 0f);
        // Rect2 (2, 1, 8, 2) reaches x 10, and the ellipse reaches y 5 + 2 = 7.
        bounds.fillRectangle(null, new Rect2(2, 1, 8, 2));
        bounds.fillEllipse(null, new FloatRect(-5f, 5f, 2f, 2f));
        assertEquals(10f, bounds.getWidth(), 0f);
        assertEquals(7f, bounds.getHeight(), 0f);
        bounds.fillPolygon(null, new Point[] {new Point(12, 3), new Point(-1, 9)});
        // The polygon's point (12, 3) sets width 12; this rectangle's bottom at 10 + 10 sets
        // height 20.
        bounds.drawRectangle(pen, new Rect2(0, 10, 1, 10));
        assertEquals(12f, bounds.getWidth(), 0f);
        assertEquals(20f, bounds.getHeight(), 0f);
    }
}
