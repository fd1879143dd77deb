/*
 * Turns a detected barcode candidate, described by the bars found along its left and right sides,
 * into a straightened, trimmed and, when needed, enlarged image of the symbol. layoutOf fits two
 * quadrangles and a module size from the bar endpoints. locate and locateWithParams then either
 * crop the bounding rectangle of the region or resample the region. cropToModules drops nearly
 * blank rows at top and bottom, and scaleImage enlarges small modules. locateFromQuads runs the
 * same crop, trim and scale steps on quadrangles and a module size the caller supplies, and every
 * result records both quadrangles, the final module size and the image.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.processing.AngleUtils;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.processing.Histogram;
import com.aspose.barcode.internal.processing.ImageScaler;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.processing.Intersection;
import com.aspose.barcode.internal.geometry.Line;
import com.aspose.barcode.internal.processing.PerspectiveTransform;
import com.aspose.barcode.internal.geometry.PolygonBuilder;
import com.aspose.barcode.internal.geometry.Quadrangle;
import com.aspose.barcode.internal.conversion.NumberUtils;

public class BarcodeLocator
{
    /**
     * Produces one entry per candidate, in candidate order, because locate never returns null;
     * locateAllDefault differs by dropping rejected candidates.
     */
    public static ObjectList<LocatorResult> locateAllWithCancel(BitMatrix image, ObjectList<RegionCandidate> candidates, CancelToken cancelToken) {
        ObjectList<LocatorResult> results = new ObjectList<LocatorResult>();
        for (int i = 0; i < candidates.size(); ++i) {
            results.addItem(locate(image, candidates.getItem(i), cancelToken));
        }
        return results;
    }
    
    /**
     * Uses the grid quadrangle from layoutOf with no shape check, so every candidate yields a
     * result, with a cancellation check between each stage.
     */
    public static LocatorResult locate(final BitMatrix image, final RegionCandidate regionCandidate, final CancelToken cancelToken) {
        final LocatorResult locatorResult = new LocatorResult();
        cancelToken.checkCancelled(true);
        final LayoutInfo layout = layoutOf(regionCandidate);
        final Dimension size = sizeOf(layout.gridQuad);
        final BarcodeRegion gridQuad = layout.gridQuad;
        cancelToken.checkCancelled(true);
        BitMatrix cropped;
        // Crops when each corner lies within 2 pixels of the matching corner of its bounding
        // rectangle; otherwise the region is resampled so a tilted or skewed region comes out
        // straight.
        if (isNearlyAxisAligned(gridQuad, 2.0)) {
            cropped = cropToRegion(image, gridQuad);
        }
        else {
            // The warp takes the four corners in the order top-left, top-right, bottom-right,
            // bottom-left and fills an output of the size computed by sizeOf.
            cropped = PerspectiveTransform.warp(image, size.copy(), gridQuad.topLeft.copy(), gridQuad.topRight.copy(), gridQuad.bottomRight.copy(), gridQuad.bottomLeft.copy(), (byte) -1);
        }
        cancelToken.checkCancelled(true);
        // The module size from layoutOf sets the binarization window used to find blank rows, and
        // the same size then decides the upscaling factor.
        final BitMatrix trimmed = cropToModules(cropped, layout.moduleSize);
        cancelToken.checkCancelled(true);
        final ScaledImage scaledImage = scaleImage(layout.moduleSize, trimmed);
        // The bounding quad from the bar extremes goes into top and the grid quad that was sampled
        // goes into bottom. The module size is the one after any upscaling.
        locatorResult.top = layout.boundingQuad;
        locatorResult.bottom = gridQuad;
        locatorResult.moduleSize = scaledImage.moduleSize;
        locatorResult.image = scaledImage.image;
        return locatorResult;
    }
    
    /**
     * Skips layoutOf: the caller supplies both quadrangles and the module size, and boundingQuad
     * is only passed through to the result's top field.
     */
    public static LocatorResult locateFromQuads(final BitMatrix image, final BarcodeRegion gridQuad, final BarcodeRegion boundingQuad, final float moduleSize, final CancelToken cancelToken) {
        cancelToken.checkCancelled(true);
        final LocatorResult locatorResult = new LocatorResult();
        final Dimension size = sizeOf(gridQuad);
        BitMatrix cropped;
        if (isNearlyAxisAligned(gridQuad, 2.0)) {
            cropped = cropToRegion(image, gridQuad);
        }
        else {
            cropped = PerspectiveTransform.warp(image, size.copy(), gridQuad.topLeft.copy(), gridQuad.topRight.copy(), gridQuad.bottomRight.copy(), gridQuad.bottomLeft.copy(), (byte) -1);
        }
        cancelToken.checkCancelled(true);
        final BitMatrix trimmed = cropToModules(cropped, moduleSize);
        cancelToken.checkCancelled(true);
        final ScaledImage scaledImage = scaleImage(moduleSize, trimmed);
        locatorResult.top = boundingQuad;
        locatorResult.bottom = gridQuad;
        locatorResult.moduleSize = scaledImage.moduleSize;
        locatorResult.image = scaledImage.image;
        return locatorResult;
    }
    
    /**
     * Calls locateWithParams with fresh default SearchParams for each candidate and keeps only
     * accepted results, so the list can be shorter than candidates and its indices need not match
     * theirs.
     */
    public static ObjectList<LocatorResult> locateAllDefault(final BitMatrix image, final ObjectList<RegionCandidate> candidates, final CancelToken cancelToken) {
        final ObjectList<LocatorResult> results = new ObjectList<LocatorResult>();
        for (int i = 0; i < candidates.size(); ++i) {
            LocatorResult locatorResult = locateWithParams(image, candidates.getItem(i), new SearchParams(), cancelToken);
            if (null != locatorResult) {
                results.addItem(locatorResult);
            }
        }
        return results;
    }
    
    public static LocatorResult locateDefault(final BitMatrix image, final RegionCandidate regionCandidate, final CancelToken cancelToken) {
        return locateWithParams(image, regionCandidate, new SearchParams(), cancelToken);
    }
    
    /**
     * Unlike locate, this checks the grid quadrangle's shape first and returns null when its sides
     * are far from parallel. When the left and right sides differ in length by minSkew or more,
     * the region is rebuilt on the fitted side lines, and a tilted region is cut out by rotation
     * instead of a perspective warp.
     */
    public static LocatorResult locateWithParams(final BitMatrix image, final RegionCandidate regionCandidate, final SearchParams searchParams, final CancelToken cancelToken) {
        final LocatorResult locatorResult = new LocatorResult();
        cancelToken.checkCancelled(true);
        final LayoutInfo layout = layoutOf(regionCandidate);
        // Both side vectors run from top to bottom and are compared as if they started at the
        // origin, so only their direction and length matter, not their position.
        final Vector leftSide = vectorBetween(layout.gridQuad.topLeft, layout.gridQuad.bottomLeft);
        final Vector rightSide = vectorBetween(layout.gridQuad.topRight, layout.gridQuad.bottomRight);
        cancelToken.checkCancelled(true);
        // Reject candidates whose left and right sides are too far from parallel
        if (searchParams.maxSideOffset <= GeometryUtils.distanceToLine(rightSide, new Line(new Vector(0.0f, 0.0f), leftSide))) {
            // Example: a left side of (0,100) and a right side of (5,100) leave the right side's
            // tip 5 pixels from the left side's line, which reaches the default limit of 5 and
            // rejects the candidate.
            return null;
        }
        // Second rejection test: the angle between the two side directions against maxAngle; a
        // value equal to the limit also rejects.
        if (searchParams.maxAngle <= GeometryUtils.angleBetween(new Vector(0.0f, 0.0f), leftSide, rightSide)) {
            return null;
        }
        // The grid quadrangle is kept unless the side lengths differ by minSkew pixels or more,
        // for example sides of 100 and 94 pixels under the default of 5.
        BarcodeRegion barcodeRegion = layout.gridQuad;
        // Sides of clearly different length: rebuild the region from the longest segments
        if (searchParams.minSkew <= MathHelper.abs(GeometryUtils.distance(layout.gridQuad.topLeft, layout.gridQuad.bottomLeft) - GeometryUtils.distance(layout.gridQuad.topRight, layout.gridQuad.bottomRight))) {
            // Each side is extended along its fitted line to cover the other side's corners
            // projected onto it, and the longest span among those points becomes the new side.
            final Edge leftSegment = longestSegment(layout.gridQuad.topLeft.copy(), layout.gridQuad.bottomLeft.copy(), layout.leftLine, layout.gridQuad.topRight.copy(), layout.gridQuad.bottomRight.copy());
            final Edge rightSegment = longestSegment(layout.gridQuad.topRight.copy(), layout.gridQuad.bottomRight.copy(), layout.rightLine, layout.gridQuad.topLeft.copy(), layout.gridQuad.bottomLeft.copy());
            // The four span endpoints are snapped to whole pixels before the region, including its
            // angle, is recomputed from them.
            barcodeRegion = CornerFinder.computeRegion(roundToPixel(leftSegment.start.copy()), roundToPixel(leftSegment.end.copy()), roundToPixel(rightSegment.start.copy()), roundToPixel(rightSegment.end.copy()));
        }
        cancelToken.checkCancelled(true);
        final Dimension size = sizeOf(barcodeRegion);
        BitMatrix cropped;
        // Uses a tighter 1.5 pixel tolerance than locate. The rotated extraction uses only the
        // top-left corner, the region angle and the size, not the other three corners.
        if (isNearlyAxisAligned(barcodeRegion, 1.5)) {
            cropped = cropToRegion(image, barcodeRegion);
        }
        else {
            cropped = ImageTransform.extractRotated(image, size.copy(), GeometryUtils.toVector(barcodeRegion.topLeft), barcodeRegion.angle, (byte) -1, true);
        }
        cancelToken.checkCancelled(true);
        final BitMatrix trimmed = cropToModules(cropped, layout.moduleSize);
        cancelToken.checkCancelled(true);
        final ScaledImage scaledImage = scaleImage(layout.moduleSize, trimmed);
        locatorResult.top = layout.boundingQuad;
        // bottom holds the possibly rebuilt region, so it can differ from layout.gridQuad.
        locatorResult.bottom = barcodeRegion;
        locatorResult.moduleSize = scaledImage.moduleSize;
        locatorResult.image = scaledImage.image;
        return locatorResult;
    }
    
    /**
     * Builds a quadrangle from copy() of each corner, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    protected static Quadrangle toQuad(final BarcodeRegion barcodeRegion) {
        return new Quadrangle(barcodeRegion.topLeft.copy(), barcodeRegion.topRight.copy(), barcodeRegion.bottomRight.copy(), barcodeRegion.bottomLeft.copy());
    }
    
    // Upscales the image by a whole factor when the module size is below 34 pixels
    protected static ScaledImage scaleImage(final float moduleSize, final BitMatrix image) {
        // Example: a module size of 10 gives ceil(34 / 10) = 4, so a 100 x 50 image becomes 400 x
        // 200 and the reported module size 40. A module size of exactly 34 or more returns the
        // input image and size unchanged.
        final float minModuleSize = 34.0f;
        final ScaledImage scaledImage = new ScaledImage();
        scaledImage.moduleSize = moduleSize;
        scaledImage.image = image;
        if (minModuleSize <= moduleSize) {
            return scaledImage;
        }
        final int factor = NumberUtils.toInt(MathHelper.ceiling(minModuleSize / moduleSize), 14);
        final BitMatrix scaled = ImageScaler.resize(image, new Dimension(image.width * factor, image.height * factor));
        scaledImage.moduleSize = moduleSize * factor;
        scaledImage.image = scaled;
        return scaledImage;
    }
    
    /**
     * Axis-aligned bounding rectangle of the four corners, used both for the alignment test and as
     * the crop area.
     */
    protected static Rect2 boundsOf(final BarcodeRegion barcodeRegion) {
        final ObjectList<Point2> corners = new ObjectList<Point2>();
        corners.add(barcodeRegion.topLeft);
        corners.add(barcodeRegion.bottomLeft);
        corners.add(barcodeRegion.topRight);
        corners.add(barcodeRegion.bottomRight);
        return new PolygonBuilder(corners).getBounds().copy();
    }
    
    // Largest distance between a region corner and the matching corner of the rectangle
    protected static double maxCornerDistance(final BarcodeRegion barcodeRegion, final Rect2 bounds) {
        // The far edges use width - 1 and height - 1, treating the rectangle as covering whole
        // pixels inclusively, so a region whose corners are exactly the rectangle's corner pixels
        // scores 0.
        double distance = MathHelper.max(0.0, GeometryUtils.distance(barcodeRegion.topLeft, new Point2(bounds.getX(), bounds.getY())));
        distance = MathHelper.max(distance, GeometryUtils.distance(barcodeRegion.bottomLeft, new Point2(bounds.getX(), bounds.getY() + bounds.getHeight() - 1)));
        distance = MathHelper.max(distance, GeometryUtils.distance(barcodeRegion.topRight, new Point2(bounds.getX() + bounds.getWidth() - 1, bounds.getY())));
        return MathHelper.max(distance, GeometryUtils.distance(barcodeRegion.bottomRight, new Point2(bounds.getX() + bounds.getWidth() - 1, bounds.getY() + bounds.getHeight() - 1)));
    }
    
    /**
     * Example: if tilt puts the top-right corner 2.5 pixels below the top edge of the bounds, the
     * distance is at least 2.5, so a tolerance of 2.0 reports the region as not aligned.
     */
    protected static boolean isNearlyAxisAligned(final BarcodeRegion barcodeRegion, final double tolerance) {
        return maxCornerDistance(barcodeRegion, boundsOf(barcodeRegion)) <= tolerance;
    }
    
    /**
     * Clips the bounding rectangle to the image before cropping, and takes one column off the
     * clipped width, so the crop ends a column short of the clipped bounds.
     */
    protected static BitMatrix cropToRegion(final BitMatrix image, final BarcodeRegion barcodeRegion) {
        final Rect2 rect = ImageTransform.clipToImage(image, boundsOf(barcodeRegion));
        rect.setWidth(rect.getWidth() - 1);
        return ImageTransform.crop(image, rect);
    }
    
    // Removes leading and trailing rows that hold too few dark pixels
    protected static BitMatrix cropToModules(final BitMatrix image, final float moduleSize) {
        // The binarization window is a quarter of the module size, but at least 3: module size 20
        // gives 5, while module size 8 gives 2, which is raised to 3.
        final float halfModule = moduleSize / 2.0f;
        final BitMatrix binary = Binarizer.binarize(image, 0.05f, MathHelper.max(NumberUtils.toInt(Float.valueOf(halfModule * 0.5f), 13), 3));
        final int[] rowSums = Histogram.rowSums(binary);
        // Taking white as 255 and dark as 0, a fully white row sums to width * 255, so a row's
        // shortfall from that sum divided by 255 approximates its count of dark pixels.
        final float whiteRowSum = binary.width * 255;
        final int[] isContent = new int[rowSums.length];
        for (int i = 0; i < rowSums.length; ++i) {
            final float shortfall = MathHelper.abs(whiteRowSum - rowSums[i]);
            final int darkCount = NumberUtils.toInt(shortfall / 255.0f + 0.5f, 13);
            final float darkShare = shortfall / whiteRowSum;
            // A row counts as content only with at least 4 dark pixels and at least 10% of the row
            // dark; at width 100, 12 dark pixels (shortfall 3060, share 0.12) qualify, while 8 do
            // not.
            isContent[i] = 1;
            if (darkCount < 4 || darkShare < 0.1f) {
                isContent[i] = 0;
            }
        }
        int lastEmptyLeadingRow = -1;
        // firstContentRow ends as the index of the first content row.
        for (int j = 0; j < isContent.length && isContent[j] == 0; ++j) {
            // Stops at the first content row; if every row is empty it runs to the end, leaving
            // firstContentRow equal to the row count.
            lastEmptyLeadingRow = j;
        }
        int firstContentRow = lastEmptyLeadingRow + 1;
        int contentEnd = isContent.length;
        // contentEnd ends as one past the last content row, so interior empty rows are kept.
        for (int k = isContent.length - 1; 0 <= k && isContent[k] == 0; --k) {
            // Walks up from the bottom over empty rows; with no content rows this reaches 0, so
            // contentHeight turns negative and the input is returned.
            contentEnd = k;
        }
        final int contentHeight = contentEnd - firstContentRow;
        // If no rows are trimmed, or no row is content, the input matrix itself is returned rather
        // than a copy.
        if (contentHeight == image.height || contentHeight < 1) {
            return image;
        }
        // Rows are copied from the input image, not from the binarized one, so its pixel values
        // are kept; the binary image only decides which rows survive.
        final BitMatrix trimmed = new BitMatrix(image.width, contentHeight);
        final byte[] source = image.data;
        final byte[] target = trimmed.data;
        final int width = trimmed.width;
        for (int y = 0; y < contentHeight; ++y) {
            for (int x = 0; x < width; ++x) {
                // Both matrices have the same width, so one row stride indexes source and target,
                // and only the source row is offset by firstContentRow.
                target[y * width + x] = source[(y + firstContentRow) * width + x];
            }
        }
        return trimmed;
    }
    
    protected static Vector vectorBetween(final Point2 from, final Point2 to) {
        return new Vector(to.getX() - from.getX(), to.getY() - from.getY());
    }
    
    // Longest segment between any two of the given endpoints and the points found for the others on the line
    protected static Edge longestSegment(final Point2 start, final Point2 end, final Line line, final Point2 otherStart, final Point2 otherEnd) {
        // The points are the side's own two endpoints plus the feet of perpendiculars dropped from
        // the other side's endpoints onto the fitted line; a perpendicular with no intersection
        // adds no point. Every ordered pair becomes an edge, so each segment appears twice.
        final ObjectList<Edge> edges = new ObjectList<Edge>();
        final ObjectList<Vector> points = new ObjectList<Vector>();
        points.addItem(GeometryUtils.toVector(start));
        points.addItem(GeometryUtils.toVector(end));
        Intersection intersection = GeometryUtils.intersect(line, GeometryUtils.lineThrough(line.getNormal(), otherStart));
        if (null != intersection) {
            points.addItem(intersection.getPoint().copy());
        }
        intersection = GeometryUtils.intersect(line, GeometryUtils.lineThrough(line.getNormal(), otherEnd));
        if (null != intersection) {
            points.addItem(intersection.getPoint().copy());
        }
        for (int i = 0; i < points.size(); ++i) {
            for (int j = 0; j < points.size(); ++j) {
                if (i != j) {
                    edges.addItem(new Edge(points.getItem(i), points.getItem(j)));
                }
            }
        }
        // There are at least two points, hence at least two edges, so item 0 exists; the strict
        // comparison keeps the first of equally long edges.
        Edge longest = edges.getItem(0);
        for (int j = 0; j < edges.size(); ++j) {
            if (longest.length < edges.getItem(j).length) {
                longest = edges.getItem(j);
            }
        }
        return longest;
    }
    
    protected static Point2 roundToPixel(final Vector vector) {
        return new Point2(NumberUtils.toInt(Float.valueOf(vector.getX() + 0.5f), 13), NumberUtils.toInt(Float.valueOf(vector.getY() + 0.5f), 13));
    }
    
    protected static Dimension sizeOf(final BarcodeRegion barcodeRegion) {
        final double width = MathHelper.max(GeometryUtils.distance(barcodeRegion.topLeft, barcodeRegion.topRight), GeometryUtils.distance(barcodeRegion.bottomLeft, barcodeRegion.bottomRight));
        final double height = MathHelper.max(GeometryUtils.distance(barcodeRegion.topLeft, barcodeRegion.bottomLeft), GeometryUtils.distance(barcodeRegion.topRight, barcodeRegion.bottomRight));
        // Width and height each take the longer of the two opposite sides, rounded to whole
        // pixels. topLeft to topRight runs along the start pattern, which is upright in the
        // output, so it gives the output's height.
        return new Dimension(NumberUtils.toInt(Double.valueOf(height + 0.5), 14), NumberUtils.toInt(Double.valueOf(width + 0.5), 14));
    }
    
    // Weighted mean of the candidate angles
    protected static double averageAngle(final ObjectList<LocatorState> states) {
        // Each angle counts in proportion to its state's meanLength, so longer bars dominate;
        // angles 10 and 20 with weights 3 and 1 give (30 + 20) / 4 = 12.5. An empty list divides
        // zero by zero.
        double totalWeight = 0.0;
        double weightedSum = 0.0;
        for (int i = 0; i < states.size(); ++i) {
            final LocatorState state = states.getItem(i);
            final double weight = state.meanLength;
            final double radians = AngleUtils.toRadians(state.candidate.score);
            totalWeight += weight;
            weightedSum += radians * weight;
        }
        return AngleUtils.toDegrees(weightedSum / totalWeight);
    }
    
    /**
     * Drops perpendiculars from both ends of the first segment onto the line through the other
     * segment and returns the longer one, which measures how far the first segment strays from
     * that line at its ends.
     */
    protected static double maxEndpointDistance(final Point2 start, final Point2 end, final Point2 otherStart, final Point2 otherEnd) {
        final Line segmentLine = new Line(start, end);
        final Line otherLine = new Line(otherStart, otherEnd);
        final Vector foot = new Vector();
        GeometryUtils.intersect(otherLine, GeometryUtils.lineThrough(segmentLine.getNormal(), start), Vector.EMPTY.copy()).copyTo(foot);
        double distance = GeometryUtils.distance(GeometryUtils.toVector(start), foot);
        GeometryUtils.intersect(otherLine, GeometryUtils.lineThrough(segmentLine.getNormal(), end), Vector.EMPTY.copy()).copyTo(foot);
        distance = MathHelper.max(distance, GeometryUtils.distance(GeometryUtils.toVector(end), foot));
        return distance;
    }
    
    protected static LayoutInfo layoutOf(final RegionCandidate regionCandidate) {
        // Collects the start and end point of every bar in every scan state on each side; the
        // lists keep bars from all states together.
        final LayoutInfo layoutInfo = new LayoutInfo();
        final ObjectList<Point2> leftStarts = new ObjectList<Point2>();
        final ObjectList<Point2> leftEnds = new ObjectList<Point2>();
        for (int i = 0; i < regionCandidate.leftSide.size(); ++i) {
            final ScanState candidate = regionCandidate.leftSide.getItem(i).candidate;
            for (int j = 0; j < candidate.candidates.size(); ++j) {
                final Bar bar = candidate.candidates.get(j).symbol;
                leftStarts.addItem(bar.start.copy());
                leftEnds.addItem(bar.end.copy());
            }
        }
        final ObjectList<Point2> rightStarts = new ObjectList<Point2>();
        final ObjectList<Point2> rightEnds = new ObjectList<Point2>();
        for (int k = 0; k < regionCandidate.rightSide.size(); ++k) {
            final ScanState candidate = regionCandidate.rightSide.getItem(k).candidate;
            for (int l = 0; l < candidate.candidates.size(); ++l) {
                final Bar bar = candidate.candidates.get(l).symbol;
                rightStarts.addItem(bar.start.copy());
                rightEnds.addItem(bar.end.copy());
            }
        }
        final double leftAngle = averageAngle(regionCandidate.leftSide);
        final double rightAngle = averageAngle(regionCandidate.rightSide);
        // The outer ends (left starts, right ends) give the bounding quadrangle through
        // findExtremePair at the region angle, while the inner ends (left ends, right starts) give
        // the grid quadrangle through findCorners at each side's weighted angle.
        final CornerFinder.PointPair leftOuter = CornerFinder.findExtremePair(leftStarts, regionCandidate.angle);
        final CornerFinder.PointPair rightOuter = CornerFinder.findExtremePair(rightEnds, regionCandidate.angle);
        final CornerFinder.CornerResult leftInner = CornerFinder.findCorners(leftEnds, leftAngle);
        final CornerFinder.CornerResult rightInner = CornerFinder.findCorners(rightStarts, rightAngle);
        final BarcodeRegion boundingQuad = CornerFinder.computeRegion(leftOuter.first.copy(), leftOuter.second.copy(), rightOuter.first.copy(), rightOuter.second.copy());
        final BarcodeRegion gridQuad = CornerFinder.computeRegion(leftInner.first.copy(), leftInner.second.copy(), rightInner.first.copy(), rightInner.second.copy());
        // The module size is the mean of two gaps: from the midpoint of the left outer pair to the
        // left inner line, and from the midpoint of the right inner pair to the right outer line;
        // gaps of 6 and 8 pixels give 7.
        final double leftDistance = GeometryUtils.distanceToLine(new Vector(((float) leftOuter.first.getX() + leftOuter.second.getX()) / 2.0f, ((float) leftOuter.first.getY() + leftOuter.second.getY()) / 2.0f), new Line(leftInner.first, leftInner.second));
        final double rightDistance = GeometryUtils.distanceToLine(new Vector(((float) rightInner.first.getX() + rightInner.second.getX()) / 2.0f, ((float) rightInner.first.getY() + rightInner.second.getY()) / 2.0f), new Line(rightOuter.first, rightOuter.second));
        final float moduleSize = (NumberUtils.toFloat(leftDistance, 14) + NumberUtils.toFloat(rightDistance, 14)) / 2.0f;
        layoutInfo.leftStarts = leftStarts;
        layoutInfo.leftEnds = leftEnds;
        layoutInfo.rightStarts = rightStarts;
        layoutInfo.rightEnds = rightEnds;
        layoutInfo.boundingQuad = boundingQuad;
        layoutInfo.gridQuad = gridQuad;
        // The inner side lines are kept for locateWithParams, which extends the sides along them
        // in longestSegment.
        layoutInfo.leftLine = leftInner.transform;
        layoutInfo.rightLine = rightInner.transform;
        layoutInfo.moduleSize = moduleSize;
        return layoutInfo;
    }
    
    /**
     * Segment between two vectors copied into fresh objects, with its length computed once in the
     * constructor; later changes to start or end do not update length.
     */
    protected static class Edge
    {
        public Vector start;
        public Vector end;
        public double length;
        
        public Edge(final Vector from, final Vector to) {
            this.start = new Vector();
            this.end = new Vector();
            from.copyTo(this.start);
            to.copyTo(this.end);
            this.length = GeometryUtils.distance(this.start, this.end);
        }
    }
    
    /**
     * Result of scaleImage: the image to decode and the module size measured in that image.
     */
    protected static class ScaledImage
    {
        public float moduleSize;
        public BitMatrix image;
        
        public ScaledImage() {
            this.moduleSize = 0.0f;
            this.image = null;
        }
    }
    
    /**
     * Acceptance limits for locateWithParams; maxSideOffset and minSkew are in image pixels, and
     * maxAngle is compared with the result of GeometryUtils.angleBetween.
     */
    static class SearchParams
    {
        public double maxAngle;
        public double maxSideOffset;
        public double minSkew;
        
        public SearchParams() {
            this.maxAngle = 0.2617993877991494;
            this.maxSideOffset = 5.0;
            this.minSkew = 5.0;
        }
    }
    
    /**
     * Everything layoutOf derives from one candidate: the raw bar endpoints per side, the two
     * quadrangles, the inner side lines and the estimated module size.
     */
    protected static class LayoutInfo
    {
        public ObjectList<Point2> leftStarts;
        public ObjectList<Point2> leftEnds;
        public ObjectList<Point2> rightStarts;
        public ObjectList<Point2> rightEnds;
        public BarcodeRegion boundingQuad;
        public BarcodeRegion gridQuad;
        public Line leftLine;
        public Line rightLine;
        public float moduleSize;
    }
}
