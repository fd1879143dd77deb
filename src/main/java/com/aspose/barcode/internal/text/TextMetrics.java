package com.aspose.barcode.internal.text;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.conversion.NumberUtils;

/**
 * Size figures for laying out text; every derived size comes from the width, which serves as the
 * base size.
 */
public class TextMetrics {

    private int width;
    private int height;
    private int depth;
    private float scale;
    private boolean bold;
    private int spacing = 0;
    private int padding = 0;
    private float rotation;
    private FontUnit font;

    /**
     * Gets or sets width of text.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Gets or sets height of text.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Gets or sets depth of one char in text
     */
    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {

        this.depth = depth;
    }

    /**
     * Gets scale of text view.
     */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Gets or sets boolean value showing whether the font style is bold.
     */
    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * Gets or sets space between symbols (in code units).
     */
    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Gets or sets prefix's and postfix's data amount (in code units).
     */
    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Divisor applied to the base size to get the cell size.
     */
    private static final float cellDivisor = 3.9F;

    /**
     * Computes area of text
     */
    public int computeArea() {
        // Scale times depth, rounded and converted to int. For example, scale 1.5 and depth 10
        // give 15.
        return NumberUtils.toInt(MathHelper.round(this.getScale() * this.getDepth()), 14);
    }

    public int getBaseSize() {
        return this.getWidth();
    }

    /**
     * The first half uses integer division, so a base size of 39 gives 19 + 5.0 = 24.0, which
     * rounds to 24.
     */
    public int getAscent() {
        return (int) MathHelper.round(this.getBaseSize() / 2 + this.getBaseSize() / 7.8F);
    }

    /**
     * Uses the same formula as the ascent, so the two are always equal.
     */
    public int getDescent() {
        return (int) MathHelper.round(this.getBaseSize() / 2 + this.getBaseSize() / 7.8F);
    }

    public int getCellSize() {
        // A base size of 39 divided by 3.9 gives a cell size of 10.
        return (int) MathHelper.round(this.getBaseSize() / TextMetrics.cellDivisor);
    }

    /**
     * Gets rotation angle.
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * Sets rotation angle.
     */
    public void setRotation(float value) {
        rotation = value;
    }

    public FontUnit getFont() {
        return font;
    }

    public void setFont(FontUnit font) {
        this.font = font;
    }
}
