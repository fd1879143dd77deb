package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.drawing.Rect2;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool that help find possible 1D barcode in image.
 */
public class BarcodeRegionDetector
{

    // Divide to groups
    // Calc skews
    // Find current region boundary
    // iterate upper/lower position filter one-to-one pairs
    /**
     * Perform  barcode regions detection.
     *
     * @param source      line segments found in the binary image
     * @param bitMatrix   binary image
     * @param cancelToken token checked for cancellation between the steps
     * @return Return regions
     */
    public static List<RegionCandidate> detectRegions(List<Bar> source, BitMatrix bitMatrix, CancelToken cancelToken)
    {
        cancelToken.checkCancelled(true);
        ArrayList<RegionCandidate> emptyResult = new ArrayList<RegionCandidate>();
        // Only horizontal segments are handled, and a single sloped segment makes the result
        // empty.
        if (!allRowsAligned(source)) {
            return emptyResult;
        }
        ComponentClusterer.ClusterParams clusterParams = new ComponentClusterer.ClusterParams();
        // Tighter clustering than the defaults, with a smaller scale factor and a search radius
        // between 1 and 20.
        clusterParams.scaleFactor = 0.18f;
        clusterParams.minSize = 1;
        clusterParams.maxSize = 20;
        cancelToken.checkCancelled(true);
        List<ScanState> groups = ComponentClusterer.groupComponents(source, clusterParams, cancelToken);
        cancelToken.checkCancelled(true);
        ComponentClusterer.updateGroups(groups, cancelToken);
        cancelToken.checkCancelled(true);
        // Continues only if every group's bounding area differs by at most 3 pixels from the
        // summed length of its segments, meaning the segments fill their bounds.
        if (!groupsFillBounds(groups, cancelToken)) {
            return emptyResult;
        }
        // Cleanup incorrect group candidate, collapse groups
        cancelToken.checkCancelled(true);
        List<ScanState> clearedGroups = ComponentClusterer.filterValidGroups(groups, cancelToken);
        cancelToken.checkCancelled(true);
        // Calculate skew
        SkewCorrector.estimateSkewAll(clearedGroups, bitMatrix, cancelToken);
        cancelToken.checkCancelled(true);
        // Group Lines to cluster
        List<RegionCandidate> regions = RegionGrouper.buildGroups(clearedGroups, cancelToken);
        cancelToken.checkCancelled(true);
        // The result is kept only when every region has exactly one group on each side and both
        // groups share the same top and bottom edge. Otherwise an empty list is returned.
        if (!hasSingleRegionPairs(regions)) {
            regions = emptyResult;
        }
        return regions;
    }

    protected static boolean hasSingleRegionPairs(List<RegionCandidate> regions)
    {
        for (int i = 0; i < regions.size(); i++)
        {
            RegionCandidate candidate = regions.get(i);
            if (candidate.leftSide.size() != 1 || candidate.rightSide.size() != 1)
            {
                return false;
            }
            ScanState left = candidate.leftSide.getItem(0).candidate;
            ScanState right = candidate.rightSide.getItem(0).candidate;
            Rect2 leftBounds = left.source.build().getBounds();
            Rect2 rightBounds = right.source.build().getBounds();
            if (leftBounds.getY() != rightBounds.getY() || leftBounds.getBottom() != rightBounds.getBottom())
            {
                return false;
            }
        }
        return true;
    }

    protected static boolean groupsFillBounds(List<ScanState> groups, CancelToken cancelToken)
    {
        // Scan conditions
        for (int i = 0; i < groups.size(); i++)
        {
            cancelToken.checkCancelled(true);
            ScanState group = groups.get(i);
            int sum = 0;
            for (int j = 0; j < group.candidates.size(); j++)
            {
                ScanState.Candidate candidate = group.candidates.get(j);
                // The length is counted inclusively, so a segment from x 2 to x 5 covers 4 pixels.
                sum += candidate.symbol.end.getX() - candidate.symbol.start.getX() + 1;
            }
            Rect2 bounds = group.source.build().getBounds();
            int diff = MathHelper.abs(bounds.getWidth() * bounds.getHeight() - sum);
            if (3 < diff)
            {
                return false;
            }
        }
        return true;
    }

    protected static boolean allRowsAligned(List<Bar> source) {
        for (int i = 0; i < source.size(); i++)
        {
            Bar segment = source.get(i);
            if (segment.start.getY() != segment.end.getY()) {
                return false;
            }
        }
        return true;
    }
}
