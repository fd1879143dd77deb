package com.aspose.barcode.internal.clustering;

/**
 * Represents a cluster as a group of values.
 */
public class Cluster {
    /**
     * Values that belong to this cluster.
     */
    public int[] values;

    // Cluster mean value
    public float mean;

    // Count of values in a cluster
    public int count;
}
