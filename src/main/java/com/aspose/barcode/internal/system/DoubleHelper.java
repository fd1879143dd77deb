/*
 * Wraps Double.compare, which orders NaN above every value and -0.0 below 0.0.
 */
package com.aspose.barcode.internal.system;

/// <summary>
/// Double helpers.
/// </summary>
public final class DoubleHelper {
    private DoubleHelper() {
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
