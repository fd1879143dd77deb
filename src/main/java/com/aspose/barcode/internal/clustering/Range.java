/*
 * Mutable pair of start and end indexes, both zero by default.
 */
package com.aspose.barcode.internal.clustering;

public class Range {
    public int startIndex = 0;
    public int endIndex = 0;
}
