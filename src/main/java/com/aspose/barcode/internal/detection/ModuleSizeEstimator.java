package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.processing.AngleUtils;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.Line;
import com.aspose.barcode.internal.conversion.NumberUtils;

/**
 * Estimates a scan state's score from the angles of lines through bar start points and bar end
 * points.
 */
class ModuleSizeEstimator {
    public static class SearchLimits {
        public float minSize = 2.0f;
        public float maxSize = 20.0f;
    }

    public static void estimateAll(ObjectList<ScanState> states) {
        for (int i = 0; i < states.size(); i++) {
            estimate(states.getItem(i));
        }
    }

    /**
     * Averages the angle of the start-point extreme line and the end-point extreme line;
     * normalizing before averaging keeps angles on one scale.
     */
    public static void estimate(ScanState state) {
        ObjectList<Point2> s1 = new ObjectList<Point2>();
        ObjectList<Point2> s2 = new ObjectList<Point2>();
        for (int i = 0; i < state.candidates.size(); i++) {
            Bar bar = state.candidates.get(i).symbol;
            s1.addItem(bar.start.copy());
            s2.addItem(bar.end.copy());
        }
        CornerFinder.PointPair mt = CornerFinder.findCornersByIndex(s1, state.index);
        float avgX = pairDistance(mt.first.copy(), mt.second.copy());
        mt = CornerFinder.findCornersByIndex(s2, state.index);
        float avgY = pairDistance(mt.first.copy(), mt.second.copy());
        state.score = AngleUtils.denormalize(NumberUtils.toFloat(Double.valueOf((AngleUtils.normalize(avgX) + AngleUtils.normalize(avgY)) / 2.0), 14));
    }

    public static void refineAll(ObjectList<ScanState> states) {
        for (int i = 0; i < states.size(); i++) {
            refine(states.getItem(i));
        }
    }

    public static void refine(ScanState state) {
        ObjectList<Point2> s1 = new ObjectList<Point2>();
        ObjectList<Point2> s2 = new ObjectList<Point2>();
        for (int i = 0; i < state.candidates.size(); i++) {
            Bar bar = state.candidates.get(i).symbol;
            s1.addItem(bar.start.copy());
            s2.addItem(bar.end.copy());
        }
        CornerFinder.sortByIndex(s1, state.index);
        float avgX = measureRun(s1, new SearchLimits());
        CornerFinder.sortByIndex(s2, state.index);
        float avgY = measureRun(s2, new SearchLimits());
        state.score = AngleUtils.denormalize(NumberUtils.toFloat(Double.valueOf((AngleUtils.normalize(avgX) + AngleUtils.normalize(avgY)) / 2.0), 14));
    }

    /**
     * Despite the name, returns the angle of the line a to b, not its length.
     */
    protected static float pairDistance(Point2 a, Point2 b) {
        return NumberUtils.toFloat((new Line(a, b)).getAngle(), 14);
    }

    /**
     * Averages line angles between pairs taken inward from both ends of a sorted sequence. Needs
     * at least one point.
     */
    protected static float measureRun(ObjectList<Point2> sequence, SearchLimits limits) {
        float result = 0.0f;
        float sum = 0.0f;
        float count = 0.0f;

        float tminimalDimension = pairDistance(sequence.getItem(0).copy(), sequence.getItem(sequence.size() - 1).copy());
        sum += AngleUtils.normalize(tminimalDimension);
        count++;

        int _i = 1;
        Point2 tbottomLeft = sequence.getItem(0).copy();
        // _i and _j index the next candidates from each end; the outer pair is counted above.
        int _j = sequence.size() - 2;
        Point2 ttopRightCorner = sequence.getItem(sequence.size() - 1).copy();

        do {
            // move both ends inwards to the next point at least minSize away
            for (int i = _i; i < sequence.size(); i++) {
                Point2 pt = sequence.getItem(i).copy();
                float meanFeatureSize = NumberUtils.toFloat(GeometryUtils.distance(tbottomLeft, pt), 14);
                if (limits.minSize <= meanFeatureSize) {
                    tbottomLeft = pt;
                    _i = ++i;
                    break;
                }
            }
            for (int j = _j; 0 <= j; j--) {
                Point2 pt2 = sequence.getItem(j).copy();
                float meanFeatureSize2 = NumberUtils.toFloat(GeometryUtils.distance(ttopRightCorner, pt2), 14);
                if (limits.minSize <= meanFeatureSize2) {
                    ttopRightCorner = pt2;
                    _j = --j;
                    break;
                }
            }
            float centerMinimalDim = NumberUtils.toFloat(GeometryUtils.distance(tbottomLeft, ttopRightCorner), 14);
            // Stops once the ends are closer than maxSize or the indices cross, so short inner
            // chords never skew the angle average.
            if (centerMinimalDim < limits.maxSize || _j <= _i)
                break;

            tminimalDimension = pairDistance(tbottomLeft.copy(), ttopRightCorner.copy());
            sum += AngleUtils.normalize(tminimalDimension);
            count++;
        } while (_i < _j);
        result = AngleUtils.denormalize(sum / count);
        return result;
    }
}
