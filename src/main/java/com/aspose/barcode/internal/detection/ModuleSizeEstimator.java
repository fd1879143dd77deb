/*
 * Derives an angle for each scan state from the start and end points of its candidate bars and
 * writes it into state.score. estimate uses only the two extreme points of each point set. refine
 * averages the angles of several point pairs taken inward from both ends of the sorted points. In
 * both, the start-side and end-side angles are averaged in AngleUtils normalized form and then
 * denormalized. Each call overwrites score, so when both run on the same state, the later call
 * decides.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.processing.AngleUtils;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.Line;
import com.aspose.barcode.internal.conversion.NumberUtils;

class ModuleSizeEstimator {
    /**
     * minSize is the smallest step between successive points taken from either end in measureRun,
     * and maxSize is the smallest span between the two taken points for their pair to be counted.
     */
    public static class SearchLimits {
        public float minSize = 2.0f;
        public float maxSize = 20.0f;
    }

    /**
     * Runs estimate on each state in list order; refineAll does the same with refine.
     */
    public static void estimateAll(ObjectList<ScanState> states) {
        for (int i = 0; i < states.size(); i++) {
            estimate(states.getItem(i));
        }
    }

    /**
     * Copies of each candidate's bar start and end form two point lists in candidate order;
     * state.index picks the comparator through CornerFinder.angleOf, and the line through each
     * list's extreme pair gives its angle.
     */
    public static void estimate(ScanState state) {
        ObjectList<Point2> startPoints = new ObjectList<Point2>();
        ObjectList<Point2> endPoints = new ObjectList<Point2>();
        for (int i = 0; i < state.candidates.size(); i++) {
            Bar bar = state.candidates.get(i).symbol;
            startPoints.addItem(bar.start.copy());
            endPoints.addItem(bar.end.copy());
        }
        CornerFinder.PointPair corners = CornerFinder.findCornersByIndex(startPoints, state.index);
        float startAngle = pairAngle(corners.first.copy(), corners.second.copy());
        corners = CornerFinder.findCornersByIndex(endPoints, state.index);
        float endAngle = pairAngle(corners.first.copy(), corners.second.copy());
        state.score = AngleUtils.denormalize(NumberUtils.toFloat(Double.valueOf((AngleUtils.normalize(startAngle) + AngleUtils.normalize(endAngle)) / 2.0), 14));
    }

    public static void refineAll(ObjectList<ScanState> states) {
        for (int i = 0; i < states.size(); i++) {
            refine(states.getItem(i));
        }
    }

    /**
     * measureRun takes points by position from the two ends of the list, so each list is first
     * sorted in the direction that the state's index selects.
     */
    public static void refine(ScanState state) {
        ObjectList<Point2> startPoints = new ObjectList<Point2>();
        ObjectList<Point2> endPoints = new ObjectList<Point2>();
        for (int i = 0; i < state.candidates.size(); i++) {
            Bar bar = state.candidates.get(i).symbol;
            startPoints.addItem(bar.start.copy());
            endPoints.addItem(bar.end.copy());
        }
        CornerFinder.sortByIndex(startPoints, state.index);
        float startAngle = measureRun(startPoints, new SearchLimits());
        CornerFinder.sortByIndex(endPoints, state.index);
        float endAngle = measureRun(endPoints, new SearchLimits());
        state.score = AngleUtils.denormalize(NumberUtils.toFloat(Double.valueOf((AngleUtils.normalize(startAngle) + AngleUtils.normalize(endAngle)) / 2.0), 14));
    }

    /**
     * Returns the angle of the line a to b.
     */
    protected static float pairAngle(Point2 a, Point2 b) {
        return NumberUtils.toFloat((new Line(a, b)).getAngle(), 14);
    }

    /**
     * Needs a non-empty sequence; with one point, the outer pair is that point twice. With minSize
     * 2, maxSize 20 and points (0,0) to (30,0) in steps of 1, the outer pair 0–30 counts first,
     * then 2–28 (span 26) and 4–26 (span 22); the next pair, 6–24, spans 18, which is under 20, so
     * three angles are averaged.
     */
    protected static float measureRun(ObjectList<Point2> sequence, SearchLimits limits) {
        float sum = 0.0f;
        float count = 0.0f;

        float angle = pairAngle(sequence.getItem(0).copy(), sequence.getItem(sequence.size() - 1).copy());
        sum += AngleUtils.normalize(angle);
        count++;

        int lowIndex = 1;
        Point2 lowPoint = sequence.getItem(0).copy();
        // lowIndex and highIndex index the next candidates from each end; the outer pair is counted
        // above.
        int highIndex = sequence.size() - 2;
        Point2 highPoint = sequence.getItem(sequence.size() - 1).copy();

        do {
            // move both ends inwards to the next point at least minSize away
            for (int i = lowIndex; i < sequence.size(); i++) {
                Point2 pt = sequence.getItem(i).copy();
                float lowStep = NumberUtils.toFloat(GeometryUtils.distance(lowPoint, pt), 14);
                if (limits.minSize <= lowStep) {
                    lowPoint = pt;
                    // Both indices move past the chosen point, so the next scan from that end
                    // starts just beyond it.
                    lowIndex = ++i;
                    break;
                }
            }
            for (int j = highIndex; 0 <= j; j--) {
                Point2 pt = sequence.getItem(j).copy();
                float highStep = NumberUtils.toFloat(GeometryUtils.distance(highPoint, pt), 14);
                if (limits.minSize <= highStep) {
                    highPoint = pt;
                    highIndex = --j;
                    break;
                }
            }
            float span = NumberUtils.toFloat(GeometryUtils.distance(lowPoint, highPoint), 14);
            // Stops once the taken points are closer than maxSize or the indices have met; the
            // pair just found is then not counted.
            if (span < limits.maxSize || highIndex <= lowIndex)
                break;

            angle = pairAngle(lowPoint.copy(), highPoint.copy());
            sum += AngleUtils.normalize(angle);
            count++;
        } while (lowIndex < highIndex);
        // count is at least 1 because of the outer pair, so the mean never divides by zero.
        return AngleUtils.denormalize(sum / count);
    }
}
