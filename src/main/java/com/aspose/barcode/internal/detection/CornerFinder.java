/*
 * Finds where a side of a barcode starts and ends within a point cloud, and orders four corners
 * into an oriented region. findExtremePair picks the first and last points along X or along Y,
 * depending on the angle. findCorners takes samples from both ends of a per-column or per-row
 * reduction of the points, fits the line with the smallest total distance to all points, and
 * projects the two extremes onto that line. computeRegion swaps corners where needed and derives
 * the angle of the top edge. findCorners, findExtremePair, selectByX and selectByY read element 0
 * first, so each needs a non-empty list.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.system.IntHelper;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.Line;
import com.aspose.barcode.internal.conversion.NumberUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CornerFinder {

    /**
     * Raw Comparator that orders points by X, then by Y; compare casts both arguments, so anything
     * that is not a Point2 fails with ClassCastException.
     */
    public static class XFirstComparator implements Comparator {
        public int compareKeys(Point2 a, Point2 b) {
            return compareXThenY(a, b);
        }

        @Override
        public int compare(Object a, Object b) {
            return compareKeys((Point2) a, (Point2) b);
        }

        int compareXThenY(Point2 a, Point2 b) {
            int result;

            if (0 == (result = IntHelper.compare(a.getX(), b.getX()))) {
                result = IntHelper.compare(a.getY(), b.getY());
            }
            return result;
        }

    }

    /**
     * Same as XFirstComparator with the keys swapped: Y first, with X as the tie-break.
     */
    public static class YFirstComparator implements Comparator {
        public int compareKeys(Point2 a, Point2 b) {
            return compareYThenX(a, b);
        }

        @Override
        public int compare(Object a, Object b) {
            return compareKeys((Point2) a, (Point2) b);
        }

        int compareYThenX(Point2 a, Point2 b) {
            int result;

            if (0 == (result = IntHelper.compare(a.getY(), b.getY()))) {
                result = IntHelper.compare(a.getX(), b.getX());
            }
            return result;
        }
    }

    /**
     * Keeps one point per distinct Y, the one with the largest X in that row, and returns copies
     * in ascending Y. For example, (3,5), (7,5) and (2,6) give (7,5) and (2,6).
     */
    protected static List<Point2> selectByY(List<Point2> points) {
        List<Point2> result = new ArrayList<Point2>();
        Comparator cmp = new YFirstComparator();
        int minY = points.get(0).getY();
        int maxY = points.get(0).getY();

        for (int i = 0; i < points.size(); i++) {
            Point2 pt = points.get(i).copy();
            if (pt.getY() < minY)
                minY = pt.getY();
            if (maxY < pt.getY())
                maxY = pt.getY();
        }
        // Slot y - minY holds the point chosen for row y, and isMarked tells a filled slot from an
        // empty one; the arrays grow with the Y range, not with the number of points.
        Point2[] slots = new Point2[maxY - minY + 1];
        boolean[] isMarked = new boolean[slots.length];
        for (int i = 0; i < points.size(); i++) {
            Point2 pt = points.get(i).copy();
            if (!isMarked[pt.getY() - minY]) {
                isMarked[pt.getY() - minY] = true;
                slots[pt.getY() - minY] = pt;
            } else if (cmp.compare(slots[pt.getY() - minY], pt) < 0) {
                slots[pt.getY() - minY] = pt;
            }
        }
        for (int i = 0; i < isMarked.length; i++) {
            if (isMarked[i]) {
                result.add(slots[i].copy());
            }
        }
        return result;
    }

    /**
     * Mirror of selectByY: keeps one point per distinct X, the one with the largest Y, and returns
     * copies in ascending X.
     */
    protected static List<Point2> selectByX(List<Point2> points) {
        List<Point2> result = new ArrayList<Point2>();
        Comparator cmp = new XFirstComparator();
        int minX = points.get(0).getX();
        int maxX = points.get(0).getX();

        for (int i = 0; i < points.size(); i++) {
            Point2 pt = points.get(i);
            if (pt.getX() < minX)
                minX = pt.getX();
            if (maxX < pt.getX())
                maxX = pt.getX();
        }
        Point2[] slots = new Point2[maxX - minX + 1];
        boolean[] isMarked = new boolean[slots.length];
        for (int i = 0; i < points.size(); i++) {
            Point2 pt = points.get(i);
            if (!isMarked[pt.getX() - minX]) {
                isMarked[pt.getX() - minX] = true;
                slots[pt.getX() - minX] = pt.copy();
            } else if (cmp.compare(slots[pt.getX() - minX], pt) < 0) {
                slots[pt.getX() - minX] = pt.copy();
            }
        }
        for (int i = 0; i < isMarked.length; i++) {
            if (isMarked[i]) {
                result.add(slots[i].copy());
            }
        }
        return result;
    }

    /**
     * Candidate lines are every pair of samples plus one line through each sample at the given
     * angle, each scored by GeometryUtils.totalDistance over all points; the lowest score wins,
     * and the result holds both extremes projected onto that line, with the line itself.
     */
    public static CornerResult findCorners(final List<Point2> points, final double angle) {
        // The extremes use the pi / 6 threshold of findExtremePair, while the reduction below
        // switches at pi / 4, so for angles in between the extremes are ordered by Y while the
        // samples are taken per X column.
        final PointPair extremes = findExtremePair(points, angle);
        // 0.7853981633974483 is pi / 4
        List<Point2> pointsByXY = (MathHelper.abs(angle) < 0.7853981633974483) ? CornerFinder.selectByX(points) : CornerFinder.selectByY(points);
        List<Point2> samples = new ArrayList<Point2>();
        samples.add(extremes.first);
        samples.add(extremes.second);
        double diagonalEstimate = GeometryUtils.distance(extremes.first, extremes.second);
        // One fixed offset and two offsets relative to the distance between the extremes: with
        // extremes 50 apart, the thresholds are 2.9, 10 and 15.
        double[] dists = new double[]{2.9, diagonalEstimate * 0.2, diagonalEstimate * 0.3};
        boolean[] added = new boolean[dists.length];
        Point2 reference = pointsByXY.get(0).copy();
        // Walking forward from the first reduced point, each threshold adds the first point whose
        // distance from that start reaches it; one point can meet several thresholds at once and
        // is then added once per threshold, so this end gives at most three samples.
        for (int i = 0; i < pointsByXY.size(); i++) {
            double testDist = GeometryUtils.distance(reference, pointsByXY.get(i));
            for (int j = 0; j < dists.length; j++) {
                if ((added[j] == false) && (dists[j] <= testDist)) {
                    added[j] = true;
                    samples.add(pointsByXY.get(i).copy());
                }
            }
        }
        // The same search runs backwards from the last reduced point with fresh flags, giving at
        // most three more samples, so eight at most in all.
        reference = pointsByXY.get(pointsByXY.size() - 1);
        added = new boolean[dists.length];
        for (int i = pointsByXY.size() - 1; 0 <= i; i--) {
            double testDist = GeometryUtils.distance(reference, pointsByXY.get(i));
            for (int j = 0; j < dists.length; j++) {
                if ((added[j] == false) && (dists[j] <= testDist)) {
                    added[j] = true;
                    samples.add(pointsByXY.get(i).copy());
                }
            }
        }
        List<Candidate> candidates = new ArrayList<Candidate>();
        for (int i = 0; i < samples.size(); i++) {
            // j starts at i, so each unordered pair of samples is built once, and each sample is
            // also paired with itself.
            for (int j = i; j < samples.size(); j++) {
                Candidate c = new Candidate(samples.get(i), samples.get(j));
                c.distance = GeometryUtils.totalDistance(points, c.segment);
                candidates.add(c);
            }
        }
        // One extra line per sample at the supplied angle, so the winner can follow the expected
        // direction instead of passing through two samples.
        for (int i = 0; i < samples.size(); i++) {
            Candidate c = new Candidate();
            c.segment = GeometryUtils.lineThrough(angle, samples.get(i));
            c.distance = GeometryUtils.totalDistance(points, c.segment);
            candidates.add(c);
        }
        // Strict less-than keeps the earliest candidate on a tie, so pair lines win ties against
        // the angle lines added after them.
        Candidate best = candidates.get(0);
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).distance < best.distance) {
                best = candidates.get(i);
            }
        }
        // project the two extreme points onto the best fitting line
        samples.clear();
        samples.add(extremes.first);
        samples.add(extremes.second);
        // Each extreme is dropped perpendicularly onto the best line and rounded by adding 0.5
        // before the integer conversion; set replaces the list entries, so the extremes themselves
        // are not changed.
        for (int i = 0; i < samples.size(); i++) {
            Point2 initial = samples.get(i).copy();
            Line line = GeometryUtils.perpendicularThrough(best.segment.getAngle(), initial);
            Vector projected = GeometryUtils.intersect(best.segment, line, Vector.EMPTY.copy()).copy();
            samples.set(i, new Point2(NumberUtils.toInt(Float.valueOf(projected.getX() + 0.5f), 13), NumberUtils.toInt(Float.valueOf(projected.getY() + 0.5f), 13)));
        }
        return new CornerResult(samples.get(0), samples.get(1), best.segment);
    }

    /**
     * Takes four corners in any arrangement of the two top and the two bottom points, swaps each
     * pair where the tests below require it, and records the angle of the top edge in the result.
     */
    public static BarcodeRegion computeRegion(final Point2 topLeft, final Point2 topRight, final Point2 bottomRight, final Point2 bottomLeft) {
        Vector tl, tr, br, bl;
        BarcodeRegion result = new BarcodeRegion();
        // Half of the smaller distance from topLeft to either bottom corner is the X limit for the
        // rotated bottom corners below.
        double shorterDiagonal = MathHelper.min(GeometryUtils.distance(topLeft, bottomRight), GeometryUtils.distance(topLeft, bottomLeft));
        tl = GeometryUtils.toVector(topLeft);
        tr = GeometryUtils.toVector(topRight);
        Vector verticalPoint = new Vector(tl.getX(), tl.getY() + 100);
        // Angle at tl between the top edge and a point 100 below tl, signed by the X direction of
        // the edge; for tl (0,0) and tr (10,0) the two directions are perpendicular and the sign
        // is positive.
        double angle = MathHelper.sign(tr.getX() - tl.getX()) * GeometryUtils.angleBetween(tl, tr, verticalPoint);
        List<Vector> bottomCorners = new ArrayList<Vector>();
        bottomCorners.add(GeometryUtils.toVector(bottomRight));
        bottomCorners.add(GeometryUtils.toVector(bottomLeft));
        List<Vector> rotatedBottom = ImageTransform.rotate(bottomCorners, tl, angle, true);
        // If either bottom corner, after rotation about tl, lands less than that limit along X, tl
        // and tr are exchanged and the angle is recomputed from the new tl.
        if (rotatedBottom.get(0).getX() < shorterDiagonal / 2 || rotatedBottom.get(1).getX() < shorterDiagonal / 2) {
            tl = GeometryUtils.toVector(topRight);
            tr = GeometryUtils.toVector(topLeft);
            verticalPoint = new Vector(tl.getX(), tl.getY() + 100);
            angle = MathHelper.sign(tr.getX() - tl.getX()) * GeometryUtils.angleBetween(tl, tr, verticalPoint);
        }
        br = GeometryUtils.toVector(bottomRight);
        bl = GeometryUtils.toVector(bottomLeft);
        // After this step br is the bottom corner farther from tl, so it lies across the diagonal;
        // when both distances are equal, the corners stay as given.
        if (GeometryUtils.distance(tl, br) < GeometryUtils.distance(tl, bl)) {
            br = GeometryUtils.toVector(bottomLeft);
            bl = GeometryUtils.toVector(bottomRight);
        }
        // All four corners are rounded by adding 0.5 before NumberUtils.toInt, as in findCorners.
        result.topLeft = new Point2(NumberUtils.toInt(Float.valueOf(tl.getX() + 0.5f), 13), NumberUtils.toInt(Float.valueOf(tl.getY() + 0.5f), 13));
        result.topRight = new Point2(NumberUtils.toInt(Float.valueOf(tr.getX() + 0.5f), 13), NumberUtils.toInt(Float.valueOf(tr.getY() + 0.5f), 13));
        result.bottomRight = new Point2(NumberUtils.toInt(Float.valueOf(br.getX() + 0.5f), 13), NumberUtils.toInt(Float.valueOf(br.getY() + 0.5f), 13));
        result.bottomLeft = new Point2(NumberUtils.toInt(Float.valueOf(bl.getX() + 0.5f), 13), NumberUtils.toInt(Float.valueOf(bl.getY() + 0.5f), 13));
        result.angle = angle;
        return result;
    }

    /**
     * Maps a scan index to a direction: 0 gives pi / 2, 1 gives pi / 4 and 3 gives -pi / 4, and
     * any index outside 0 to 3 falls back to pi / 2.
     */
    public static double angleOf(final int index) {
        double result = 0;
        switch (index) {
            case 0:
                result = 1.5707963267948966;
                break;
            case 1:
                result = 0.7853981633974483;
                break;
            case 2:
                result /= 2;
                break;
            case 3:
                result = -0.7853981633974483;
                break;
            default:
                result = 1.5707963267948966;
                break;
        }
        return result;
    }

    public static void sortByIndex(List<Point2> points, final int index) {
        double angle = angleOf(index);
        sortByAngle(points, angle);
    }

    /**
     * Sorts in place: angles under pi / 6 in magnitude sort by X then Y, all others by Y then X,
     * so the angleOf values pi / 2, pi / 4 and -pi / 4 all sort by Y.
     */
    public static void sortByAngle(List<Point2> points, final double angle) {
        // 0.5235987755982988 is pi / 6
        if (MathHelper.abs(angle) < 0.5235987755982988) {
            java.util.Collections.sort(points, new XFirstComparator());
        } else {
            java.util.Collections.sort(points, new YFirstComparator());
        }
    }

    /**
     * Extreme pair for the direction that angleOf assigns to the index, using the same comparator
     * choice as sortByIndex.
     */
    public static PointPair findCornersByIndex(List<Point2> points, final int index) {
        double angle = angleOf(index);
        return findExtremePair(points, angle);
    }

    /**
     * Chooses the comparator the same way sortByAngle does, so min and max match the first and
     * last points that sort would give; because both tests are strict, duplicates keep their
     * earliest occurrence.
     */
    public static PointPair findExtremePair(List<Point2> points, final double angle) {
        PointPair result = new PointPair();
        Point2 min = points.get(0).copy();
        Point2 max = points.get(0).copy();
        Comparator cmp;
        if (MathHelper.abs(angle) < 0.5235987755982988) {
            cmp = new XFirstComparator();
        } else {
            cmp = new YFirstComparator();
        }
        for (int i = 0; i < points.size(); i++) {
            Point2 testPt = points.get(i).copy();
            if (0 < cmp.compare(min, testPt)) {
                min = testPt;
            }
            if (cmp.compare(max, testPt) < 0) {
                max = testPt;
            }
        }
        result.first = min;
        result.second = max;
        return result;
    }

    /**
     * Holder for two points; the Vector constructor rounds by adding 0.5 and casting, which
     * truncates toward zero, so 1.7 becomes 2 but -1.7 becomes -1.
     */
    static class PointPair {

        public PointPair() {}

        public PointPair(Vector a, Vector b) {
            first = new Point2((int) (a.getX() + 0.5f), (int) (a.getY() + 0.5f));
            second = new Point2((int) (b.getX() + 0.5f), (int) (b.getY() + 0.5f));
        }
        public PointPair(Point2 a, Point2 b) {
            first = a;
            second = b;
        }
        public Point2 first;
        public Point2 second;
    }

    /**
     * Result of findCorners: the constructor stores copies of both points, and transform is the
     * fitted line they were projected onto.
     */
    static class CornerResult extends PointPair {
        public CornerResult() {
        }

        public CornerResult(Point2 a, Point2 b, Line transform) {
            super(a.copy(), b.copy());
            this.transform = transform;
        }

        public Line transform = null;
    }

    /**
     * A line under test and its total distance to all points; the no-argument form is filled in by
     * the caller with a line built from an angle.
     */
    protected static class Candidate {
        public Candidate() {
        }

        public Candidate(Point2 a, Point2 b) {
            this.segment = new Line(a, b);
        }

        public Line segment = null;
        public double distance = 0;
    }

}
