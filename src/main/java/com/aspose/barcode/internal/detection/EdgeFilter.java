package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.bj.b;
import com.aspose.barcode.internal.bt.e;
import com.aspose.barcode.internal.di.ex;
import com.aspose.barcode.internal.dq.d;
import com.aspose.barcode.internal.dq.f;
import com.aspose.barcode.internal.e.ae;
import com.aspose.barcode.internal.e.ah;
import com.aspose.barcode.internal.e.am;
import com.aspose.barcode.internal.e.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Refines pattern candidates into precise bar boundaries.
 */
public class t
{
    /**
     * Refine all pattern candidates.
     */
    public static void a(List<n> patterns,
                         e image,
                         b status)
    {
        for (int i = 0; i < patterns.size(); i++)
        {
            status.a(true);
            a(patterns.get(i), image, status);
        }
    }

    /**
     * Refine a single pattern candidate.
     */
    public static void a(n candidate,
                         e srcImage,
                         b status)
    {
        // Compute expected line width
        int expectedWidth = 0;
        for (int i = 0; i < candidate.a.size(); i++)
        {
            int w = com.aspose.barcode.internal.fs.e.e(
                    candidate.a.get(i).c + 0.5f, 13);
            expectedWidth += w;
        }
        // Mean of the rounded bar widths, rounded again; e.g. widths 3, 4 and 4 give 11/3 + 0.5,
        // which becomes 4. An empty bar list falls back to 1 so the expansion below stays
        // positive.
        expectedWidth = (candidate.a.size() > 0)
            ? com.aspose.barcode.internal.fs.e.e(
                    (float)expectedWidth / candidate.a.size() + 0.5f, 13)
            : 1;

        // Determine dominant level within the pattern area
        status.a(true);
        candidate.i = a(candidate, srcImage);

        // Original pattern boundary expanded by expectedWidth
        status.a(true);
        f rawBounds = candidate.b.a().k();
        // The box grows by expectedWidth on each side, so width and height grow by twice that
        // amount.
        f expandJob = ah.a(srcImage,
            new f(
                rawBounds.b() - expectedWidth,
                rawBounds.h() - expectedWidth,
                rawBounds.d() + 2 * expectedWidth,
                rawBounds.e() + 2 * expectedWidth));

        status.a(true);
        // Crop the expanded region from source image
        e croppedImage = ah.b(
                srcImage, expandJob);

        status.a(true);
        // Compute the rotated region and its transform
        a refined = a(
                candidate, expandJob.k(), expectedWidth, croppedImage);

        status.a(true);
        List<u> allBoundaries = m.a(refined.b, 1, 0, 0, candidate.i, status);

        status.a(true);
        // Add boundaries found along the sides of the region
        allBoundaries.addAll(a(candidate, refined, candidate.i));

        status.a(true);
        // Keep only boundaries matching the pattern, mapped back to original coordinates
        List<u> matchedBounds = a(candidate, allBoundaries, refined);

        status.a(true);
        List<n> builtPatterns = q.a(matchedBounds, status);

        // Select the pattern with the most boundaries
        n bestPattern = builtPatterns.get(0);
        // Strict comparison keeps the earliest pattern when several have the same number of bars.
        for (int i = 0; i < builtPatterns.size(); i++)
        {
            if (bestPattern.a.size() < builtPatterns.get(i).a.size())
            {
                bestPattern = builtPatterns.get(i);
            }
        }

        status.a(true);
        // Store result
        candidate.a = bestPattern.a;

        q.b(candidate);
    }

    /**
     * Pixel level picked from a histogram of values sampled along the pattern's bars.
     */
    protected static byte a(n candidate, e image)
    {
        // One bin per unsigned 8-bit level; bytes are masked with 0xFF below so levels 128..255 do
        // not index negatively.
        int[] histogram = new int[256];

        for (int i = 0; i < candidate.a.size(); i++)
        {
            u edge = candidate.a.get(i).a;
            // Pixel values along the bar
            byte[] lineData = com.aspose.barcode.internal.e.e.a(image, edge.c, edge.d, (byte)-1).d;

            // Accumulate histogram of pixel values along the line
            for (int j = 0; j < lineData.length; j++)
            {
                histogram[lineData[j] & 0xFF]++;
            }
        }

        return (byte) com.aspose.barcode.internal.e.c.b(histogram);
    }

