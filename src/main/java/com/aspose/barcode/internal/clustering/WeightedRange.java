/*
 * Range that adds a float weight, zero by default.
 */
package com.aspose.barcode.internal.clustering;

public class WeightedRange extends Range {
    public float weight = 0f;
}
