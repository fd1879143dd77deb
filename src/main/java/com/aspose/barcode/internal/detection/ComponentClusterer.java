/*
 * Groups line segments into clusters and tests whether each cluster looks like a dense run of
 * bars. groupComponents wraps every Bar in a candidate, indexes them in an R-tree and grows groups
 * breadth-first, while updateGroup recomputes a group's size sums, bounding polygon and dominant
 * direction code. The merged flag on each candidate is shared by the whole grouping pass, so a
 * candidate joins one group at most. findGroups chains grouping, direction filtering, the density
 * test and a pass that drops smaller groups centred inside larger ones.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.PolygonBuilder;
import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.spatial.RTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Clusters scan components into group candidates.
 */
public class ComponentClusterer {
    /**
     * Uses the default ClusterParams: scale 0.5, search radius clamped to 5..40 and size deviation
     * up to 0.5.
     */
    public static List<ScanState> groupComponents(List<Bar> source, CancelToken cancelToken)
    {
        return groupComponents(source, new ClusterParams(), cancelToken);
    }

    /**
     * Each unmerged seed starts one group, in source order, and a group may hold a single
     * candidate. Width is the running sum of candidate radii and height the candidate count, so
     * width/height is the mean radius.
     */
    public static List<ScanState> groupComponents(List<Bar> source, ClusterParams param, CancelToken cancelToken)
    {
        List<ScanState> resultGroups = new ArrayList<ScanState>();
        List<ScanState.Candidate> allCandidates = new ArrayList<ScanState.Candidate>();
        cancelToken.checkCancelled(true);
        // first prepare group candidates
        for (int i = 0; i < source.size(); i++)
        {
            allCandidates.add(new ScanState.Candidate(source.get(i)));
        }
        cancelToken.checkCancelled(true);
        SpatialIndex<ScanState.Candidate> rtree = new RTree<ScanState.Candidate>(allCandidates);
        for (int j = 0; j < allCandidates.size(); j++)
        {
            cancelToken.checkCancelled(true);
            ScanState.Candidate current = allCandidates.get(j);
            if (current.merged)
            {
                continue;
            }
            // The seed fixes the group's phase, so only candidates whose symbol type equals the
            // seed's can join.
            ScanState group = new ScanState();
            group.candidates.add(current);
            group.phase = current.symbol.type;
            group.height += 1.0f;
            group.width += current.radius;
            current.merged = true;
            resultGroups.add(group);
            List<ScanState.Candidate> frontier = new ArrayList<ScanState.Candidate>();
            frontier.add(current);
            List<ScanState.Candidate> next = new ArrayList<ScanState.Candidate>();
            // Breadth-first growth: every candidate added in one round becomes a search origin in
            // the next, and the loop ends when a round adds nothing.
            while (0 < frontier.size())
            {
                for (int i = 0; i < frontier.size(); i++)
                {
                    current = frontier.get(i);
                    // The mean radius reflects the group as it stands before this origin's
                    // neighbours join, then is scaled and clamped; with the defaults a mean of 20
                    // gives 10 and a mean of 100 gives 50, clamped to 40.
                    float meanRadius = (group.width / group.height);
                    float searchRadius = param.scaleFactor * meanRadius;
                    if (searchRadius < param.minSize)
                    {
                        searchRadius = param.minSize;
                    }

                    if (param.maxSize < searchRadius)
                    {
                        searchRadius = param.maxSize;
                    }

                    // Find component candidates
                    List<ScanState.Candidate> nearby = rtree.findNearby(current.center, searchRadius + 3.0);
                    // The R-tree query is padded by 3 units beyond the search radius, and the
                    // exact centre distance is checked against the unpadded radius further down.
                    for (ScanState.Candidate candidate : nearby)
                    {
                        if (!candidate.merged && candidate.symbol.type == group.phase)
                        {
                            // Relative size gap against the group mean: for a mean of 10, a radius
                            // of 16 gives 0.6 and is rejected at the default limit of 0.5, while
                            // 14 gives 0.4 and passes.
                            float deviation = MathHelper.abs(candidate.radius - meanRadius) / meanRadius;
                            if (param.maxDeviation < deviation)
                            {
                                continue;
                            }

                            float dist = (float) GeometryUtils.distance(current.center, candidate.center);
                            if (searchRadius < dist)
                            {
                                continue;
                            }

                            group.candidates.add(candidate);
                            group.height += 1.0f;
                            group.width += candidate.radius;
                            candidate.merged = true;
                            next.add(candidate);
                        }
                    }
                }
                frontier = next;
                next = new ArrayList<ScanState.Candidate>();
            }
        }

        return resultGroups;
    }

