/*
 * Runs under Robolectric because a Caption holds an Android TextPaint. Checks the defaults, checks
 * that a negative space is refused by both the setter and the full constructor, and checks that
 * copy carries every field over.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.text.TextPaint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptionTest {
    @Test
    public void defaultsValidationAndCopy() {
        Caption caption = new Caption();
        assertTrue(caption.getVisible());
        assertEquals("", caption.getText());
        assertEquals(StringAlignment.NEAR, caption.getTextAlign());
        assertEquals(1.0f, caption.getSpace(), 0f);
        // In Android's ARGB int colours, 0xFF000000 is opaque black.
        assertEquals(0xFF000000, caption.getForeColor());
        assertNotNull(caption.getFont());

        assertEquals("Space cannot be negative",
                assertThrows(IllegalArgumentException.class, () -> caption.setSpace(-1)).getMessage());
        // The constructor refuses a fractional negative space too, not only setSpace.
        assertThrows(IllegalArgumentException.class,
                () -> new Caption("x", true, StringAlignment.FAR, -0.5f, 0, null));

        TextPaint font = new TextPaint();
        Caption copy = new Caption("text", false, StringAlignment.CENTER, 2.5f, 0xFF00FF00, font).copy();
        assertEquals("text", copy.getText());
        assertEquals(false, copy.getVisible());
        assertEquals(StringAlignment.CENTER, copy.getTextAlign());
        assertEquals(2.5f, copy.getSpace(), 0f);
        assertEquals(0xFF00FF00, copy.getForeColor());
        // assertSame shows the copy shares the same TextPaint object instead of holding a new one.
        assertSame(font, copy.getFont());
    }
}
