/*
 * Refines a start-phase scan candidate into a located barcode region with its decoded layout.
 * locate runs four steps in order. computeBounds turns the extreme bar start and end points into
 * locatorGrid and moduleSize. fitCandidate builds a detection context from a strip just beyond the
 * grid, from which the layout is decoded. buildQuad projects both grid sides by the column count,
 * rejects spots near a stop pattern and picks the edge pair whose sampled lines switch from mostly
 * nonzero to mostly zero pixels. SearchState carries results between these steps, so the order
 * cannot change.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.detect.ModuleIndexDetector;
import com.aspose.barcode.internal.detect.Pdf417Layout;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.layout.DetectionContext;
import com.aspose.barcode.internal.layout.ScanHelper;
import com.aspose.barcode.internal.layout.ScanRow;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.Line;
import com.aspose.barcode.internal.processing.Projection;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.threading.CancelToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Refines a single detected pattern into a precise {@link LocatorResult}.
 * <p>
 * This class performs geometric refinement of a candidate {@link ScanState}
 * by analyzing the underlying image, computing barcode bounds and decoding
 * the module layout.
 */
public class PatternLocator {
    /**
     * Per-call record: computeBounds fills moduleSize, both centers and locatorGrid, and locate
     * then stores the decoded layout that buildQuad reads.
     */
    protected static class SearchState {
        public ScanState pattern = null;
        public float moduleSize = 0;
        public Vector startCenter = new Vector();
        public Vector endCenter = new Vector();
        public BarcodeRegion locatorGrid = null;
        public Pdf417Layout layout = null;
    }

    /**
     * Attempts to refine a coarse pattern into a {@link LocatorResult}.
     *
     * @param barcodeImage Source bitmap.
     * @param pattern      Initial {@link ScanState} candidate.
     * @param candidateList Full list of detected candidates in the page.
     * @param cancelToken  Cancellation token.
     * @return A located {@link LocatorResult}, or null if recognition fails.
     */
    public static LocatorResult locate(BitMatrix barcodeImage, ScanState pattern,
                                             List<ScanState> candidateList, CancelToken cancelToken) {
        // Only start patterns are refined; stop patterns give null.
        if (pattern.phase != Phase.start)
            return null;

        PatternLocator.SearchState state = new PatternLocator.SearchState();
        state.pattern = pattern;

        cancelToken.checkCancelled(true);

        // Must run before fitCandidate and buildQuad, which both read locatorGrid and moduleSize.
        computeBounds(state, cancelToken);

        cancelToken.checkCancelled(true);

        DetectionContext context = fitCandidate(barcodeImage, state, cancelToken);

        cancelToken.checkCancelled(true);

        // fitCandidate has already filtered the context rows and fixed its mode, so this decode
        // sees only direction-0 rows.
        state.layout = ModuleIndexDetector.decodeWithDefaults(context, cancelToken);
        // A non-positive column count counts as failure; buildQuad multiplies by columns, so it
        // needs a usable value.
        if (state.layout.columns <= 0)
            return null;

        // Null here means a stop pattern sits near the projected end or no edge pair passed the
        // score limits.
        BarcodeRegion quad = buildQuad(barcodeImage, state, candidateList);
        if (null == quad)
            return null;

        // The second region keeps the top corners of locatorGrid and takes the bottom corners of
        // the refined quad; the quad itself is passed as the first region.
        LocatorResult result = BarcodeLocator.locateFromQuads(barcodeImage, quad,
                CornerFinder.computeRegion(state.locatorGrid.topLeft.copy(),
                        state.locatorGrid.topRight.copy(),
                        quad.bottomLeft.copy(), quad.bottomRight.copy()),
                state.moduleSize, cancelToken);
        result.layout = state.layout;
        return result;
    }

