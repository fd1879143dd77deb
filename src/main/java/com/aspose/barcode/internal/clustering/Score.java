/*
 * Mutable index paired with a float score, both zero by default.
 */
package com.aspose.barcode.internal.clustering;

public class Score {
    public int index = 0;
    public float score = 0f;
}