    /**
     * Scan the four sides of the rotated region for bar boundaries.
     */
    protected static List<u> a(
            n candidate,
            a refined,
            byte edgeColor)
    {
        List<u> finalBarred = new ArrayList<u>();

        // Collect bar end points and the average bar length
        List startPoints = new ArrayList<>();
        List endPoints = new ArrayList<>();
        float avgEdge = 0;
        for (int i = 0; i < candidate.a.size(); i++)
        {
            u edge = candidate.a.get(i).a;
            startPoints.add(edge.c.c());
            endPoints.add(edge.d.c());
            avgEdge += com.aspose.barcode.internal.fs.e.i(r.a(edge.c, edge.d), 14);
        }
        // Divides by the bar count; with no bars the average is NaN.
        avgEdge = avgEdge / candidate.a.size();

        // Find far-edge points
        g.a farPoints1 = g.c(startPoints, candidate.h);
        g.a farPoints2 = g.c(endPoints, candidate.h);

        // Map the far-edge points with the region's transform
        List rLines = new ArrayList<>();
        rLines.add(r.a(farPoints1.a));
        rLines.add(r.a(farPoints1.b));
        rLines = ah.a(rLines, refined.c, refined.a, true);

        g.a transformedRght1 = new g.a(
            ((com.aspose.barcode.internal.dq.e) rLines.get(0)).c(),
            ((com.aspose.barcode.internal.dq.e) rLines.get(1)).c());

        List lLines = new ArrayList<>();
        lLines.add(r.a(farPoints2.a));
        lLines.add(r.a(farPoints2.b));
        lLines = ah.a(lLines, refined.c, refined.a, true);

        g.a transformedRght2 = new g.a(
            ((com.aspose.barcode.internal.dq.e) lLines.get(0)).c(),
            ((com.aspose.barcode.internal.dq.e) lLines.get(1)).c());

        // Ensure consistent point order
        d pt1 = transformedRght1.a.c();
        d pt2 = transformedRght1.b.c();
        d pt3 = transformedRght2.a.c();
        d pt4 = transformedRght2.b.c();

        // Pairs the second far line's ends with the first line's ends by nearness, so the four
        // scans below run across the region rather than diagonally.
        double dist1a = r.a(pt1, pt3);
        double dist1b = r.a(pt1, pt4);
        // The second pair's stored ends are swapped in place; pt3 and pt4 were copied before the
        // swap, so the scans below still use the order read above.
        if (dist1b < dist1a)
        {
            transformedRght2.b.a(pt3);
            transformedRght2.a.a(pt4);
        }

        // Scan the four sides of the rotated rectangle
        finalBarred.addAll(a(refined.b,
                pt1.c(), pt2.c(), pt3.c(), pt4.c(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, true, edgeColor));

        finalBarred.addAll(a(refined.b,
                pt3.c(), pt4.c(), pt1.c(), pt2.c(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, false, edgeColor));

        finalBarred.addAll(a(refined.b,
                pt2.c(), pt1.c(), pt4.c(), pt3.c(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, true, edgeColor));

        finalBarred.addAll(a(refined.b,
                pt4.c(), pt3.c(), pt2.c(), pt1.c(),
                5.0f, avgEdge / 2.0f, 2, 2.9f, false, edgeColor));

        return finalBarred;
    }

    /**
     * Scan lines between one side and the opposite side of the region
     * for bar boundaries.
     */
    protected static List<u> a(
            e image,
            d borderPoint1,
            d borderPoint2,
            d farPoint1,
            d farPoint2,
            float extension, float minLen, int arraySize, float weight, boolean manyDistances,
            byte edgeColor)
    {
        List<u> boundaries = new ArrayList<u>();

        ae farLine = new ae(farPoint1, farPoint2);
        ae lineNear = new ae(borderPoint1, farPoint1);

        // Points along the far line at the two distances
        com.aspose.barcode.internal.e.j segment = r.a(extension, farLine, r.a(farPoint1));
        com.aspose.barcode.internal.dq.e crossedPoint1 = segment.a.c();
        double extAngle = r.a(r.a(borderPoint2), segment.a);
        // The segment end nearer to borderPoint2 is kept, so scan targets lie on the side of the
        // far line facing the near side.
        if (r.a(r.a(borderPoint2), segment.b) < extAngle)
            segment.b.a(crossedPoint1);

        segment = r.a(minLen, farLine, r.a(farPoint1));

        com.aspose.barcode.internal.dq.e crossedPoint2 = segment.a.c();
        if (r.a(r.a(borderPoint2), segment.a) < r.a(r.a(borderPoint2), segment.b))
        {
            segment.b.a(crossedPoint2);
        }

        // Both endpoints are rounded to whole pixels before the integer line between them is
        // traced.
        List groundEdgeLine = com.aspose.barcode.internal.e.e.a(
            new d(
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(crossedPoint1.a() + 0.5f), 13),
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(crossedPoint1.b() + 0.5f), 13)),
            new d(
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(crossedPoint2.a() + 0.5f), 13),
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(crossedPoint2.b() + 0.5f), 13)));