    protected static void keepDominantDirections(List<ScanState> groups, CancelToken cancelToken)
    {
        // Keep only the candidates of the dominant direction in each group
        for (int i = 0; i < groups.size(); i++)
        {
            cancelToken.checkCancelled(true);
            keepDominantDirection(groups.get(i));
        }
    }

    /**
     * Packs the direction and the reversed flag as direction*2, plus 1 when reversed, so direction
     * 2 reversed gives 5; callers index an 8-slot counter with it, which holds directions 0..3.
     */
    protected static int directionCode(ScanState.Candidate candidate)
    {
        // Orientation and reversal packed into one index (0..7)
        int code = candidate.symbol.direction * 2;
        if (candidate.symbol.reversed)
        {
            code++;
        }

        return code;
    }

    /**
     * Keeps only the candidates carrying the most common direction code; width and height are not
     * recomputed here, which is why findGroups calls updateGroups afterwards.
     */
    protected static void keepDominantDirection(ScanState group)
    {
        int[] counter = new int[8];
        for (int i = 0; i < group.candidates.size(); i++)
        {
            counter[directionCode(group.candidates.get(i))]++;
        }

        // The strict comparison sends ties to the lowest code, and a group with no candidates
        // yields code 0.
        int bestCode = 0;
        int bestCount = counter[bestCode];
        for (int j = 0; j < counter.length; j++)
        {
            if (bestCount < counter[j])
            {
                bestCount = counter[j];
                bestCode = j;
            }
        }

        List<ScanState.Candidate> kept = new ArrayList<ScanState.Candidate>();
        for (int i = 0; i < group.candidates.size(); i++)
        {
            if (bestCode == directionCode(group.candidates.get(i)))
            {
                kept.add(group.candidates.get(i));
            }
        }

        group.candidates = kept;
    }

    public static void updateGroups(List<ScanState> groups, CancelToken cancelToken)
    {
        // Calc Direction for each element
        for (int i = 0; i < groups.size(); i++)
        {
            cancelToken.checkCancelled(true);
            updateGroup(groups.get(i));
        }
    }

    /**
     * Rebuilds the group's derived state from its current candidates: radius sum, count, a polygon
     * over every symbol's start and end points, and the dominant direction code, whose low bit
     * sets valid and whose upper part sets index, so code 5 gives valid true and index 2.
     */
    public static void updateGroup(ScanState group)
    {
        int[] counter = new int[8];
        group.width = 0;
        group.height = 0;
        List points = new ArrayList();
        for (int i = 0; i < group.candidates.size(); i++)
        {
            ScanState.Candidate candidate = group.candidates.get(i);
            group.width += candidate.radius;
            group.height += 1;
            points.add(candidate.symbol.start.copy());
            points.add(candidate.symbol.end.copy());
            counter[directionCode(candidate)]++;
        }

        group.source = new PolygonBuilder(points);
        int bestCode = 0;
        int bestCount = counter[bestCode];
        for (int j = 0; j < counter.length; j++)
        {
            if (bestCount < counter[j])
            {
                bestCount = counter[j];
                bestCode = j;
            }
        }

        group.valid = false;
        if ((0 < bestCode % 2))
        {
            group.valid = true;
        }

        group.index = bestCode / 2;
    }

	static class ClusterParams {
		public float scaleFactor = 0.5f;
		public float minSize = 5;
		public float maxSize = 40;
		public float maxDeviation = 0.5f;
	}

	static class FilterParams {
		public float minRatio = 0.2f;
		public float minCount = 5.0F;
	}

