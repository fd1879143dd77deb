/*
 * Mutable index paired with a float weight, both zero by default.
 */
package com.aspose.barcode.internal.sampling;

public class Sample {
    public int index = 0;
    public float weight = 0f;
}