    /**
     * Each bar gives its start and end point, and CornerFinder picks the extreme pair of each
     * point set using the pattern score. Those four points become the corners of locatorGrid.
     */
    protected static void computeBounds(SearchState state, CancelToken cancelToken) {
        cancelToken.checkCancelled(true);

        // Step 1. Calculate start and end point of candidate line
        List<Point2> startPoints = new ArrayList<Point2>();
        List<Point2> endPoints = new ArrayList<Point2>();

        List<ScanState.Candidate> segments = state.pattern.candidates;
        for (int i = 0; i < segments.size(); i++) {
            Bar bar = segments.get(i).symbol;
            startPoints.add(bar.start.copy());
            endPoints.add(bar.end.copy());
        }

        cancelToken.checkCancelled(true);

        CornerFinder.PointPair startExtremes = CornerFinder.findExtremePair(startPoints, state.pattern.score);

        cancelToken.checkCancelled(true);

        CornerFinder.PointPair endExtremes = CornerFinder.findExtremePair(endPoints, state.pattern.score);
        Vector startCenter = new Vector((startExtremes.first.getX() + startExtremes.second.getX()) / 2.0f,
                (startExtremes.first.getY() + startExtremes.second.getY()) / 2.0f);
        Vector endCenter = new Vector((endExtremes.first.getX() + endExtremes.second.getX()) / 2.0f,
                (endExtremes.first.getY() + endExtremes.second.getY()) / 2.0f);
        // moduleSize is the center-to-center distance plus one: centers (10,20) and (13,24) are 5
        // apart, giving 6. Every later length scales off this value.
        state.moduleSize = NumberUtils.toFloat(GeometryUtils.distance(startCenter, endCenter), 14) + 1;
        startCenter.copyTo(state.startCenter);
        endCenter.copyTo(state.endCenter);

        cancelToken.checkCancelled(true);

        // Step 2. End and beginning of the barcode.
        state.locatorGrid = CornerFinder.computeRegion(startExtremes.first.copy(),
                startExtremes.second.copy(), endExtremes.first.copy(), endExtremes.second.copy());
    }

    /**
     * Returns null when a stop pattern is near the projected end or findBestPair finds no match.
     * Otherwise returns a region from the grid's bottom corners to the matched edge points.
     */
    protected static BarcodeRegion buildQuad(BitMatrix surface, PatternLocator.SearchState state,
                                       List<ScanState> patterns) {
        // The normal of this bottom edge is the direction in which both sides are extended.
        Line baseEdge = new Line(state.locatorGrid.bottomLeft, state.locatorGrid.bottomRight);

        // Step 1. Calculate centers of potential right and left side of the barcode
        double length = state.moduleSize * (state.layout.columns + 1);
        // length = moduleSize * (columns + 1). With moduleSize 6 and 4 columns, each side point is
        // taken at distance 30 on the normal line through its corner.
        Vector left = GeometryUtils.pointAtDistance(length, GeometryUtils.lineThrough(baseEdge.getNormal(), state.locatorGrid.bottomLeft),
                GeometryUtils.toVector(state.locatorGrid.bottomLeft),
                GeometryUtils.toVector(state.locatorGrid.topLeft), true);
        Vector right = GeometryUtils.pointAtDistance(length, GeometryUtils.lineThrough(baseEdge.getNormal(), state.locatorGrid.bottomRight),
                GeometryUtils.toVector(state.locatorGrid.bottomRight),
                GeometryUtils.toVector(state.locatorGrid.topRight), true);
        // The midpoint of the two projected points is where a neighbouring stop pattern is looked
        // for.
        Vector middle = new Vector((left.getX() + right.getX()) / 2.0f,
                (left.getY() + right.getY()) / 2.0f);
        Line perpendicular = GeometryUtils.lineThrough(baseEdge.getNormal(), middle);

        // Step 2. Check if there is another pattern near the potential end of the barcode
        if (hasNearbyPattern(middle.copy(), perpendicular, state.moduleSize, patterns))
            return null;

        // Step 3. Sample lines around the potential end of the barcode along both edges.
        int noise = MathHelper.max(NumberUtils.toInt(Double.valueOf(3.0 * state.moduleSize / 17.0 + 0.5), 14), 3);

        // noise is at least 3: moduleSize 10 gives 3*10/17+0.5 ≈ 2.26, lifted to 3. Each edge then
        // gets noise+1 samples before length and noise after, 8 in all for noise 3.
        Line leftNormal = GeometryUtils.lineThrough(baseEdge.getNormal(), state.locatorGrid.bottomLeft);
        List<Vector> startSamples = sampleLine(state.locatorGrid.bottomLeft.copy(), state.locatorGrid.topLeft.copy(), leftNormal,
                length, noise + 1, noise);
        Line rightNormal = GeometryUtils.lineThrough(baseEdge.getNormal(), state.locatorGrid.bottomRight);
        List<Vector> endSamples = sampleLine(state.locatorGrid.bottomRight.copy(), state.locatorGrid.topRight.copy(), rightNormal,
                length, noise + 1, noise);

        // Step 4. Try to find a pair of samples on both edges that closely matches.
        PatternLocator.EdgePair edges = findBestPair(surface, startSamples, endSamples, 4,
                state.pattern.mode, 0.6, 0.7);
        if (null == edges)
            return null;

        return CornerFinder.computeRegion(state.locatorGrid.bottomLeft.copy(), state.locatorGrid.bottomRight.copy(),
                GeometryUtils.toPoint(edges.startPoint),
                GeometryUtils.toPoint(edges.endPoint));
    }

