package com.aspose.barcode;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Fonts of the library.
 */
public final class FontHelper {
    private FontHelper() {
    }

    /**
     * A new anti-aliased paint with the platform's default typeface and text size.
     */
    public static TextPaint getDefaultFont() {
        // A new paint each call, so callers may change it without affecting others.
        TextPaint font = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        font.setTypeface(Typeface.DEFAULT);
        return font;
    }
}