    /**
     * Accepts a group with enough candidates that are dense relative to their size; for index 1 or
     * 3 the mean radius is first divided by the square root of two.
     */
    protected static boolean isValidGroup(ScanState group, FilterParams param)
    {
        float meanRadius = group.width / group.height;
        if (group.index == 1 || group.index == 3)
        {
            meanRadius /= NumberUtils.toFloat(MathHelper.sqrt(2.0), 14);
        }

        // Example: 8 candidates with mean radius 30 give a rate of 0.27 and pass the 0.2 limit,
        // while mean radius 50 gives 0.16 and fails.
        float rate = group.candidates.size() / meanRadius;
        if (group.candidates.size() < param.minCount)
        {
            return false;
        }

        if (rate < param.minRatio)
        {
            return false;
        }

        return true;
    }

    public static List<ScanState> filterValidGroups(List<ScanState> groups, CancelToken cancelToken)
    {
        return filterValidGroups(groups, new FilterParams(), cancelToken);
    }

    /**
     * Calls updateGroup on every input group first, so the sums and index used by the test are
     * current; input groups are changed in place and survivors keep their order.
     */
    public static List<ScanState> filterValidGroups(List<ScanState> source, FilterParams param, CancelToken cancelToken)
    {
        List<ScanState> groups = new ArrayList<ScanState>();
        for (int i = 0; i < source.size(); i++)
        {
            cancelToken.checkCancelled(true);
            ScanState group = source.get(i);
            updateGroup(group);
            if (isValidGroup(group, param))
            {
                groups.add(group);
            }
        }

        return groups;
    }

    // Drops groups whose center lies close to the center of a larger group
    protected static List<ScanState> removeOverlappedGroups(List<ScanState> groups, CancelToken cancelToken)
    {
        List<ScanState> result = new ArrayList<ScanState>();
        for (int i = 0; i < groups.size(); i++)
        {
            cancelToken.checkCancelled(true);
            ScanState group = groups.get(i);
            Rect2 bounds = group.source.build().getBounds();
            // Centre and area come from the integer bounding box of the group polygon, so an odd
            // width rounds the centre down.
            Point2 center = new Point2(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
            int area = bounds.getWidth() * bounds.getHeight();
            float meanRadius = (group.width / group.height);
            boolean add = true;
            for (int j = 0; j < groups.size(); j++)
            {
                if (i == j)
                {
                    continue;
                }

                ScanState other = groups.get(j);
                Rect2 otherBounds = other.source.build().getBounds();
                Point2 otherCenter = new Point2(otherBounds.getX() + otherBounds.getWidth() / 2, otherBounds.getY() + otherBounds.getHeight() / 2);
                int otherArea = otherBounds.getWidth() * otherBounds.getHeight();
                float otherMeanRadius = (other.width / other.height);
                // Two groups overlap when their centres are closer than half the larger mean
                // radius: mean radii 10 and 16 give 8, so centres 5 apart overlap.
                float minDist = MathHelper.max(meanRadius, otherMeanRadius) / 2;
                float dist = (float) GeometryUtils.distance(otherCenter, center);
                dist = NumberUtils.toFloat(dist, 14);
                if (dist < minDist)
                {
                    // Only the strictly smaller group is dropped, so two overlapping groups of
                    // equal area are both kept; each group is compared with every other input
                    // group, including ones already dropped.
                    if (area < otherArea == true)
                    {
                        add = false;
                        break;
                    }
                }
            }

            if (add)
            {
                result.add(group);
            }
        }

        return result;
    }

    /**
     * Full pipeline with default parameters: grow groups, keep each group's dominant direction,
     * refresh the sums, drop sparse groups, then drop smaller groups centred inside larger ones.
     */
    public static List<ScanState> findGroups(List<Bar> source, CancelToken cancelToken)
    {
        List<ScanState> groups;
        groups = groupComponents(source, cancelToken);
        ComponentClusterer.keepDominantDirections(groups, cancelToken);
        ComponentClusterer.updateGroups(groups, cancelToken);
        groups = removeOverlappedGroups(filterValidGroups(groups, cancelToken), cancelToken);
        return groups;
    }
}
