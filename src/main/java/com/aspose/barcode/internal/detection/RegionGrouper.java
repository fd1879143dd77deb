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
 * Pairs locators of dimension 0 with nearby, near-parallel locators of dimension 1 to form region
 * candidates.
 */
public class RegionGrouper {
    protected static class ScoreComparator implements Comparator {
        public int compareByScore(LocatorState t1, LocatorState t2) {
            // Negated so sorting puts the highest meanAngle first.
            return -DoubleHelper.compare(t1.meanAngle, t2.meanAngle);
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareByScore((LocatorState) obj1, (LocatorState) obj2);
        }
    }

    public static List<RegionCandidate> buildGroups(List<ScanState> states, CancelToken token) {
        List<RegionCandidate> result = new ArrayList<RegionCandidate>();
        List<LocatorState> resultLocators = new ArrayList<LocatorState>();
        for (int i = 0; i < states.size(); i++) {
            token.checkCancelled(true);
            LocatorState t1 = new LocatorState(states.get(i));

            // Drops locators whose meanAngle is under 0.4 of their span length.
            double score = t1.meanAngle / t1.spanLength;
            if (score < 0.4)
                continue;

            resultLocators.add(t1);
        }
        token.checkCancelled(true);
        Comparator cmp = new ScoreComparator();
        java.util.Collections.sort(resultLocators, cmp);

        for (int i = 0; i < resultLocators.size(); i++) {
            LocatorState l = resultLocators.get(i);
            if (l.resolved)
                continue;
            // Only dimension-0 locators start a group; dimension-1 ones are matched to them.
            if (l.dimension != 0)
                continue;
            RegionCandidate bcReg = new RegionCandidate();
            l.direction.copyTo(bcReg.spanCenter);
            bcReg.tolerance = l.candidate.score;
            bcReg.spacing = l.spanLength;
            bcReg.addComponent(l);
            List<LocatorState> fPG = new ArrayList<LocatorState>();
            for (int j = 0; j < resultLocators.size(); j++) {
                LocatorState tt = resultLocators.get(j);
                if (tt.resolved)
                    continue;
                if (tt.dimension != 1)
                    continue;

                // skip if the directions are not nearly parallel (pi / 25)
                if (0.12566370614359174 <= GeometryUtils.angleBetween(new Vector(0.0f, 0.0f), bcReg.spanCenter, tt.direction))
                    continue;

                // skip if the span lengths differ too much
                if (0.5 < MathHelper.abs(bcReg.spacing - tt.spanLength) / MathHelper.max(bcReg.spacing, tt.spanLength))
                    continue;

                // Points from this locator's vertical center to the other's horizontal center.
                Vector tDirection = new Vector(tt.horizontalCenter.getX() - l.verticalCenter.getX(), tt.horizontalCenter.getY() - l.verticalCenter.getY());

                // skip if the other locator lies 60 degrees or more off this one's direction
                if (0.5235987755982988 <= GeometryUtils.angleBetween(new Vector(0.0f, 0.0f), l.direction, tDirection))
                    continue;

                fPG.add(tt);
            }
            if (fPG.size() > 0) {
                LocatorState matchL = fPG.get(0);
                // Of the compatible locators, the one whose horizontal center is nearest this
                // locator's vertical center is joined.
                double minDist = GeometryUtils.distance(l.verticalCenter, matchL.horizontalCenter);
                for (int j = 0; j < fPG.size(); j++) {
                    LocatorState tt = fPG.get(j);
                    double tdist = GeometryUtils.distance(l.verticalCenter, tt.horizontalCenter);
                    if (tdist < minDist) {
                        minDist = tdist;
                        matchL = tt;
                    }
                }

                bcReg.addComponent(matchL);
                // A group is kept only when both sides ended up with at least one component.
                if (0 < bcReg.leftSide.size() && 0 < bcReg.rightSide.size())
                    result.add(bcReg);
            }
        }
        return result;
    }
}