        // Pick points along the near side at least 'weight' apart
        List rightSide = com.aspose.barcode.internal.e.e.a(borderPoint1, borderPoint2);
        List rightSideLine = new ArrayList<>();
        rightSideLine.add(borderPoint1.c());
        d currentRightSidePoint = borderPoint1.c();
        // Stops once arraySize start points are collected, so each side gives at most arraySize
        // starts per target point on the far side.
        for (int i = 1; i < rightSide.size()
            && (arraySize > rightSideLine.size()); i++)
        {
            d currentPoint = ((d) rightSide.get(i)).c();
            // A point is taken only when it lies at least 'weight' pixels from the reference
            // point, which keeps the start points spread apart.
            if (weight <= r.a(currentRightSidePoint, currentPoint))
            {
                rightSideLine.add(currentPoint.c());
                currentPoint.a(currentRightSidePoint);
            }
        }

        // Clip lines to image borders
        ae borderPoint12 = new ae(new d(0, 0), new d(0, image.f));
        ae borderPoint21 =
            new ae(new d(image.e_2, 0), new d(image.e_2, image.f));

        for (int i = 0; i < rightSideLine.size(); i++)
        {
            d borderPoint11 = ((d) rightSideLine.get(i)).c();
            for (int j = 0; j < groundEdgeLine.size(); j++)
            {
                d borderPoint22 = ((d) groundEdgeLine.get(j)).c();
                ae scanLine = new ae(borderPoint11, borderPoint22);
                d pt1 = new d();
                d pt2 = new d();

                // The flag sets which end of the scan line becomes the start, so opposite sides
                // are traced in opposite directions.
                if (manyDistances)
                {
                    pt1 = borderPoint11.c();
                    pt2 = borderPoint22.c();
                }
                else
                {
                    pt1 = borderPoint22.c();
                    pt2 = borderPoint11.c();
                }

                // Where the scan line crosses the left or right image edge, the crossing replaces
                // the matching end.
                am crossPoint = r.b(scanLine, borderPoint12);
                if (null != crossPoint)
                {
                    crossPoint.a().a(pt1);
                }

                crossPoint = r.b(scanLine, borderPoint21);
                if (null != crossPoint)
                {
                    crossPoint.a().a(pt2);
                }

                // Scan lines longer than twice the image width are skipped.
                if (!(image.e_2 * 2 < r.a(pt1, pt2)))
                {
                    List border = com.aspose.barcode.internal.e.e.a(pt1, pt2);
                    List correctBorder = new ArrayList<>();

                    for (int k = 0; k < border.size(); k++)
                    {
                        d pt = (d) border.get(k);
                        int x = pt.a();
                        int y = pt.b();
                        // Pixels outside the image are dropped before the boundaries are searched.
                        if (x < 0 || y < 0
                            || (image.e_2 <= x || image.f <= y))
                        {
                            continue;
                        }
                        else
                        {
                            correctBorder.add(pt.c());
                        }
                    }

                    // Find boundaries along this scan line
                    List<u> bounds = m.a(image, 0, correctBorder, 0, 0, edgeColor);
                    boundaries.addAll(bounds);
                }
            }
        }