    /**
     * Scans sample index pairs whose indexes differ by at most maxOffset and scores the line
     * between them. The previous pair's line should be mostly nonzero and the current pair's
     * mostly zero. The current pair is kept when both scores reach minScore, their mean reaches
     * minBalance and the mean beats every earlier one. Returns null when nothing qualifies.
     */
    protected static EdgePair findBestPair(BitMatrix surface, List<Vector> startSamples, List<Vector> endSamples,
                                           int maxOffset, byte mode, double minScore, double minBalance) {
        // Starts below any possible mean, so the first qualifying pair is always taken.
        double bestBalance = -1.0;
        PatternLocator.EdgePair edges = null;

        // Indexes start at 1 because each pair is judged together with the pair one step back.
        for (int i = 1; i < startSamples.size(); i++) {
            for (int j = 1; j < endSamples.size(); j++) {
                if (maxOffset < MathHelper.abs(i - j))
                    continue;

                double startScore = scoreBetween(surface, startSamples.get(i - 1).copy(),
                        endSamples.get(j - 1).copy(), mode);
                double endScore = 1.0 - scoreBetween(surface, startSamples.get(i).copy(),
                        endSamples.get(j).copy(), mode);
                // Example: startScore 0.8 and endScore 0.7 give 0.75, which passes the limits 0.6
                // and 0.7 used by buildQuad.
                double balance = (startScore + endScore) / 2.0;

                if (startScore < minScore || endScore < minScore
                        || balance < minBalance)
                    continue;

                // The strict comparison keeps the earliest pair, by i and then j, when means are
                // equal.
                if (bestBalance < balance) {
                    bestBalance = balance;
                    edges = new PatternLocator.EdgePair(startSamples.get(i).copy(),
                            endSamples.get(j).copy());
                }
            }
        }

        return edges;
    }

    /**
     * Returns the ratio of nonzero bytes among the binarized pixels sampled along the line from
     * start to end, in 0..1. For example, 3 nonzero out of 4 gives 0.75.
     */
    protected static double scoreBetween(BitMatrix surface, Vector start, Vector end, byte mode) {
        byte[] pixels = Binarizer.binarize(Projection.extract(surface,
                GeometryUtils.toPoint(start), GeometryUtils.toPoint(end),
                (byte) 0xFF), mode).data;
        int lightPixels = 0;

        for (int i = 0; i < pixels.length; i++) {
            if (0 < (pixels[i] & 0xFF))
                ++lightPixels;
        }

        // An empty projection returns 0 instead of dividing by zero.
        if (0 == pixels.length)
            return 0;

        return (double) lightPixels / pixels.length;
    }

