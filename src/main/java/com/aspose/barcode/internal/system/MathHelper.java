/*
 * Static wrappers that forward each call to java.lang.Math, so signs, NaN and rounding follow
 * Math's rules.
 */
package com.aspose.barcode.internal.system;

/**
 * .NET Math functions.
 */
public final class MathHelper {
    private MathHelper() {
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    /**
     * The float and double min and max return NaN when either argument is NaN.
     */
    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    /**
     * Math.abs of Integer.MIN_VALUE stays negative, because its positive value does not fit in an
     * int.
     */
    public static int abs(int value) {
        return Math.abs(value);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    /**
     * Math.Sign: -1, 0 or 1.
     */
    public static int sign(float value) {
        // Math.signum gives NaN for NaN, and the int cast turns that into 0.
        return (int) Math.signum(value);
    }

    /**
     * Math.Round: halves go to the even neighbour.
     */
    public static double round(double value) {
        // rint gives 2.0 for 2.5 and -2.0 for -2.5, where Math.round would give 3 for 2.5.
        return Math.rint(value);
    }
}
