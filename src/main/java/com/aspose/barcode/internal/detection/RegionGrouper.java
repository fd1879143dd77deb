/*
 * Each scan state is wrapped in a LocatorState, weak ones are filtered out, and the rest are
 * sorted by descending meanLength. Start-phase seeds are visited in that order. Each seed gathers
 * the unresolved stop-phase locators that pass the direction, span and bearing tests, and adds the
 * one whose start center is nearest to the seed's end center. Only regions that end up with both
 * sides filled are returned.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.system.DoubleHelper;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.geometry.GeometryUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Pairs start-phase locators with nearby, near-parallel stop-phase locators to form region
 * candidates.
 */
public class RegionGrouper {
    /**
     * Equal meanLength values compare as 0, and Collections.sort is stable, so tied locators keep
     * their input order.
     */
    protected static class ScoreComparator implements Comparator {
        public int compareByScore(LocatorState a, LocatorState b) {
            // Negated so sorting puts the highest meanLength first.
            return -DoubleHelper.compare(a.meanLength, b.meanLength);
        }

        @Override
        public int compare(Object a, Object b) {
            return compareByScore((LocatorState) a, (LocatorState) b);
        }
    }

    public static List<RegionCandidate> buildGroups(List<ScanState> states, CancelToken token) {
        List<RegionCandidate> result = new ArrayList<RegionCandidate>();
        List<LocatorState> locators = new ArrayList<LocatorState>();
        for (int i = 0; i < states.size(); i++) {
            // Cancellation is checked once per state and once more before the sort; the grouping
            // loop below does not check it.
            token.checkCancelled(true);
            LocatorState locator = new LocatorState(states.get(i));

            // Drops locators whose meanLength is under 0.4 of their span length.
            double score = locator.meanLength / locator.spanLength;
            if (score < 0.4)
                continue;

            locators.add(locator);
        }
        token.checkCancelled(true);
        Comparator cmp = new ScoreComparator();
        // Sorting makes stronger seeds go first and orders the match list the same way, which
        // decides ties in the nearest-match search.
        java.util.Collections.sort(locators, cmp);

        for (int i = 0; i < locators.size(); i++) {
            LocatorState seed = locators.get(i);
            // Locators already marked resolved are skipped, both here as seeds and below as
            // matches.
            if (seed.resolved)
                continue;
            // Only start-phase locators begin a group; stop-phase ones are matched to them.
            if (seed.phase != 0)
                continue;
            RegionCandidate region = new RegionCandidate();
            seed.direction.copyTo(region.direction);
            // The region takes its angle from the seed's scan score and its span length from the
            // seed, and the span test below compares against that length.
            region.angle = seed.candidate.score;
            region.spanLength = seed.spanLength;
            region.addComponent(seed);
            List<LocatorState> matches = new ArrayList<LocatorState>();
            // A stop locator qualifies when its direction is within pi / 25 radians of the
            // region's, its span length differs by at most half the larger span, and its start
            // center lies within pi / 6 of the seed direction as seen from the seed's end center;
            // spans 40 and 25 give 15 / 40 = 0.375 and pass, while 40 and 18 give 0.55 and fail.
            for (int j = 0; j < locators.size(); j++) {
                LocatorState other = locators.get(j);
                if (other.resolved)
                    continue;
                if (other.phase != 1)
                    continue;

                // skip if the directions are not nearly parallel (pi / 25)
                if (0.12566370614359174 <= GeometryUtils.angleBetween(new Vector(0.0f, 0.0f), region.direction, other.direction))
                    continue;

                // skip if the span lengths differ too much
                if (0.5 < MathHelper.abs(region.spanLength - other.spanLength) / MathHelper.max(region.spanLength, other.spanLength))
                    continue;

                Vector toOther = new Vector(other.startCenter.getX() - seed.endCenter.getX(), other.startCenter.getY() - seed.endCenter.getY());

                // skip if the other locator lies 60 degrees or more off this one's direction
                if (0.5235987755982988 <= GeometryUtils.angleBetween(new Vector(0.0f, 0.0f), seed.direction, toOther))
                    continue;

                matches.add(other);
            }
            if (matches.size() > 0) {
                // The closest qualifying locator wins; on an equal distance, the earlier one in
                // descending meanLength order stays.
                LocatorState nearest = matches.get(0);
                double minDist = GeometryUtils.distance(seed.endCenter, nearest.startCenter);
                for (int j = 0; j < matches.size(); j++) {
                    LocatorState other = matches.get(j);
                    double dist = GeometryUtils.distance(seed.endCenter, other.startCenter);
                    if (dist < minDist) {
                        minDist = dist;
                        nearest = other;
                    }
                }

                region.addComponent(nearest);
                // A seed without any match never produces a region, and a matched region is kept
                // only when addComponent has filled both leftSide and rightSide.
                if (0 < region.leftSide.size() && 0 < region.rightSide.size())
                    result.add(region);
            }
        }
        return result;
    }
}
