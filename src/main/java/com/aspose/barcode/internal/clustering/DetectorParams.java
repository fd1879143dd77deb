/*
 * Holds tunable detection settings as public mutable fields with defaults; maxAngle (π/6) and
 * angleTolerance (π/90) are in radians.
 */
package com.aspose.barcode.internal.clustering;

public class DetectorParams {
    public int maxIterations = 30;
    public int sampleStep = 3;
    public double maxAngle = Math.PI / 6d;
    public int windowSize = 15;
    public float threshold = 0.9f;
    public double angleTolerance = Math.PI / 90d;
    public int minCount = 2;
    public int minLength = 2;
    public int maxCount = 10;
    public int sampleCount = 10;
    public float ratio = 0.2f;
    public int minVotes = 2;
    public float tolerance = 0.2f;
    public float scale = 2f;
    public int mode = 0;
}
