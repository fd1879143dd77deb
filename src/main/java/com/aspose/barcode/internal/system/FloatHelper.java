/*
 * Forwards to Float.compare, so NaN sorts last and -0.0 sorts before 0.0.
 */
package com.aspose.barcode.internal.system;

/// <summary>
/// .NET Single.CompareTo.
/// </summary>
public final class FloatHelper {
    private FloatHelper() {
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }
}
