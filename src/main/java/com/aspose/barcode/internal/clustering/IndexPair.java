/*
 * Mutable pair of int indexes, begin and end, both zero by default.
 */
package com.aspose.barcode.internal.clustering;

public class IndexPair {
    public int begin = 0;
    public int end = 0;
}