        return boundaries;
    }

    /**
     * Keep boundaries of the candidate's kind and add the candidate's own bars.
     */
    protected static List<u> a(
            n candidate,
            List<u> boundaries,
            a refined)
    {
        List<u> result = new ArrayList<u>();
        for (int i = 0; i < boundaries.size(); i++)
        {
            u edge = boundaries.get(i);
            // Keep only edges of the candidate's kind
            if (edge.a == candidate.g)
            {
                edge.e = candidate.c;
                edge.g = candidate.d;

                result.add(edge);
            }
        }

        // Transform bar positions back to original coordinates
        a(result, refined.c.c(), refined.a, false);

        // Add the candidate's existing bars
        for (int i = 0; i < candidate.a.size(); i++)
        {
            result.add(candidate.a.get(i).a);
        }

        return result;
    }

    /**
     * Mean level of the pixels selected by a mask of the image; -1 when none is selected.
     */
    protected static byte a(e image)
    {
        e mask = com.aspose.barcode.internal.e.c.b(image, 5);

        byte[] image1Data = image.d;
        byte[] image2Data = mask.d;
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
        return com.aspose.barcode.internal.fs.e.b(Float.valueOf(mean1 + 0.5f), 13);
    }

    /**
     * Compute the rotation angle and size of the bar region, then rotate it.
     * Returns the angle, the rotated image and the origin of the transform.
     */
    protected static a a(
            n candidate,
            f expandJob,
            float expectedWeight,
            e srcImage)
    {
        a refined = new a();

        // Center of the candidate's bounds
        f rawBounds = candidate.b.a().k();
        // Centre of the bounding box, as its left and top edges plus half of its width and height.
        com.aspose.barcode.internal.dq.e JOBCenter = new com.aspose.barcode.internal.dq.e(
            rawBounds.b() + rawBounds.d() / 2.0f,
            rawBounds.c() + rawBounds.e() / 2.0f);

        com.aspose.barcode.internal.e.j mainLine = r.a(
            expectedWeight,
            r.a(candidate.h, JOBCenter),
            JOBCenter);

        // Collect the bars' start and end points
        List group1 = new ArrayList<>();
        List group2 = new ArrayList<>();
        for (int i = 0; i < candidate.a.size(); i++)
        {
            u edge = candidate.a.get(i).a;
            group1.add(edge.c.c());
            group2.add(edge.d.c());
        }

        g.a farBorder1 = g.b(group1, candidate.d);

        g.a farBorder2 = g.b(group2, candidate.d);

        // Average length of the two end lines
        double groundEdge = (r.a(farBorder1.a, farBorder1.b)
            + r.a(farBorder2.a, farBorder2.b)) / 2d;

        // Determine border sides
        ae lineWithFree1 = r.b(candidate.h, mainLine.a);
        ae lineWithFree2 = r.b(candidate.h, mainLine.b);

        // Measures distance from the first far point to both offset lines, so the side nearer to
        // that point becomes the border side.
        double distToJOBBorder = r.b(farBorder1.a, lineWithFree1);
        double distToFreeBorder = r.b(farBorder1.a, lineWithFree2);

        ae jobBorderSide = lineWithFree1;
        ae freeBorderSide = lineWithFree2;

        com.aspose.barcode.internal.dq.e jobPoint1 = mainLine.a.c();
        com.aspose.barcode.internal.dq.e jobPoint2 = mainLine.b.c();

        // Take the side closer to the first far point first
        if (distToFreeBorder < distToJOBBorder)
        {
            jobBorderSide = lineWithFree2;
            freeBorderSide = lineWithFree1;

            mainLine.b.a(jobPoint1);
            mainLine.a.a(jobPoint2);
        }

        // The border sits half the average end line length plus one expected width away from the
        // main line.
        double sideOffset = groundEdge / 2.0 + expectedWeight;
        com.aspose.barcode.internal.e.j jobBorder = r.a(sideOffset, jobBorderSide, jobPoint1);
        com.aspose.barcode.internal.e.j freeBorder = r.a(sideOffset, freeBorderSide, jobPoint2);

        // Size of the rotated region
        double height = groundEdge + 2.0f * expectedWeight;
        double groundWeightHeight = 2.0f * expectedWeight;

        com.aspose.barcode.internal.dq.e jobBorderPoint1 = jobBorder.a.c();
        com.aspose.barcode.internal.dq.e jobBorderPoint2 = jobBorder.b.c();
        com.aspose.barcode.internal.dq.e verticalPoint = new com.aspose.barcode.internal.dq.e(jobBorderPoint1.a(), jobBorderPoint1.b() + 100.0f);

        // Angle of the border, signed by its horizontal direction
        double jobBorderAngle = ex.b(jobBorderPoint2.a() - jobBorderPoint1.a());
        if (0 <= jobBorderAngle) jobBorderAngle = 1;
        jobBorderAngle *= r.b(jobBorderPoint1, jobBorderPoint2, verticalPoint);

        // Re-check the border against the opposite side
        List points = new ArrayList<>();
        points.add(freeBorder.a);
        points.add(freeBorder.b);
        List checkLinePoint = ah.a(
            points, jobBorderPoint1, jobBorderAngle, true);
        // When the opposite side maps to less than half an expected width on the x axis, the
        // border direction is reversed and the angle is computed again.
        if (((com.aspose.barcode.internal.dq.e) checkLinePoint.get(0)).a() < expectedWeight / 2.0f)
        {
            // Reverse the border direction
            jobBorder.b.a(jobBorderPoint1);
            jobBorder.a.a(jobBorderPoint2);

            com.aspose.barcode.internal.dq.e reversedVerticalPoint = new com.aspose.barcode.internal.dq.e(jobBorderPoint1.a(), jobBorderPoint1.b() + 100.0f);
            jobBorderAngle = ex.b(jobBorderPoint2.a() - jobBorderPoint1.a());
            if (0 <= jobBorderAngle) jobBorderAngle = 1;
            jobBorderAngle *= r.b(jobBorderPoint1, jobBorderPoint2, reversedVerticalPoint);
        }

        com.aspose.barcode.internal.dq.e originPoint = new com.aspose.barcode.internal.dq.e(jobBorderPoint1.a(), jobBorderPoint1.b());
        // The rotation origin is moved into the cropped image's coordinates, then moved back into
        // source coordinates when the result is stored.
        com.aspose.barcode.internal.dq.e localOrigin = new com.aspose.barcode.internal.dq.e(originPoint.a() - expandJob.b(), originPoint.b() - expandJob.c());

        // Mean level of the image, passed to the rotation
        byte realLevel = a(srcImage);

        e transformedImage = ah.a(
            srcImage,
            new com.aspose.barcode.internal.dq.h(
                com.aspose.barcode.internal.fs.e.e(Double.valueOf(groundWeightHeight + 0.5), 14),
                com.aspose.barcode.internal.fs.e.e(Double.valueOf(height + 0.5), 14)),
            localOrigin.c(),
            jobBorderAngle,
            realLevel,
            true);

        // Store the transformation parameters
        refined.a = jobBorderAngle;
        refined.b = transformedImage;
        refined.c = new com.aspose.barcode.internal.dq.e(
            expandJob.b() + localOrigin.a(),
            expandJob.c() + localOrigin.b());

        return refined;
    }

    /**
     * Transform bar coordinates back to original image space.
     */
    public static void a(List<u> bars, com.aspose.barcode.internal.dq.e origin, double angle, boolean fix)
    {
        float m11, m12, m21, m22;
        {
            // The two branches use transposed rotation matrices, so one maps points forward and
            // the other maps them back.
            if (!fix)
            {
                m11 = com.aspose.barcode.internal.fs.e.i(Math.cos(angle), 14);
                m12 = com.aspose.barcode.internal.fs.e.i(Math.sin(angle), 14);
                m21 = (float) -Math.sin(angle);
                m22 = com.aspose.barcode.internal.fs.e.i(Math.cos(angle), 14);
            }
            else
            {
                m11 = com.aspose.barcode.internal.fs.e.i(Math.cos(angle), 14);
                m12 = (float) -Math.sin(angle);
                m21 = com.aspose.barcode.internal.fs.e.i(Math.sin(angle), 14);
                m22 = com.aspose.barcode.internal.fs.e.i(Math.cos(angle), 14);
            }
        }

        for (int i = 0; i < bars.size(); i++)
        {
            u bar = bars.get(i);
            // ApplyTransformation to start point
            d startCopy = bar.c.c();
            float sx = m11 * startCopy.a() + m12 * startCopy.b() + origin.a();
            float sy = m21 * startCopy.a() + m22 * startCopy.b() + origin.b();
            // Both points are rounded to the nearest whole pixel after the transform.
            bar.c = new d(
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(sx + 0.5f), 13),
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(sy + 0.5f), 13));

            // ApplyTransformation to end point, reusing the copy
            bar.d.a(startCopy);
            float ex = m11 * startCopy.a() + m12 * startCopy.b() + origin.a();
            float ey = m21 * startCopy.a() + m22 * startCopy.b() + origin.b();
            bar.d = new d(
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(ex + 0.5f), 13),
                com.aspose.barcode.internal.fs.e.e(Float.valueOf(ey + 0.5f), 13));
        }
    }

    /**
     * Transform result: angle, rotated image and origin.
     */
    protected static class a
    {
        /**
         * Rotation angle.
         */
        public double a;
        /**
         * Rotated image.
         */
        public e b;
        /**
         * Transform origin in source image coordinates.
         */
        public com.aspose.barcode.internal.dq.e c = new com.aspose.barcode.internal.dq.e();
    }
}
