/*
 * Refines each pattern candidate's bars by re-scanning an upright strip resampled from the image
 * around it. For one candidate, the rounded average bar radius sets an expected width. A threshold
 * picked from pixels sampled along the bars sets candidate.mode. The bounds are grown by that
 * width, clipped, cropped and rotated by rotateRegion. Boundaries from row scans and from side
 * scans of that strip are kept when their type matches the candidate's phase, mapped back with
 * transformBars and merged with the existing bars. They are then regrouped, and the largest group
 * replaces candidate.candidates. The shared CancelToken is checked between every stage.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.Line;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.processing.Intersection;
import com.aspose.barcode.internal.processing.Projection;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.threading.CancelToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Refines pattern candidates into precise bar boundaries.
 */
public class EdgeFilter
{
    /**
     * Refine all pattern candidates.
     */
    public static void filter(List<ScanState> patterns,
                         BitMatrix image,
                         CancelToken status)
    {
        // Candidates are refined in place in list order, and the token is checked before each one,
        // so earlier entries may already be refined when a later check reports cancellation.
        for (int i = 0; i < patterns.size(); i++)
        {
            status.checkCancelled(true);
            filter(patterns.get(i), image, status);
        }
    }

    /**
     * Refine a single pattern candidate.
     */
    public static void filter(ScanState candidate,
                         BitMatrix srcImage,
                         CancelToken status)
    {
        // Compute expected line width
        int expectedWidth = 0;
        // Each radius gets 0.5 added before NumberUtils.toInt, and the summed results feed the
        // average below.
        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            int w = NumberUtils.toInt(
                    candidate.candidates.get(i).radius + 0.5f, 13);
            expectedWidth += w;
        }
        // The average is rounded the same way: radius terms summing to 9 over 3 bars give 9/3 +
        // 0.5 = 3.5 for toInt. With no bars the width falls back to 1 instead of dividing by zero.
        expectedWidth = (candidate.candidates.size() > 0)
            ? NumberUtils.toInt(
                    (float)expectedWidth / candidate.candidates.size() + 0.5f, 13)
            : 1;

        // Determine dominant level within the pattern area
        status.checkCancelled(true);
        // The level is stored on the candidate because the row scan and all four side scans below
        // reuse it as their edge level.
        candidate.mode = dominantLevel(candidate, srcImage);

        // Original pattern boundary expanded by expectedWidth
        status.checkCancelled(true);
        // The box grows by expectedWidth on every side before clipping: a 40x20 box at (10,10)
        // with width 3 becomes 46x26 at (7,7).
        Rect2 rawBounds = candidate.source.build().getBounds().copy();
        Rect2 expandedBounds = ImageTransform.clipToImage(srcImage,
            new Rect2(
                rawBounds.getX() - expectedWidth,
                rawBounds.getY() - expectedWidth,
                rawBounds.getWidth() + 2 * expectedWidth,
                rawBounds.getHeight() + 2 * expectedWidth));

        status.checkCancelled(true);
        // Crop the expanded region from source image
        BitMatrix croppedImage = ImageTransform.crop(
                srcImage, expandedBounds);

        // rotateRegion reads the x and y of this copy to express its rotation origin relative to
        // the cropped image.
        status.checkCancelled(true);
        // Compute the rotated region and its transform
        RotatedRegion rotated = rotateRegion(
                candidate, expandedBounds.copy(), expectedWidth, croppedImage);

        status.checkCancelled(true);
        // A row scan of the whole rotated strip gives the first boundaries; they stay in strip
        // coordinates until matchBoundaries maps them back.
        List<Bar> allBoundaries = PatternScanner.scanRowsWithMode(rotated.image, 1, 0, 0, candidate.mode, status);

        status.checkCancelled(true);
        // Add boundaries found along the sides of the region
        allBoundaries.addAll(scanSides(candidate, rotated, candidate.mode));

