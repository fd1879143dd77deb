/*
 * Holds a barcode caption's text, visibility, alignment, spacing, color and Android TextPaint
 * font. Both shorter constructors delegate to the six-argument one, and that constructor and
 * setSpace both reject a negative space with IllegalArgumentException. copy builds a new Caption
 * from the current fields through the same constructor, so the copy holds the same TextPaint
 * object.
 */
package com.aspose.barcode;

import android.text.TextPaint;

public class Caption {
    private boolean visible = true;
    /**
     * Starts at 0, but every constructor path overwrites it with its color argument.
     */
    private int foreColor = 0;
    private TextPaint font;
    private float space;
    private StringAlignment textAlign;
    private String text;

    public Caption copy() {
        return new Caption(this.text, this.visible, this.textAlign, this.space, this.foreColor, this.font);
    }

    public Caption() {
        // Defaults are empty text, visible, NEAR alignment, space 1.0 and color -16777216, which
        // is 0xFF000000, opaque black as an Android ARGB int.
        this("", true, StringAlignment.NEAR, 1.0F, -16777216, FontHelper.getDefaultFont());
    }

    public Caption(String text) {
        this(text, true, StringAlignment.NEAR, 1.0F, -16777216, FontHelper.getDefaultFont());
    }

    public Caption(String text, boolean visible, StringAlignment alignment, float space, int color, TextPaint font) {
        this.validateSpace(space, "Space");
        this.text = text;
        this.visible = visible;
        this.textAlign = alignment;
        this.space = space;
        this.font = font;
        this.foreColor = color;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public int getForeColor() {
        return this.foreColor;
    }

    public void setForeColor(int value) {
        this.foreColor = value;
    }

    public TextPaint getFont() {
        return this.font;
    }

    public void setFont(TextPaint value) {
        this.font = value;
    }

    public float getSpace() {
        return this.space;
    }

    public void setSpace(float value) {
        this.validateSpace(value, "Space");
        this.space = value;
    }

    public StringAlignment getTextAlign() {
        return this.textAlign;
    }

    public void setTextAlign(StringAlignment value) {
        this.textAlign = value;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    private void validateSpace(float space, String paramName) {
        // Zero is allowed, and only values below 0.0 fail; the message inserts paramName, giving
        // "Space cannot be negative".
        if (space < 0.0F) {
            throw new IllegalArgumentException(com.aspose.barcode.internal.lang.StringHelper.format("{0} cannot be negative", new Object[]{paramName}));
        }
    }
}
