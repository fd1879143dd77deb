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
    public static ObjectList<LocatorResult> locateAllWithCancel(BitMatrix image, ObjectList<RegionCandidate> candidates, CancelToken cancelledToken) {
        ObjectList<LocatorResult> list = new ObjectList<LocatorResult>();
        for (int i = 0; i < candidates.size(); ++i) {
            list.addItem(locate(image, candidates.getItem(i), cancelledToken));
        }
        return list;
    }
    
    /**
     * Cancellation is checked between the costly stages so a cancelled search stops before the
     * next crop, warp or scale.
     */
    public static LocatorResult locate(final BitMatrix image, final RegionCandidate regionCandidate, final CancelToken cancelToken) {
        final LocatorResult locatorResult = new LocatorResult();
        cancelToken.checkCancelled(true);
        final LayoutInfo calculateLayout = layoutOf(regionCandidate);
        // The output size is taken from the grid quad before any crop, so the warped image keeps
        // the longer side lengths.
        final Dimension size = sizeOf(calculateLayout.gridQuad);
        final BarcodeRegion gridQuad = calculateLayout.gridQuad;
        cancelToken.checkCancelled(true);
        BitMatrix cropToRegion;
        // If every corner lies within 2 pixels of its bounding-box corner, the region is treated
        // as axis-aligned and cropped directly. Otherwise it is perspective-warped onto a
        // rectangle of the computed size.
        if (isWithin(gridQuad, 2.0)) {
            cropToRegion = cropToRegion(image, gridQuad);
        }
        else {
            cropToRegion = PerspectiveTransform.warp(image, size.copy(), gridQuad.topLeft.copy(), gridQuad.topRight.copy(), gridQuad.bottomRight.copy(), gridQuad.bottomLeft.copy(), (byte) -1);
        }
        cancelToken.checkCancelled(true);
        final BitMatrix cropToModules = cropToModules(cropToRegion, calculateLayout.moduleSize);
        cancelToken.checkCancelled(true);
        final ScaledImage scaledImage = scaleImage(calculateLayout.moduleSize, cropToModules);
        // The bounding quad from the bar extremes goes into top and the grid quad that was sampled
        // goes into bottom. The score is the module size after any upscaling.
        locatorResult.top = calculateLayout.boundingQuad;
        locatorResult.bottom = gridQuad;
        locatorResult.score = scaledImage.scale;
        locatorResult.image = scaledImage.image;
        return locatorResult;
    }
    
    /**
     * This works like locate, but the caller supplies both quads and the module size, so no layout
     * is computed from a candidate.
     */
    public static LocatorResult locateFromQuads(final BitMatrix image, final BarcodeRegion gridQuad, final BarcodeRegion boundingQuad, final float moduleSize, final CancelToken cancelToken) {
        cancelToken.checkCancelled(true);
        final LocatorResult locatorResult = new LocatorResult();
        final Dimension size = sizeOf(gridQuad);
        BitMatrix cropToRegion;
        if (isWithin(gridQuad, 2.0)) {
            cropToRegion = cropToRegion(image, gridQuad);
        }
        else {
            cropToRegion = PerspectiveTransform.warp(image, size.copy(), gridQuad.topLeft.copy(), gridQuad.topRight.copy(), gridQuad.bottomRight.copy(), gridQuad.bottomLeft.copy(), (byte) -1);
        }
        cancelToken.checkCancelled(true);
        final BitMatrix cropToModules = cropToModules(cropToRegion, moduleSize);
        cancelToken.checkCancelled(true);
        final ScaledImage scaledImage = scaleImage(moduleSize, cropToModules);
        locatorResult.top = boundingQuad;
        locatorResult.bottom = gridQuad;
        locatorResult.score = scaledImage.scale;
        locatorResult.image = scaledImage.image;
        return locatorResult;
    }
    
    public static ObjectList<LocatorResult> locateAllDefault(final BitMatrix bitMatrix, final ObjectList<RegionCandidate> list, final CancelToken cancelToken) {
        final ObjectList<LocatorResult> list2 = new ObjectList<LocatorResult>();
        for (int i = 0; i < list.size(); ++i) {
            // A fresh SearchParams with its defaults is used for each candidate. Candidates that
            // fail the geometry checks return null and are left out of the result.
            LocatorResult locatorResult = locateWithParams(bitMatrix, list.getItem(i), new SearchParams(), cancelToken);
            if (null != locatorResult) {
                list2.addItem(locatorResult);
            }
        }
        return list2;
    }
    
    public static LocatorResult locateDefault(final BitMatrix bitMatrix, final RegionCandidate regionCandidate, final CancelToken cancelToken) {
        return locateWithParams(bitMatrix, regionCandidate, new SearchParams(), cancelToken);
    }
    
    /**
     * The result is null when the left and right edges are too far from parallel, which the caller
     * must handle.
     */
    public static LocatorResult locateWithParams(final BitMatrix image, final RegionCandidate regionCandidate, final SearchParams searchParams, final CancelToken cancelToken) {
        final LocatorResult locatorResult = new LocatorResult();
        cancelToken.checkCancelled(true);
        final LayoutInfo calculateLayout = layoutOf(regionCandidate);
        final Vector vectorBetween = vectorBetween(calculateLayout.gridQuad.topLeft, calculateLayout.gridQuad.bottomLeft);
        final Vector vectorBetween2 = vectorBetween(calculateLayout.gridQuad.topRight, calculateLayout.gridQuad.bottomRight);
        cancelToken.checkCancelled(true);
        // Reject candidates whose left and right sides are too far from parallel
        if (searchParams.minWidth <= GeometryUtils.distanceToLine(vectorBetween2, new Line(new Vector(0.0f, 0.0f), vectorBetween))) {
            return null;
        }
        // maxAngle is in radians. The default of 0.2617993877991494 is pi/12, which is 15 degrees.
        if (searchParams.maxAngle <= GeometryUtils.angleBetween(new Vector(0.0f, 0.0f), vectorBetween, vectorBetween2)) {
            return null;
        }
        BarcodeRegion barcodeRegion = calculateLayout.gridQuad;
        // Sides of clearly different length: rebuild the region from the longest segments
        if (searchParams.minSkew <= MathHelper.abs(GeometryUtils.distance(calculateLayout.gridQuad.topLeft, calculateLayout.gridQuad.bottomLeft) - GeometryUtils.distance(calculateLayout.gridQuad.topRight, calculateLayout.gridQuad.bottomRight))) {
            // Each side is extended to the longest span covered by its own endpoints and the
            // opposite side's endpoints projected onto it.
            final Edge longestSegment = longestSegment(calculateLayout.gridQuad.topLeft.copy(), calculateLayout.gridQuad.bottomLeft.copy(), calculateLayout.leftLine, calculateLayout.gridQuad.topRight.copy(), calculateLayout.gridQuad.bottomRight.copy());
            final Edge longestSegment2 = longestSegment(calculateLayout.gridQuad.topRight.copy(), calculateLayout.gridQuad.bottomRight.copy(), calculateLayout.rightLine, calculateLayout.gridQuad.topLeft.copy(), calculateLayout.gridQuad.bottomLeft.copy());
            // Segment ends are rounded to whole pixels before the region is rebuilt.
            barcodeRegion = CornerFinder.computeRegion(roundToPixel(longestSegment.start.copy()), roundToPixel(longestSegment.end.copy()), roundToPixel(longestSegment2.start.copy()), roundToPixel(longestSegment2.end.copy()));
        }
        cancelToken.checkCancelled(true);
        final Dimension size = sizeOf(barcodeRegion);
        BitMatrix cropToRegion;
        // This path uses a tighter 1.5-pixel threshold than the quad paths. When the region is not
        // axis-aligned, it is extracted by rotation about the top-left corner using the region
        // angle, not by a perspective warp.
        if (isWithin(barcodeRegion, 1.5)) {
            cropToRegion = cropToRegion(image, barcodeRegion);
        }
        else {
            cropToRegion = ImageTransform.extractRotated(image, size.copy(), GeometryUtils.toVector(barcodeRegion.topLeft), barcodeRegion.angle, (byte) -1, true);
        }
        cancelToken.checkCancelled(true);
        final BitMatrix cropToModules = cropToModules(cropToRegion, calculateLayout.moduleSize);
        cancelToken.checkCancelled(true);
        final ScaledImage scaledImage = scaleImage(calculateLayout.moduleSize, cropToModules);
        locatorResult.top = calculateLayout.boundingQuad;
        locatorResult.bottom = barcodeRegion;
        locatorResult.score = scaledImage.scale;
        locatorResult.image = scaledImage.image;
        return locatorResult;
    }
    
    protected static Quadrangle toQuad(final BarcodeRegion barcodeRegion) {
        return new Quadrangle(barcodeRegion.topLeft.copy(), barcodeRegion.topRight.copy(), barcodeRegion.bottomRight.copy(), barcodeRegion.bottomLeft.copy());
    }
    
    // Upscales the image by a whole factor when the module size is below 34 pixels
    protected static ScaledImage scaleImage(final float n, final BitMatrix bitMatrix) {
        final float n2 = 34.0f;
        final ScaledImage scaledImage = new ScaledImage();
        scaledImage.scale = n;
        scaledImage.image = bitMatrix;
        if (n2 <= n) {
            return scaledImage;
        }
        final int factor = NumberUtils.toInt(MathHelper.ceiling(n2 / n), 14);
        final BitMatrix scaled = ImageScaler.resize(bitMatrix, new Dimension(bitMatrix.width * factor, bitMatrix.height * factor));
        scaledImage.scale = n * factor;
        scaledImage.image = scaled;
        return scaledImage;
    }
    
    /**
     * This is the axis-aligned bounding rectangle of the four region corners.
     */
    protected static Rect2 computeRegion(final BarcodeRegion barcodeRegion) {
        final ObjectList<Point2> list = new ObjectList<Point2>();
        list.add(barcodeRegion.topLeft);
        list.add(barcodeRegion.bottomLeft);
        list.add(barcodeRegion.topRight);
        list.add(barcodeRegion.bottomRight);
        return new PolygonBuilder(list).getBounds().copy();
    }
    
    // Largest distance between a region corner and the matching corner of the rectangle
    protected static double sumCornerDistances(final BarcodeRegion barcodeRegion, final Rect2 rect2) {
        double max1 = MathHelper.max(0.0, GeometryUtils.distance(barcodeRegion.topLeft, new Point2(rect2.getX(), rect2.getY())));
        double max2 = MathHelper.max(max1, GeometryUtils.distance(barcodeRegion.bottomLeft, new Point2(rect2.getX(), rect2.getY() + rect2.getHeight() - 1)));
        double max3 = MathHelper.max(max2, GeometryUtils.distance(barcodeRegion.topRight, new Point2(rect2.getX() + rect2.getWidth() - 1, rect2.getY())));
        double max4 = MathHelper.max(max3, GeometryUtils.distance(barcodeRegion.bottomRight, new Point2(rect2.getX() + rect2.getWidth() - 1, rect2.getY() + rect2.getHeight() - 1)));
        return max4;
    }
    
    protected static boolean isWithin(final BarcodeRegion barcodeRegion, final double n) {
        // The result is true when the quad is close enough to its bounding box to be cropped
        // without resampling.
        return sumCornerDistances(barcodeRegion, computeRegion(barcodeRegion)) <= n;
    }
    
    protected static BitMatrix cropToRegion(final BitMatrix bitMatrix, final BarcodeRegion barcodeRegion) {
        // The bounds are clipped to the image before cropping, and the rightmost column of the
        // clipped rectangle is dropped.
        final Rect2 rect = ImageTransform.clipToImage(bitMatrix, computeRegion(barcodeRegion));
        rect.setWidth(rect.getWidth() - 1);
        return ImageTransform.crop(bitMatrix, rect);
    }
    
    // Removes leading and trailing rows that hold too few dark pixels
    protected static BitMatrix cropToModules(final BitMatrix bitMatrix, final float n) {
        final float n2 = n / 2.0f;
        // The binarization window is a quarter of the module size, and never below 3. Example: a
        // module size of 10 gives int(2.5) = 2, which is raised to 3.
        final BitMatrix binarizeGlobal = Binarizer.binarize(bitMatrix, 0.05f, MathHelper.max(NumberUtils.toInt(Float.valueOf(n2 * 0.5f), 13), 3));
        final int[] rowSums = Histogram.rowSums(binarizeGlobal);
        // This is the row sum of an all-white row. The darkness of a row is how far its sum falls
        // short of this value.
        final float n3 = binarizeGlobal.width * 255;
        final int[] array = new int[rowSums.length];
        for (int i = 0; i < rowSums.length; ++i) {
            final float n4 = MathHelper.abs(n3 - rowSums[i]);
            // The shortfall divided by 255 and rounded gives the number of dark pixels in the row.
            final int darkCount = NumberUtils.toInt(n4 / 255.0f + 0.5f, 13);
            final float n5 = n4 / n3;
            array[i] = 1;
            // A row counts as content only with at least 4 dark pixels and at least 10% of the
            // width dark. Example: at width 100, a row needs 10 dark pixels.
            if (darkCount < 4 || n5 < 0.1f) {
                array[i] = 0;
            }
        }
        int n6 = -1;
        // n7 ends as the index of the first content row.
        for (int j = 0; j < array.length && array[j] == 0; ++j) {
            n6 = j;
        }
        int n7 = n6 + 1;
        int n8 = array.length;
        // n8 ends as one past the last content row, so interior empty rows are kept.
        for (int k = array.length - 1; 0 <= k && array[k] == 0; --k) {
            n8 = k;
        }
        final int n9 = n8 - n7;
        // If no rows are trimmed, or no row is content, the input matrix itself is returned rather
        // than a copy.
        if (n9 == bitMatrix.height || n9 < 1) {
            return bitMatrix;
        }
        final BitMatrix bitMatrix2 = new BitMatrix(bitMatrix.width, n9);
        final byte[] source = bitMatrix.data;
        final byte[] target = bitMatrix2.data;
        final int width = bitMatrix2.width;
        for (int l = 0; l < n9; ++l) {
            for (int n10 = 0; n10 < width; ++n10) {
                // Rows are copied in row-major order with the original width, offset by the number
                // of trimmed leading rows.
                target[l * width + n10] = source[(l + n7) * width + n10];
            }
        }
        return bitMatrix2;
    }
    
    protected static Vector vectorBetween(final Point2 point2, final Point2 point3) {
        return new Vector(point3.getX() - point2.getX(), point3.getY() - point2.getY());
    }
    
    // Longest segment between any two of the given endpoints and the points found for the others on the line
    protected static Edge longestSegment(final Point2 point2, final Point2 point3, final Line line, final Point2 point4, final Point2 point5) {
        final ObjectList<Edge> list = new ObjectList<Edge>();
        final ObjectList<Vector> list2 = new ObjectList<Vector>();
        list2.addItem(GeometryUtils.toVector(point2));
        list2.addItem(GeometryUtils.toVector(point3));
        Intersection intersection = GeometryUtils.intersect(line, GeometryUtils.lineThrough(line.getNormal(), point4));
        if (null != intersection) {
            list2.addItem(intersection.getPoint().copy());
        }
        intersection = GeometryUtils.intersect(line, GeometryUtils.lineThrough(line.getNormal(), point5));
        if (null != intersection) {
            list2.addItem(intersection.getPoint().copy());
        }
        for (int i = 0; i < list2.size(); ++i) {
            for (int n = 0; n < list2.size(); ++n) {
                // Both orders of each pair are added. This does not change the longest length, and
                // the first pair found at that length is kept.
                if (i != n) {
                    list.addItem(new Edge(list2.getItem(i), list2.getItem(n)));
                }
            }
        }
        Edge longest = list.getItem(0);
        for (int j = 0; j < list.size(); ++j) {
            if (longest.length < list.getItem(j).length) {
                longest = list.getItem(j);
            }
        }
        return longest;
    }
    
    protected static Point2 roundToPixel(final Vector vector) {
        // Adding 0.5 before conversion rounds to the nearest pixel for non-negative coordinates.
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
    protected static double averageAngle(final ObjectList<LocatorState> list) {
        double n = 0.0;
        double n2 = 0.0;
        for (int i = 0; i < list.size(); ++i) {
            final LocatorState state = list.getItem(i);
            final double meanAngle = state.meanAngle;
            final double radians = AngleUtils.toRadians(state.candidate.score);
            n += meanAngle;
            n2 += radians * meanAngle;
        }
        return AngleUtils.toDegrees(n2 / n);
    }
    
    /**
     * This returns the larger perpendicular distance from either endpoint of the first segment to
     * the line through the second. An endpoint whose perpendicular has no intersection is measured
     * against the default vector.
     */
    protected static double intersectionAngle(final Point2 point2, final Point2 point3, final Point2 point4, final Point2 point5) {
        final Line line = new Line(point2, point3);
        final Line line2 = new Line(point4, point5);
        final Vector vector = new Vector();
        GeometryUtils.intersect(line2, GeometryUtils.lineThrough(line.getNormal(), point2), Vector.EMPTY.copy()).copyTo(vector);
        double n = GeometryUtils.distance(GeometryUtils.toVector(point2), vector);
        GeometryUtils.intersect(line2, GeometryUtils.lineThrough(line.getNormal(), point3), Vector.EMPTY.copy()).copyTo(vector);
        n = MathHelper.max(n, GeometryUtils.distance(GeometryUtils.toVector(point3), vector));
        return n;
    }
    
    /**
     * Bar starts and ends are gathered separately for the left and right sides. The outer corners
     * come from the left starts and the right ends, and the grid corners from the left ends and
     * the right starts.
     */
    protected static LayoutInfo layoutOf(final RegionCandidate regionCandidate) {
        final LayoutInfo layoutInfo = new LayoutInfo();
        final ObjectList<Point2> list = new ObjectList<Point2>();
        final ObjectList<Point2> list2 = new ObjectList<Point2>();
        for (int i = 0; i < regionCandidate.leftSide.size(); ++i) {
            final ScanState candidate = regionCandidate.leftSide.getItem(i).candidate;
            for (int j = 0; j < candidate.candidates.size(); ++j) {
                final Bar bar = candidate.candidates.get(j).symbol;
                list.addItem(bar.start.copy());
                list2.addItem(bar.end.copy());
            }
        }
        final ObjectList<Point2> list3 = new ObjectList<Point2>();
        final ObjectList<Point2> list4 = new ObjectList<Point2>();
        for (int k = 0; k < regionCandidate.rightSide.size(); ++k) {
            final ScanState candidate2 = regionCandidate.rightSide.getItem(k).candidate;
            for (int l = 0; l < candidate2.candidates.size(); ++l) {
                final Bar bar2 = candidate2.candidates.get(l).symbol;
                list3.addItem(bar2.start.copy());
                list4.addItem(bar2.end.copy());
            }
        }
        final double averageAngle = averageAngle(regionCandidate.leftSide);
        final double averageAngle2 = averageAngle(regionCandidate.rightSide);
        final CornerFinder.PointPair extremePair = CornerFinder.findExtremePair(list, regionCandidate.tolerance);
        final CornerFinder.PointPair extremePair2 = CornerFinder.findExtremePair(list4, regionCandidate.tolerance);
        final CornerFinder.CornerResult corners = CornerFinder.findCorners(list2, averageAngle);
        final CornerFinder.CornerResult corners2 = CornerFinder.findCorners(list3, averageAngle2);
        final BarcodeRegion computeRegion = CornerFinder.computeRegion(extremePair.first.copy(), extremePair.second.copy(), extremePair2.first.copy(), extremePair2.second.copy());
        final BarcodeRegion computeRegion2 = CornerFinder.computeRegion(corners.first.copy(), corners.second.copy(), corners2.first.copy(), corners2.second.copy());
        // Each distance runs from the midpoint of one side's segment to the line of the other
        // segment on that side.
        final double leftDistance = GeometryUtils.distanceToLine(new Vector(((float) extremePair.first.getX() + extremePair.second.getX()) / 2.0f, ((float) extremePair.first.getY() + extremePair.second.getY()) / 2.0f), new Line(corners.first, corners.second));
        final double rightDistance = GeometryUtils.distanceToLine(new Vector(((float) corners2.first.getX() + corners2.second.getX()) / 2.0f, ((float) corners2.first.getY() + corners2.second.getY()) / 2.0f), new Line(extremePair2.first, extremePair2.second));
        // The module size is the mean of the left and right distances.
        final float n = (NumberUtils.toFloat(leftDistance, 14) + NumberUtils.toFloat(rightDistance, 14)) / 2.0f;
        layoutInfo.leftPoints = list;
        layoutInfo.rightPoints = list2;
        layoutInfo.topPoints = list3;
        layoutInfo.bottomPoints = list4;
        layoutInfo.boundingQuad = computeRegion;
        layoutInfo.gridQuad = computeRegion2;
        layoutInfo.leftLine = corners.transform;
        layoutInfo.rightLine = corners2.transform;
        layoutInfo.moduleSize = n;
        return layoutInfo;
    }
    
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
    
    protected static class ScaledImage
    {
        public float scale;
        public BitMatrix image;
        
        public ScaledImage() {
            this.scale = 0.0f;
            this.image = null;
        }
    }
    
    static class SearchParams
    {
        public double maxAngle;
        public double minWidth;
        public double minSkew;
        
        public SearchParams() {
            this.maxAngle = 0.2617993877991494;
            this.minWidth = 5.0;
            this.minSkew = 5.0;
        }
    }
    
    protected static class LayoutInfo
    {
        public ObjectList<Point2> leftPoints;
        public ObjectList<Point2> rightPoints;
        public ObjectList<Point2> topPoints;
        public ObjectList<Point2> bottomPoints;
        public BarcodeRegion boundingQuad;
        public BarcodeRegion gridQuad;
        public Line leftLine;
        public Line rightLine;
        public float moduleSize;
    }
}
