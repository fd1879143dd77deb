/*
 * Stores a length as a number plus its GraphicsUnit; getPixels converts through millimetres at 96
 * pixels per inch, and setPixels overwrites both value and unit.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.GraphicsUnit;

/**
 * A length: a value in a GraphicsUnit. Pixels are taken at 96 dpi.
 */
public class Unit {
    private static final float PIXELS_PER_INCH = 96f;
    private float value;
    private GraphicsUnit type;

    public Unit(float value, GraphicsUnit type) {
        this.value = value;
        this.type = type;
    }

    public float getMillimeters() {
        switch (type) {
            case PIXEL:
                return value * 25.4f / PIXELS_PER_INCH;
            case POINT:
                return value * 25.4f / 72f;
            case INCH:
                return value * 25.4f;
            default:
                // Units other than pixel, point and inch return the value unchanged.
                return value;
        }
    }

    public float getPixels() {
        // Example: 72 points gives 25.4 mm, then 96 pixels.
        return type == GraphicsUnit.PIXEL ? value : getMillimeters() * PIXELS_PER_INCH / 25.4f;
    }

    public void setPixels(float value) {
        this.value = value;
        this.type = GraphicsUnit.PIXEL;
    }
}
