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
        ArrayList<RegionCandidate> regionsResult = new ArrayList<RegionCandidate>();
        // Only horizontal segments are handled, and a single sloped segment makes the result
        // empty.
        if (!allRowsAligned(source)) {
            return regionsResult;
        }
        List<RegionCandidate> container = null;
        ComponentClusterer.ClusterParams clusptPar = new ComponentClusterer.ClusterParams();
        // Tighter clustering than the defaults, with a smaller scale factor and a search radius
        // between 1 and 20.
        clusptPar.scaleFactor = 0.18f;
        clusptPar.minSize = 1;
        clusptPar.maxSize = 20;
        cancelToken.checkCancelled(true);
        List<ScanState> compo = ComponentClusterer.groupComponents(source, clusptPar, cancelToken);
        cancelToken.checkCancelled(true);
        ComponentClusterer.updateGroups(compo, cancelToken);
        cancelToken.checkCancelled(true);
        // Continues only if every group's bounding area differs by at most 3 pixels from the
        // summed length of its segments, meaning the segments fill their bounds.
        if (!hasSparseGroups(compo, cancelToken)) {
            return regionsResult;
        }
        // Cleanup incorrect group candidate, collapse groups
        cancelToken.checkCancelled(true);
        List<ScanState> clearedGroups = ComponentClusterer.filterValidGroups(compo, cancelToken);
        cancelToken.checkCancelled(true);
        // Calculate skew
        SkewCorrector.estimateSkewAll(clearedGroups, bitMatrix, cancelToken);
        cancelToken.checkCancelled(true);
        // Group Lines to cluster
        container = RegionGrouper.buildGroups(clearedGroups, cancelToken);
        cancelToken.checkCancelled(true);
        // The result is kept only when every region has exactly one group on each side and both
        // groups share the same top and bottom edge. Otherwise an empty list is returned.
        if (!hasSingleRegionPairs(container)) {
            container = regionsResult;
        }
        return container;
    }

    protected static boolean hasSingleRegionPairs(List<RegionCandidate> container)
    {
        for (int i = 0; i < container.size(); i++)
        {
            RegionCandidate candidate = container.get(i);
            if (candidate.leftSide.size() != 1 || candidate.rightSide.size() != 1)
            {
                return false;
            }
            ScanState c1 = candidate.leftSide.getItem(0).candidate;
            ScanState c2 = candidate.rightSide.getItem(0).candidate;
            Rect2 gr1 = c1.source.build().getBounds();
            Rect2 gr2 = c2.source.build().getBounds();
            if (gr1.getY() != gr2.getY() || gr1.getBottom() != gr2.getBottom())
            {
                return false;
            }
        }
        return true;
    }

    protected static boolean hasSparseGroups(List<ScanState> compo, CancelToken cancelToken)
    {
        // Scan conditions
        for (int i = 0; i < compo.size(); i++)
        {
            cancelToken.checkCancelled(true);
            ScanState gr1 = compo.get(i);
            int sum = 0;
            for (int j = 0; j < gr1.candidates.size(); j++)
            {
                ScanState.Candidate c1 = gr1.candidates.get(j);
                // The length is counted inclusively, so a segment from x 2 to x 5 covers 4 pixels.
                sum += c1.symbol.end.getX() - c1.symbol.start.getX() + 1;
            }
            Rect2 brect = gr1.source.build().getBounds();
            int diff = MathHelper.abs(brect.getWidth() * brect.getHeight() - sum);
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