    /**
     * Returns backward + forward + 1 points, one for each offset from -backward through forward,
     * each at distance length + offset along the normal. The points are listed by increasing
     * offset.
     */
    protected static List<Vector> sampleLine(Point2 start, Point2 end, Line normal,
                                       double length, int backward, int forward) {
        List<Vector> values = new ArrayList<Vector>();

        for (int i = -backward; i <= forward; i++) {
            values.add(GeometryUtils.pointAtDistance(length + i, normal, GeometryUtils.toVector(start),
                    GeometryUtils.toVector(end), true));
        }

        return values;
    }

    /**
     * Only stop-phase patterns count. A pattern is near when its bounding-box center lies closer
     * than patternWidth/2 to the normal line and closer than 2*patternWidth to point; for
     * patternWidth 6 that means within 3 and 12.
     */
    protected static boolean hasNearbyPattern(Vector point, Line normal, float patternWidth,
                                              List<ScanState> patterns) {
        for (int i = 0; i < patterns.size(); i++) {
            ScanState pattern = patterns.get(i);
            if (pattern.phase != Phase.stop)
                continue;

            Rect2 position = pattern.source.build().getBounds();
            Vector center = new Vector(position.getX() + position.getWidth() / 2.0f,
                    position.getY() + position.getHeight() / 2.0f);
            double normalDist = GeometryUtils.distanceToLine(center, normal);
            double pointDist = GeometryUtils.distance(point, center);

            if (normalDist < patternWidth / 2.0f && pointDist < patternWidth * 2.0f)
                return true;
        }

        return false;
    }

    /**
     * Builds a strip from the grid's bottom corners to points moduleSize*2 along the side normals.
     * It locates that strip with the same quad as both regions and turns the result into the
     * detection context that locate decodes.
     */
    protected static DetectionContext fitCandidate(BitMatrix barcodeImage, SearchState state,
                                                          CancelToken cancelToken) {
        Line baseEdge = new Line(state.locatorGrid.bottomLeft, state.locatorGrid.bottomRight);

        double length = state.moduleSize * 2.0f;
        Point2 start = GeometryUtils.pointAtDistance(length, GeometryUtils.lineThrough(baseEdge.getNormal(), state.locatorGrid.bottomLeft),
                state.locatorGrid.bottomLeft, state.locatorGrid.topLeft, true);
        Point2 end = GeometryUtils.pointAtDistance(length, GeometryUtils.lineThrough(baseEdge.getNormal(), state.locatorGrid.bottomRight),
                state.locatorGrid.bottomRight, state.locatorGrid.topRight, true);
        BarcodeRegion candidate = CornerFinder.computeRegion(state.locatorGrid.bottomLeft.copy(), state.locatorGrid.bottomRight.copy(),
                start.copy(), end.copy());

        cancelToken.checkCancelled(true);

        LocatorResult located = BarcodeLocator.locateFromQuads(barcodeImage, candidate, candidate,
                state.moduleSize, cancelToken);

        cancelToken.checkCancelled(true);

        DetectionContext context = ScanHelper.buildContext(located, cancelToken);

        // Keep only the rows with direction 0
        List<ScanRow> rows = new ArrayList<ScanRow>();
        // Rows with any other direction are dropped before decoding.
        for (int i = 0; i < context.rows.size(); i++) {
            if (0 == context.rows.get(i).direction)
                rows.add(context.rows.get(i));
        }

        context.rows = rows;
        // These settings are read when locate passes the context to decodeWithDefaults.
        context.mode = 1;
        context.autoMode = false;
        return context;
    }

    /**
     * Holds the matched sample points on the start and end edge; the constructor copies both
     * vectors into its own fields.
     */
    protected static class EdgePair {
        public Vector startPoint = new Vector();
        public Vector endPoint = new Vector();

        public EdgePair(Vector start, Vector end) {
            start.copyTo(startPoint);
            end.copyTo(endPoint);
        }
    }
}