        // Only edges of the candidate's phase pass, and the candidate's original bars are
        // appended, so every group below can draw on old and new bars together.
        status.checkCancelled(true);
        // Keep only boundaries matching the pattern, mapped back to original coordinates
        List<Bar> matchedBounds = matchBoundaries(candidate, allBoundaries, rotated);

        status.checkCancelled(true);
        // The grouping sees image-space bars only, because the mapping back happened in
        // matchBoundaries first.
        List<ScanState> builtPatterns = ComponentClusterer.groupComponents(matchedBounds, status);

        // Select the pattern with the most boundaries
        ScanState bestPattern = builtPatterns.get(0);
        // The comparison is strict, so among groups of equal size the earliest one in the list
        // wins.
        for (int i = 0; i < builtPatterns.size(); i++)
        {
            if (bestPattern.candidates.size() < builtPatterns.get(i).candidates.size())
            {
                bestPattern = builtPatterns.get(i);
            }
        }

        status.checkCancelled(true);
        // Store result
        candidate.candidates = bestPattern.candidates;

        // Called only after candidates is replaced, so it works on the refined bar list.
        ComponentClusterer.updateGroup(candidate);
    }

    /**
     * Pixel level picked from a histogram of values sampled along the pattern's bars.
     */
    protected static byte dominantLevel(ScanState candidate, BitMatrix image)
    {
        // The 256 bins are indexed by unsigned pixel value; the mask below turns a signed byte
        // such as -1 into bin 255.
        int[] histogram = new int[256];

        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            Bar edge = candidate.candidates.get(i).symbol;
            // Pixel values along the bar
            byte[] lineData = Projection.extract(image, edge.start, edge.end, (byte)-1).data;

            // Accumulate histogram of pixel values along the line
            for (int j = 0; j < lineData.length; j++)
            {
                histogram[lineData[j] & 0xFF]++;
            }
        }

        // One threshold is picked from the pooled samples of every bar and narrowed to a byte;
        // values above 127 keep their bits but read as negative in Java.
        return (byte) Binarizer.histogramThreshold(histogram);
    }

    /**
     * Scan the four sides of the rotated region for bar boundaries.
     */
    protected static List<Bar> scanSides(
            ScanState candidate,
            RotatedRegion rotated,
            byte edgeColor)
    {
        List<Bar> sideBoundaries = new ArrayList<Bar>();

        // Collect bar end points and the average bar length
        List startPoints = new ArrayList<>();
        List endPoints = new ArrayList<>();
        float avgBarLength = 0;
        // Start and end points are copied so that later geometry works on separate point objects,
        // while the lengths are summed for the average bar length.
        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            Bar edge = candidate.candidates.get(i).symbol;
            startPoints.add(edge.start.copy());
            endPoints.add(edge.end.copy());
            avgBarLength += NumberUtils.toFloat(GeometryUtils.distance(edge.start, edge.end), 14);
        }
        // The mean bar length sets how far along each far side the side scans reach, as half of it
        // is passed as minLen.
        avgBarLength = avgBarLength / candidate.candidates.size();

        // Find far-edge points
        CornerFinder.PointPair startExtremes = CornerFinder.findExtremePair(startPoints, candidate.score);
        // The outermost start points and the outermost end points, chosen against candidate.score,
        // form the two end lines of the pattern.
        CornerFinder.PointPair endExtremes = CornerFinder.findExtremePair(endPoints, candidate.score);

        // Map the far-edge points with the region's transform
        List startLinePoints = new ArrayList<>();
        startLinePoints.add(GeometryUtils.toVector(startExtremes.first));
        startLinePoints.add(GeometryUtils.toVector(startExtremes.second));
        // The end-line points are moved into the rotated strip's coordinates with the origin and
        // angle from rotateRegion, so the sides can be scanned on rotated.image.
        startLinePoints = ImageTransform.rotate(startLinePoints, rotated.origin, rotated.angle, true);

        CornerFinder.PointPair rotatedStartLine = new CornerFinder.PointPair(
            ((Vector) startLinePoints.get(0)).copy(),
            ((Vector) startLinePoints.get(1)).copy());

        List endLinePoints = new ArrayList<>();
        endLinePoints.add(GeometryUtils.toVector(endExtremes.first));
        endLinePoints.add(GeometryUtils.toVector(endExtremes.second));
        endLinePoints = ImageTransform.rotate(endLinePoints, rotated.origin, rotated.angle, true);

        CornerFinder.PointPair rotatedEndLine = new CornerFinder.PointPair(
            ((Vector) endLinePoints.get(0)).copy(),
            ((Vector) endLinePoints.get(1)).copy());

        // Ensure consistent point order
        Point2 pt1 = rotatedStartLine.first.copy();
        Point2 pt2 = rotatedStartLine.second.copy();
        Point2 pt3 = rotatedEndLine.first.copy();
        Point2 pt4 = rotatedEndLine.second.copy();

        double distToPt3 = GeometryUtils.distance(pt1, pt3);
        double distToPt4 = GeometryUtils.distance(pt1, pt4);
        // pt3 is made the end-line point nearer pt1, so pt1-pt3 and pt2-pt4 pair up on the same
        // side: with pt1 (0,0) and end points (10,50) and (0,50), the distances are about 51 and
        // 50, so they swap and pt3 becomes (0,50).
        if (distToPt4 < distToPt3)
        {
            rotatedEndLine.second.copyTo(pt3);
            rotatedEndLine.first.copyTo(pt4);
        }

        // Scan the four sides of the rotated rectangle
        sideBoundaries.addAll(scanBetween(rotated.image,
                pt1.copy(), pt2.copy(), pt3.copy(), pt4.copy(),
                5.0f, avgBarLength / 2.0f, 2, 2.9f, true, edgeColor));

        sideBoundaries.addAll(scanBetween(rotated.image,
                pt3.copy(), pt4.copy(), pt1.copy(), pt2.copy(),
                5.0f, avgBarLength / 2.0f, 2, 2.9f, false, edgeColor));

        sideBoundaries.addAll(scanBetween(rotated.image,
                pt2.copy(), pt1.copy(), pt4.copy(), pt3.copy(),
                5.0f, avgBarLength / 2.0f, 2, 2.9f, true, edgeColor));

        sideBoundaries.addAll(scanBetween(rotated.image,
                pt4.copy(), pt3.copy(), pt2.copy(), pt1.copy(),
                5.0f, avgBarLength / 2.0f, 2, 2.9f, false, edgeColor));

        return sideBoundaries;
    }

    /**
     * Scan lines between one side and the opposite side of the region
     * for bar boundaries.
     */
    protected static List<Bar> scanBetween(
            BitMatrix image,
            Point2 borderPoint1,
            Point2 borderPoint2,
            Point2 farPoint1,
            Point2 farPoint2,
            float extension, float minLen, int maxStarts, float minSpacing, boolean fromNearSide,
            byte edgeColor)
    {
        List<Bar> boundaries = new ArrayList<Bar>();

        // Target points on the far side are found along this line, starting from farPoint1.
        Line farLine = new Line(farPoint1, farPoint2);

        // Points along the far line at the two distances
        Vector[] segment = GeometryUtils.pointsAtDistance(extension, farLine, GeometryUtils.toVector(farPoint1));
        // pointsAtDistance gives two candidates at `extension` on either side of farPoint1; the
        // one nearer borderPoint2 is kept.
        Vector crossedPoint1 = segment[0].copy();
        double distToFirstEnd = GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[0]);
        if (GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[1]) < distToFirstEnd)
            segment[1].copyTo(crossedPoint1);

        // At distance minLen the comparison is reversed, so the point farther from borderPoint2 is
        // kept. The target run then spans from the borderPoint2 side of farPoint1 across to its
        // other side.
        segment = GeometryUtils.pointsAtDistance(minLen, farLine, GeometryUtils.toVector(farPoint1));

        Vector crossedPoint2 = segment[0].copy();
        if (GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[0]) < GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[1]))
        {
            segment[1].copyTo(crossedPoint2);
        }

        // Both ends are rounded to pixels by adding 0.5 before conversion, and each pixel on the
        // run between them becomes a scan target.
        List farSidePixels = Projection.fromPoints(
            new Point2(
                NumberUtils.toInt(Float.valueOf(crossedPoint1.getX() + 0.5f), 13),
                NumberUtils.toInt(Float.valueOf(crossedPoint1.getY() + 0.5f), 13)),
            new Point2(
                NumberUtils.toInt(Float.valueOf(crossedPoint2.getX() + 0.5f), 13),
                NumberUtils.toInt(Float.valueOf(crossedPoint2.getY() + 0.5f), 13)));

        // Pick points along the near side at least 'minSpacing' apart
        List nearSidePixels = Projection.fromPoints(borderPoint1, borderPoint2);
        // borderPoint1 is always the first origin, so the near side gives at least one start even
        // when it is a single pixel.
        List scanOrigins = new ArrayList<>();
        scanOrigins.add(borderPoint1.copy());
        Point2 lastOrigin = borderPoint1.copy();
        // Stops once maxStarts start points are collected, so each side gives at most maxStarts
        // starts per target point on the far side.
        for (int i = 1; i < nearSidePixels.size()
            && (maxStarts > scanOrigins.size()); i++)
        {
            // Spacing is measured from the last taken origin: on a horizontal side with pixels x =
            // 0,1,2,3 and minSpacing 2.9, only x = 3 qualifies, giving origins 0 and 3 and ending
            // the loop at maxStarts 2.
            Point2 currentPoint = ((Point2) nearSidePixels.get(i)).copy();
            // A point is taken only when it lies at least 'minSpacing' pixels from the reference
            // point, which keeps the start points spread apart.
            if (minSpacing <= GeometryUtils.distance(lastOrigin, currentPoint))
            {
                scanOrigins.add(currentPoint.copy());
                currentPoint.copyTo(lastOrigin);
            }
        }

        // Clip lines to image borders
        Line leftImageEdge = new Line(new Point2(0, 0), new Point2(0, image.height));
        Line rightImageEdge =
            new Line(new Point2(image.width, 0), new Point2(image.width, image.height));

        for (int i = 0; i < scanOrigins.size(); i++)
        {
            Point2 nearPoint = ((Point2) scanOrigins.get(i)).copy();
            for (int j = 0; j < farSidePixels.size(); j++)
            {
                Point2 targetPoint = ((Point2) farSidePixels.get(j)).copy();
                Line scanLine = new Line(nearPoint, targetPoint);
                Point2 scanStart;
                Point2 scanEnd;

                // Flipping start and end reverses the direction in which the trace below walks the
                // line; this is the only use of fromNearSide.
                if (fromNearSide)
                {
                    scanStart = nearPoint.copy();
                    scanEnd = targetPoint.copy();
                }
                else
                {
                    scanStart = targetPoint.copy();
                    scanEnd = nearPoint.copy();
                }

                // A crossing with the left edge replaces the start and one with the right edge
                // replaces the end, whichever direction was chosen above.
                Intersection crossPoint = GeometryUtils.intersect(scanLine, leftImageEdge);
                if (null != crossPoint)
                {
                    scanStart = GeometryUtils.toPoint(crossPoint.getPoint());
                }

                crossPoint = GeometryUtils.intersect(scanLine, rightImageEdge);
                if (null != crossPoint)
                {
                    scanEnd = GeometryUtils.toPoint(crossPoint.getPoint());
                }

                // Lines longer than twice the image width are skipped and yield no boundaries.
                if (!(image.width * 2 < GeometryUtils.distance(scanStart, scanEnd)))
                {
                    List scanPixels = Projection.fromPoints(scanStart, scanEnd);
                    List insidePixels = new ArrayList<>();

                    // Pixels outside the image are dropped so the trace reads only valid
                    // positions; the rest keep their order along the line.
                    for (int k = 0; k < scanPixels.size(); k++)
                    {
                        Point2 pt = (Point2) scanPixels.get(k);
                        int x = pt.getX();
                        int y = pt.getY();
                        if (x < 0 || y < 0
                            || (image.width <= x || image.height <= y))
                        {
                            continue;
                        }
                        else
                        {
                            insidePixels.add(pt.copy());
                        }
                    }

                    // Find boundaries along this scan line
                    List<Bar> bounds = PatternScanner.traceFromPoints(image, 0, insidePixels, 0, 0, edgeColor);
                    boundaries.addAll(bounds);
                }
            }
        }

        return boundaries;
    }

    /**
     * Keep boundaries of the candidate's kind and add the candidate's own bars.
     */
    protected static List<Bar> matchBoundaries(
            ScanState candidate,
            List<Bar> boundaries,
            RotatedRegion rotated)
    {
        List<Bar> result = new ArrayList<Bar>();
        // Only edges whose type equals candidate.phase pass; the others are dropped.
        for (int i = 0; i < boundaries.size(); i++)
        {
            Bar edge = boundaries.get(i);
            // Keep only edges of the candidate's kind
            if (edge.type == candidate.phase)
            {
                edge.reversed = candidate.valid;
                edge.direction = candidate.index;

                result.add(edge);
            }
        }

        // Transform bar positions back to original coordinates
        transformBars(result, rotated.origin.copy(), rotated.angle, false);

        // Add the candidate's existing bars
        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            result.add(candidate.candidates.get(i).symbol);
        }

        return result;
    }

    /**
     * Mean level of the pixels selected by a mask of the image; -1 when none is selected.
     */
    protected static byte meanLevel(BitMatrix image)
    {
        // The mask from binarize, with 0.05 and 5 as passed, picks which pixels count; any nonzero
        // mask byte selects the pixel at the same index.
        BitMatrix mask = Binarizer.binarize(image, 0.05f, 5);

        byte[] imageData = image.data;
        byte[] maskData = mask.data;
        float sum = 0;
        float count = 0;
        for (int i = 0; i < maskData.length; i++)
        {
            if ((maskData[i] & 0xFF) != 0)
            {
                count++;
                sum = sum + (imageData[i] & 0xFF);
            }
        }

        if (count == 0) return (byte)-1;
        float mean = sum / count;

        // The mean is clamped to 0..255 before rounding so it fits an unsigned pixel level.
        if (mean < 0) mean = 0;
        if (255 < mean) mean = 255;

        // The rounded level is narrowed to a byte, so a mean of 200 is returned with the bits of
        // -56.
        return (byte) NumberUtils.toInt(Float.valueOf(mean + 0.5f), 13);
    }

    /**
     * Compute the rotation angle and size of the bar region, then rotate it.
     * Returns the angle, the rotated image and the origin of the transform.
     */
    protected static RotatedRegion rotateRegion(
            ScanState candidate,
            Rect2 expandedBounds,
            float expectedWidth,
            BitMatrix srcImage)
    {
        RotatedRegion rotated = new RotatedRegion();

        // Center of the candidate's bounds
        Rect2 rawBounds = candidate.source.build().getBounds().copy();
        // The center of the candidate's raw bounds anchors the strip.
        Vector boundsCenter = new Vector(
            rawBounds.getX() + rawBounds.getWidth() / 2.0f,
            rawBounds.getY() + rawBounds.getHeight() / 2.0f);

        // Two points lie expectedWidth from the center on the line perpendicular to
        // candidate.score through it; lines through them give the strip's long sides.
        Vector[] mainLine = GeometryUtils.pointsAtDistance(
            expectedWidth,
            GeometryUtils.perpendicularThrough(candidate.score, boundsCenter),
            boundsCenter);

        // Collect the bars' start and end points
        List startPoints = new ArrayList<>();
        List endPoints = new ArrayList<>();
        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            Bar edge = candidate.candidates.get(i).symbol;
            startPoints.add(edge.start.copy());
            endPoints.add(edge.end.copy());
        }

        // Corner pairs of the start and end points are chosen by candidate.index; their spans give
        // the end-line lengths averaged below.
        CornerFinder.PointPair startCorners = CornerFinder.findCornersByIndex(startPoints, candidate.index);

        CornerFinder.PointPair endCorners = CornerFinder.findCornersByIndex(endPoints, candidate.index);

        // Average length of the two end lines
        double endLineLength = (GeometryUtils.distance(startCorners.first, startCorners.second)
            + GeometryUtils.distance(endCorners.first, endCorners.second)) / 2d;

        // Determine border sides
        Line offsetLine1 = GeometryUtils.lineThrough(candidate.score, mainLine[0]);
        Line offsetLine2 = GeometryUtils.lineThrough(candidate.score, mainLine[1]);

        double distToLine1 = GeometryUtils.distanceToLine(startCorners.first, offsetLine1);
        double distToLine2 = GeometryUtils.distanceToLine(startCorners.first, offsetLine2);

        Line borderSide = offsetLine1;
        Line oppositeSide = offsetLine2;

        Vector borderAnchor = mainLine[0].copy();
        Vector oppositeAnchor = mainLine[1].copy();

        // Take the side closer to the first far point first
        if (distToLine2 < distToLine1)
        {
            borderSide = offsetLine2;
            oppositeSide = offsetLine1;

            mainLine[1].copyTo(borderAnchor);
            mainLine[0].copyTo(oppositeAnchor);
        }

        // Side ends lie half the end-line length plus the expected width from each anchor. With
        // endLineLength 40 and width 3 that is 23, giving a strip 46 high and 6 wide.
        double sideOffset = endLineLength / 2.0 + expectedWidth;
        Vector[] borderEnds = GeometryUtils.pointsAtDistance(sideOffset, borderSide, borderAnchor);
        Vector[] oppositeEnds = GeometryUtils.pointsAtDistance(sideOffset, oppositeSide, oppositeAnchor);

        // Size of the rotated region
        double height = endLineLength + 2.0f * expectedWidth;
        double width = 2.0f * expectedWidth;

        Vector borderStart = borderEnds[0].copy();
        Vector borderEnd = borderEnds[1].copy();
        // A point 100 px straight down from borderStart gives the vertical reference for the
        // angle.
        Vector verticalPoint = new Vector(borderStart.getX(), borderStart.getY() + 100.0f);

        // Angle of the border, signed by its horizontal direction
        double borderAngle = MathHelper.sign(borderEnd.getX() - borderStart.getX());
        // A sign of zero, meaning a vertical border, is mapped to 1, so the angle is never zeroed
        // by the sign.
        if (0 <= borderAngle) borderAngle = 1;
        borderAngle *= GeometryUtils.angleBetween(borderStart, borderEnd, verticalPoint);

        // Re-check the border against the opposite side
        List oppositePoints = new ArrayList<>();
        oppositePoints.add(oppositeEnds[0]);
        oppositePoints.add(oppositeEnds[1]);
        List rotatedOpposite = ImageTransform.rotate(
            oppositePoints, borderStart, borderAngle, true);
        // After rotating around borderStart, when the opposite side's first point has x below half
        // the expected width, the border is reversed and the angle recomputed the same way.
        if (((Vector) rotatedOpposite.get(0)).getX() < expectedWidth / 2.0f)
        {
            // Reverse the border direction
            borderEnds[1].copyTo(borderStart);
            borderEnds[0].copyTo(borderEnd);

            Vector reversedVerticalPoint = new Vector(borderStart.getX(), borderStart.getY() + 100.0f);
            borderAngle = MathHelper.sign(borderEnd.getX() - borderStart.getX());
            if (0 <= borderAngle) borderAngle = 1;
            borderAngle *= GeometryUtils.angleBetween(borderStart, borderEnd, reversedVerticalPoint);
        }

        // The origin is made relative to expandedBounds because srcImage here is the crop taken
        // from those bounds.
        Vector localOrigin = new Vector(borderStart.getX() - expandedBounds.getX(), borderStart.getY() - expandedBounds.getY());

        // Mean level of the image, passed to the rotation
        byte fillLevel = meanLevel(srcImage);

        // The output is width x height rounded with +0.5, and the mean level is passed as the fill
        // value.
        BitMatrix transformedImage = ImageTransform.extractRotated(
            srcImage,
            new Dimension(
                NumberUtils.toInt(Double.valueOf(width + 0.5), 14),
                NumberUtils.toInt(Double.valueOf(height + 0.5), 14)),
            localOrigin.copy(),
            borderAngle,
            fillLevel,
            true);

        // Store the transformation parameters
        rotated.angle = borderAngle;
        rotated.image = transformedImage;
        // The stored origin is in full-image coordinates (crop corner plus local origin), which
        // scanSides and transformBars expect.
        rotated.origin = new Vector(
            expandedBounds.getX() + localOrigin.getX(),
            expandedBounds.getY() + localOrigin.getY());

        return rotated;
    }

    /**
     * Transform bar coordinates back to original image space.
     */
    public static void transformBars(List<Bar> bars, Vector origin, double angle, boolean forward)
    {
        float m11, m12, m21, m22;
        {
            // Without forward the matrix is [cos sin; -sin cos], and forward uses its transpose.
            // Each point is rotated by that matrix, then shifted by origin.
            if (!forward)
            {
                m11 = NumberUtils.toFloat(Math.cos(angle), 14);
                m12 = NumberUtils.toFloat(Math.sin(angle), 14);
                m21 = (float) -Math.sin(angle);
                m22 = NumberUtils.toFloat(Math.cos(angle), 14);
            }
            else
            {
                m11 = NumberUtils.toFloat(Math.cos(angle), 14);
                m12 = (float) -Math.sin(angle);
                m21 = NumberUtils.toFloat(Math.sin(angle), 14);
                m22 = NumberUtils.toFloat(Math.cos(angle), 14);
            }
        }

        for (int i = 0; i < bars.size(); i++)
        {
            Bar bar = bars.get(i);
            // ApplyTransformation to start point
            Point2 startCopy = bar.start.copy();
            // With angle 0 the matrix is the identity, so start (2,3) and origin (10,20) give
            // (12,23) after the +0.5 rounding.
            float sx = m11 * startCopy.getX() + m12 * startCopy.getY() + origin.getX();
            float sy = m21 * startCopy.getX() + m22 * startCopy.getY() + origin.getY();
            bar.start = new Point2(
                NumberUtils.toInt(Float.valueOf(sx + 0.5f), 13),
                NumberUtils.toInt(Float.valueOf(sy + 0.5f), 13));

            // ApplyTransformation to end point, reusing the copy
            bar.end.copyTo(startCopy);
            float ex = m11 * startCopy.getX() + m12 * startCopy.getY() + origin.getX();
            float ey = m21 * startCopy.getX() + m22 * startCopy.getY() + origin.getY();
            bar.end = new Point2(
                NumberUtils.toInt(Float.valueOf(ex + 0.5f), 13),
                NumberUtils.toInt(Float.valueOf(ey + 0.5f), 13));
        }
    }

    /**
     * Transform result: angle, rotated image and origin.
     */
    protected static class RotatedRegion
    {
        /**
         * Radians, passed unchanged to Math.cos and Math.sin in transformBars.
         */
        public double angle;
        public BitMatrix image;
        /**
         * Position in full-image coordinates of the strip's pixel (0,0), added after rotation when
         * mapping back.
         */
        public Vector origin = new Vector();
    }
}
