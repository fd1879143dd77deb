/*
 * Holds decoding settings as public mutable fields with default values.
 */
package com.aspose.barcode.internal.sampling;

public class DecodeParams {
    public int maxSamples = 30;
    public int step = 1;
    public float minRatio = 1.7f;
    public float maxRatio = 4.0f;
    public float maxDistance = 12;
}
