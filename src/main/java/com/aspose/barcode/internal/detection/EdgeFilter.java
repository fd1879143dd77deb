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
        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            int w = NumberUtils.toInt(
                    candidate.candidates.get(i).radius + 0.5f, 13);
            expectedWidth += w;
        }
        // Mean of the rounded bar widths, rounded again; e.g. widths 3, 4 and 4 give 11/3 + 0.5,
        // which becomes 4. An empty bar list falls back to 1 so the expansion below stays
        // positive.
        expectedWidth = (candidate.candidates.size() > 0)
            ? NumberUtils.toInt(
                    (float)expectedWidth / candidate.candidates.size() + 0.5f, 13)
            : 1;

        // Determine dominant level within the pattern area
        status.checkCancelled(true);
        candidate.mode = dominantLevel(candidate, srcImage);

        // Original pattern boundary expanded by expectedWidth
        status.checkCancelled(true);
        Rect2 rawBounds = candidate.source.build().getBounds().copy();
        // The box grows by expectedWidth on each side, so width and height grow by twice that
        // amount.
        Rect2 expandJob = ImageTransform.clipToImage(srcImage,
            new Rect2(
                rawBounds.getX() - expectedWidth,
                rawBounds.getY() - expectedWidth,
                rawBounds.getWidth() + 2 * expectedWidth,
                rawBounds.getHeight() + 2 * expectedWidth));

        status.checkCancelled(true);
        // Crop the expanded region from source image
        BitMatrix croppedImage = ImageTransform.crop(
                srcImage, expandJob);

        status.checkCancelled(true);
        // Compute the rotated region and its transform
        RotatedRegion refined = rotateRegion(
                candidate, expandJob.copy(), expectedWidth, croppedImage);

        status.checkCancelled(true);
        List<Bar> allBoundaries = PatternScanner.scanColumnsWithMode(refined.image, 1, 0, 0, candidate.mode, status);

        status.checkCancelled(true);
        // Add boundaries found along the sides of the region
        allBoundaries.addAll(scanSides(candidate, refined, candidate.mode));

        status.checkCancelled(true);
        // Keep only boundaries matching the pattern, mapped back to original coordinates
        List<Bar> matchedBounds = matchBoundaries(candidate, allBoundaries, refined);

        status.checkCancelled(true);
        List<ScanState> builtPatterns = ComponentClusterer.groupComponents(matchedBounds, status);

        // Select the pattern with the most boundaries
        ScanState bestPattern = builtPatterns.get(0);
        // Strict comparison keeps the earliest pattern when several have the same number of bars.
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

        ComponentClusterer.updateGroup(candidate);
    }

    /**
     * Pixel level picked from a histogram of values sampled along the pattern's bars.
     */
    protected static byte dominantLevel(ScanState candidate, BitMatrix image)
    {
        // One bin per unsigned 8-bit level; bytes are masked with 0xFF below so levels 128..255 do
        // not index negatively.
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

        return (byte) Binarizer.histogramThreshold(histogram);
    }

    /**
     * Scan the four sides of the rotated region for bar boundaries.
     */
    protected static List<Bar> scanSides(
            ScanState candidate,
            RotatedRegion refined,
            byte edgeColor)
    {
        List<Bar> finalBarred = new ArrayList<Bar>();

        // Collect bar end points and the average bar length
        List startPoints = new ArrayList<>();
        List endPoints = new ArrayList<>();
        float avgEdge = 0;
        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            Bar edge = candidate.candidates.get(i).symbol;
            startPoints.add(edge.start.copy());
            endPoints.add(edge.end.copy());
            avgEdge += NumberUtils.toFloat(GeometryUtils.distance(edge.start, edge.end), 14);
        }
        // Divides by the bar count; with no bars the average is NaN.
        avgEdge = avgEdge / candidate.candidates.size();

        // Find far-edge points
        CornerFinder.PointPair farPoints1 = CornerFinder.findExtremePair(startPoints, candidate.score);
        CornerFinder.PointPair farPoints2 = CornerFinder.findExtremePair(endPoints, candidate.score);

        // Map the far-edge points with the region's transform
        List rLines = new ArrayList<>();
        rLines.add(GeometryUtils.toVector(farPoints1.first));
        rLines.add(GeometryUtils.toVector(farPoints1.second));
        rLines = ImageTransform.rotate(rLines, refined.origin, refined.angle, true);

        CornerFinder.PointPair transformedRght1 = new CornerFinder.PointPair(
            ((Vector) rLines.get(0)).copy(),
            ((Vector) rLines.get(1)).copy());

        List lLines = new ArrayList<>();
        lLines.add(GeometryUtils.toVector(farPoints2.first));
        lLines.add(GeometryUtils.toVector(farPoints2.second));
        lLines = ImageTransform.rotate(lLines, refined.origin, refined.angle, true);

        CornerFinder.PointPair transformedRght2 = new CornerFinder.PointPair(
            ((Vector) lLines.get(0)).copy(),
            ((Vector) lLines.get(1)).copy());

        // Ensure consistent point order
        Point2 pt1 = transformedRght1.first.copy();
        Point2 pt2 = transformedRght1.second.copy();
        Point2 pt3 = transformedRght2.first.copy();
        Point2 pt4 = transformedRght2.second.copy();

        // Pairs the second far line's ends with the first line's ends by nearness, so the four
        // scans below run across the region rather than diagonally.
        double dist1a = GeometryUtils.distance(pt1, pt3);
        double dist1b = GeometryUtils.distance(pt1, pt4);
        if (dist1b < dist1a)
        {
            transformedRght2.second.copyTo(pt3);
            transformedRght2.first.copyTo(pt4);
        }

        // Scan the four sides of the rotated rectangle
        finalBarred.addAll(scanBetween(refined.image,
                pt1.copy(), pt2.copy(), pt3.copy(), pt4.copy(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, true, edgeColor));

        finalBarred.addAll(scanBetween(refined.image,
                pt3.copy(), pt4.copy(), pt1.copy(), pt2.copy(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, false, edgeColor));

        finalBarred.addAll(scanBetween(refined.image,
                pt2.copy(), pt1.copy(), pt4.copy(), pt3.copy(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, true, edgeColor));

        finalBarred.addAll(scanBetween(refined.image,
                pt4.copy(), pt3.copy(), pt2.copy(), pt1.copy(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, false, edgeColor));

        return finalBarred;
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
            float extension, float minLen, int arraySize, float weight, boolean manyDistances,
            byte edgeColor)
    {
        List<Bar> boundaries = new ArrayList<Bar>();

        Line farLine = new Line(farPoint1, farPoint2);
        Line lineNear = new Line(borderPoint1, farPoint1);

        // Points along the far line at the two distances
        Vector[] segment = GeometryUtils.pointsAtDistance(extension, farLine, GeometryUtils.toVector(farPoint1));
        Vector crossedPoint1 = segment[0].copy();
        double extAngle = GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[0]);
        // The segment end nearer to borderPoint2 is kept, so scan targets lie on the side of the
        // far line facing the near side.
        if (GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[1]) < extAngle)
            segment[1].copyTo(crossedPoint1);

        segment = GeometryUtils.pointsAtDistance(minLen, farLine, GeometryUtils.toVector(farPoint1));

        Vector crossedPoint2 = segment[0].copy();
        if (GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[0]) < GeometryUtils.distance(GeometryUtils.toVector(borderPoint2), segment[1]))
        {
            segment[1].copyTo(crossedPoint2);
        }

        // Both endpoints are rounded to whole pixels before the integer line between them is
        // traced.
        List groundEdgeLine = Projection.fromPoints(
            new Point2(
                NumberUtils.toInt(Float.valueOf(crossedPoint1.getX() + 0.5f), 13),
                NumberUtils.toInt(Float.valueOf(crossedPoint1.getY() + 0.5f), 13)),
            new Point2(
                NumberUtils.toInt(Float.valueOf(crossedPoint2.getX() + 0.5f), 13),
                NumberUtils.toInt(Float.valueOf(crossedPoint2.getY() + 0.5f), 13)));

        // Pick points along the near side at least 'weight' apart
        List rightSide = Projection.fromPoints(borderPoint1, borderPoint2);
        List rightSideLine = new ArrayList<>();
        rightSideLine.add(borderPoint1.copy());
        Point2 currentRightSidePoint = borderPoint1.copy();
        // Stops once arraySize start points are collected, so each side gives at most arraySize
        // starts per target point on the far side.
        for (int i = 1; i < rightSide.size()
            && (arraySize > rightSideLine.size()); i++)
        {
            Point2 currentPoint = ((Point2) rightSide.get(i)).copy();
            // A point is taken only when it lies at least 'weight' pixels from the reference
            // point, which keeps the start points spread apart.
            if (weight <= GeometryUtils.distance(currentRightSidePoint, currentPoint))
            {
                rightSideLine.add(currentPoint.copy());
                currentPoint.copyTo(currentRightSidePoint);
            }
        }

        // Clip lines to image borders
        Line borderPoint12 = new Line(new Point2(0, 0), new Point2(0, image.height));
        Line borderPoint21 =
            new Line(new Point2(image.width, 0), new Point2(image.width, image.height));

        for (int i = 0; i < rightSideLine.size(); i++)
        {
            Point2 borderPoint11 = ((Point2) rightSideLine.get(i)).copy();
            for (int j = 0; j < groundEdgeLine.size(); j++)
            {
                Point2 borderPoint22 = ((Point2) groundEdgeLine.get(j)).copy();
                Line scanLine = new Line(borderPoint11, borderPoint22);
                Point2 pt1 = new Point2();
                Point2 pt2 = new Point2();

                // The flag sets which end of the scan line becomes the start, so opposite sides
                // are traced in opposite directions.
                if (manyDistances)
                {
                    pt1 = borderPoint11.copy();
                    pt2 = borderPoint22.copy();
                }
                else
                {
                    pt1 = borderPoint22.copy();
                    pt2 = borderPoint11.copy();
                }

                // Where the scan line crosses the left or right image edge, the crossing replaces
                // the matching end.
                Intersection crossPoint = GeometryUtils.intersect(scanLine, borderPoint12);
                if (null != crossPoint)
                {
                    pt1 = GeometryUtils.toPoint(crossPoint.getPoint());
                }

                crossPoint = GeometryUtils.intersect(scanLine, borderPoint21);
                if (null != crossPoint)
                {
                    pt2 = GeometryUtils.toPoint(crossPoint.getPoint());
                }

                // Scan lines longer than twice the image width are skipped.
                if (!(image.width * 2 < GeometryUtils.distance(pt1, pt2)))
                {
                    List border = Projection.fromPoints(pt1, pt2);
                    List correctBorder = new ArrayList<>();

                    for (int k = 0; k < border.size(); k++)
                    {
                        Point2 pt = (Point2) border.get(k);
                        int x = pt.getX();
                        int y = pt.getY();
                        // Pixels outside the image are dropped before the boundaries are searched.
                        if (x < 0 || y < 0
                            || (image.width <= x || image.height <= y))
                        {
                            continue;
                        }
                        else
                        {
                            correctBorder.add(pt.copy());
                        }
                    }

                    // Find boundaries along this scan line
                    List<Bar> bounds = PatternScanner.traceFromPoints(image, 0, correctBorder, 0, 0, edgeColor);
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
            RotatedRegion refined)
    {
        List<Bar> result = new ArrayList<Bar>();
        for (int i = 0; i < boundaries.size(); i++)
        {
            Bar edge = boundaries.get(i);
            // Keep only edges of the candidate's kind
            if (edge.type == candidate.direction)
            {
                edge.reversed = candidate.valid;
                edge.direction = candidate.index;

                result.add(edge);
            }
        }

        // Transform bar positions back to original coordinates
        transformBars(result, refined.origin.copy(), refined.angle, false);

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
        BitMatrix mask = Binarizer.binarize(image, 0.05f, 5);

        byte[] image1Data = image.data;
        byte[] image2Data = mask.data;
        float sum = 0;
        float count = 0;
        for (int i = 0; i < image2Data.length; i++)
        {
            if ((image2Data[i] & 0xFF) != 0)
            {
                count++;
                sum = sum + (image1Data[i] & 0xFF);
            }
        }

        // No pixel selected by the mask gives -1, which as a byte is the same bit pattern as level
        // 255.
        if (count == 0) return (byte)-1;
        float mean1 = sum / count;

        // Clamping keeps the rounded mean within 0..255 before it is narrowed to a byte.
        if (mean1 < 0) mean1 = 0;
        if (255 < mean1) mean1 = 255;

        // Adding 0.5 before conversion rounds to nearest, e.g. a mean of 127.6 gives 128.
        return (byte) NumberUtils.toInt(Float.valueOf(mean1 + 0.5f), 13);
    }

    /**
     * Compute the rotation angle and size of the bar region, then rotate it.
     * Returns the angle, the rotated image and the origin of the transform.
     */
    protected static RotatedRegion rotateRegion(
            ScanState candidate,
            Rect2 expandJob,
            float expectedWeight,
            BitMatrix srcImage)
    {
        RotatedRegion refined = new RotatedRegion();

        // Center of the candidate's bounds
        Rect2 rawBounds = candidate.source.build().getBounds().copy();
        // Centre of the bounding box, as its left and top edges plus half of its width and height.
        Vector JOBCenter = new Vector(
            rawBounds.getX() + rawBounds.getWidth() / 2.0f,
            rawBounds.getY() + rawBounds.getHeight() / 2.0f);

        Vector[] mainLine = GeometryUtils.pointsAtDistance(
            expectedWeight,
            GeometryUtils.perpendicularThrough(candidate.score, JOBCenter),
            JOBCenter);

        // Collect the bars' start and end points
        List group1 = new ArrayList<>();
        List group2 = new ArrayList<>();
        for (int i = 0; i < candidate.candidates.size(); i++)
        {
            Bar edge = candidate.candidates.get(i).symbol;
            group1.add(edge.start.copy());
            group2.add(edge.end.copy());
        }

        CornerFinder.PointPair farBorder1 = CornerFinder.findCornersByIndex(group1, candidate.index);

        CornerFinder.PointPair farBorder2 = CornerFinder.findCornersByIndex(group2, candidate.index);

        // Average length of the two end lines
        double groundEdge = (GeometryUtils.distance(farBorder1.first, farBorder1.second)
            + GeometryUtils.distance(farBorder2.first, farBorder2.second)) / 2d;

        // Determine border sides
        Line lineWithFree1 = GeometryUtils.lineThrough(candidate.score, mainLine[0]);
        Line lineWithFree2 = GeometryUtils.lineThrough(candidate.score, mainLine[1]);

        // Measures distance from the first far point to both offset lines, so the side nearer to
        // that point becomes the border side.
        double distToJOBBorder = GeometryUtils.distanceToLine(farBorder1.first, lineWithFree1);
        double distToFreeBorder = GeometryUtils.distanceToLine(farBorder1.first, lineWithFree2);

        Line jobBorderSide = lineWithFree1;
        Line freeBorderSide = lineWithFree2;

        Vector jobPoint1 = mainLine[0].copy();
        Vector jobPoint2 = mainLine[1].copy();

        // Take the side closer to the first far point first
        if (distToFreeBorder < distToJOBBorder)
        {
            jobBorderSide = lineWithFree2;
            freeBorderSide = lineWithFree1;

            mainLine[1].copyTo(jobPoint1);
            mainLine[0].copyTo(jobPoint2);
        }

        // The border sits half the average end line length plus one expected width away from the
        // main line.
        double sideOffset = groundEdge / 2.0 + expectedWeight;
        Vector[] jobBorder = GeometryUtils.pointsAtDistance(sideOffset, jobBorderSide, jobPoint1);
        Vector[] freeBorder = GeometryUtils.pointsAtDistance(sideOffset, freeBorderSide, jobPoint2);

        // Size of the rotated region
        double height = groundEdge + 2.0f * expectedWeight;
        double groundWeightHeight = 2.0f * expectedWeight;

        Vector jobBorderPoint1 = jobBorder[0].copy();
        Vector jobBorderPoint2 = jobBorder[1].copy();
        Vector verticalPoint = new Vector(jobBorderPoint1.getX(), jobBorderPoint1.getY() + 100.0f);

        // Angle of the border, signed by its horizontal direction
        double jobBorderAngle = MathHelper.sign(jobBorderPoint2.getX() - jobBorderPoint1.getX());
        if (0 <= jobBorderAngle) jobBorderAngle = 1;
        jobBorderAngle *= GeometryUtils.angleBetween(jobBorderPoint1, jobBorderPoint2, verticalPoint);

        // Re-check the border against the opposite side
        List points = new ArrayList<>();
        points.add(freeBorder[0]);
        points.add(freeBorder[1]);
        List checkLinePoint = ImageTransform.rotate(
            points, jobBorderPoint1, jobBorderAngle, true);
        // When the opposite side maps to less than half an expected width on the x axis, the
        // border direction is reversed and the angle is computed again.
        if (((Vector) checkLinePoint.get(0)).getX() < expectedWeight / 2.0f)
        {
            // Reverse the border direction
            jobBorder[1].copyTo(jobBorderPoint1);
            jobBorder[0].copyTo(jobBorderPoint2);

            Vector reversedVerticalPoint = new Vector(jobBorderPoint1.getX(), jobBorderPoint1.getY() + 100.0f);
            jobBorderAngle = MathHelper.sign(jobBorderPoint2.getX() - jobBorderPoint1.getX());
            if (0 <= jobBorderAngle) jobBorderAngle = 1;
            jobBorderAngle *= GeometryUtils.angleBetween(jobBorderPoint1, jobBorderPoint2, reversedVerticalPoint);
        }

        Vector originPoint = new Vector(jobBorderPoint1.getX(), jobBorderPoint1.getY());
        // The rotation origin is moved into the cropped image's coordinates, then moved back into
        // source coordinates when the result is stored.
        Vector localOrigin = new Vector(originPoint.getX() - expandJob.getX(), originPoint.getY() - expandJob.getY());

        // Mean level of the image, passed to the rotation
        byte realLevel = meanLevel(srcImage);

        BitMatrix transformedImage = ImageTransform.extractRotated(
            srcImage,
            new Dimension(
                NumberUtils.toInt(Double.valueOf(groundWeightHeight + 0.5), 14),
                NumberUtils.toInt(Double.valueOf(height + 0.5), 14)),
            localOrigin.copy(),
            jobBorderAngle,
            realLevel,
            true);

        // Store the transformation parameters
        refined.angle = jobBorderAngle;
        refined.image = transformedImage;
        refined.origin = new Vector(
            expandJob.getX() + localOrigin.getX(),
            expandJob.getY() + localOrigin.getY());

        return refined;
    }

    /**
     * Transform bar coordinates back to original image space.
     */
    public static void transformBars(List<Bar> bars, Vector origin, double angle, boolean fix)
    {
        float m11, m12, m21, m22;
        {
            // The two branches use transposed rotation matrices, so one maps points forward and
            // the other maps them back.
            if (!fix)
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
            float sx = m11 * startCopy.getX() + m12 * startCopy.getY() + origin.getX();
            float sy = m21 * startCopy.getX() + m22 * startCopy.getY() + origin.getY();
            // Both points are rounded to the nearest whole pixel after the transform.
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
         * Rotation angle.
         */
        public double angle;
        /**
         * Rotated image.
         */
        public BitMatrix image;
        /**
         * Transform origin in source image coordinates.
         */
        public Vector origin = new Vector();
    }
}
