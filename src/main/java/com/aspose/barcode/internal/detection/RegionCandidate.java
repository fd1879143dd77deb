/*
 * Collects located samples into the two sides of one candidate region and keeps, for each side, a
 * pair of extreme points and their midpoint. addComponent routes a sample by phase, and each side
 * merges its stored pair with two bound points of the new sample, letting
 * CornerFinder.findExtremePair pick the new pair using the current angle. The angle therefore has
 * to be set before samples are added for it to affect the pairs.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.Vector;

/**
 * Represents segment group that used for BarcodeRegionDetector
 */
public class RegionCandidate
{
    public ObjectList<LocatorState> leftSide;
    public ObjectList<LocatorState> rightSide;
    public CornerFinder.PointPair firstHull;
    public Vector firstCenter;
    public CornerFinder.PointPair secondHull;
    public Vector secondCenter;
    public Vector direction;
    public double angle;
    public float spanLength;

    /**
     * The angle starts at 0 and both hulls start null, so the first sample on a side contributes
     * only its own two points.
     */
    public RegionCandidate()
    {
        leftSide = new ObjectList<LocatorState>();
        rightSide = new ObjectList<LocatorState>();
        angle = 0.0;
        spanLength = 0.0f;
        firstHull = null;
        firstCenter = new Vector();
        secondHull = null;
        secondCenter = new Vector();
        direction = new Vector();
    }

    protected void extendFirstSide(LocatorState sample)
    {
        leftSide.addItem(sample);
        ObjectList hullPoints;
        if (null != firstHull)
        {
            hullPoints = new ObjectList();
            hullPoints.add(firstHull.first);
            hullPoints.add(firstHull.second);

            // The first side takes each sample's end bounds, while the second side takes its start
            // bounds.
            hullPoints.add(sample.endBounds.first);
            hullPoints.add(sample.endBounds.second);
        }
        else
        {
            hullPoints = new ObjectList();
            hullPoints.add(sample.endBounds.first);
            hullPoints.add(sample.endBounds.second);
        }
        firstHull = CornerFinder.findExtremePair(hullPoints, angle);
        // The float cast keeps the midpoint fractional, so x values 3 and 4 give 3.5 rather than
        // 3.
        firstCenter = new Vector(((float) firstHull.first.getX() + firstHull.second.getX()) / 2, ((float) firstHull.first.getY() + firstHull.second.getY()) / 2);
    }

    protected void extendSecondSide(LocatorState sample)
    {
        rightSide.addItem(sample);
        ObjectList hullPoints;
        if (null != secondHull)
        {
            hullPoints = new ObjectList();
            hullPoints.add(secondHull.first);
            hullPoints.add(secondHull.second);

            hullPoints.add(sample.startBounds.first);
            hullPoints.add(sample.startBounds.second);
        }
        else
        {
            hullPoints = new ObjectList();
            hullPoints.add(sample.startBounds.first);
            hullPoints.add(sample.startBounds.second);
        }
        // The pair is recomputed from at most four points, so earlier samples count only through
        // the pair kept from them.
        secondHull = CornerFinder.findExtremePair(hullPoints, angle);
        secondCenter = new Vector(((float) secondHull.first.getX() + secondHull.second.getX()) / 2, ((float) secondHull.first.getY() + secondHull.second.getY()) / 2);
    }

    public void addComponent(LocatorState sample)
    {
        // The sample is marked as resolved before it is routed: a phase of 0 goes to the first
        // side and any other value goes to the second side.
        sample.resolved = true;
        if (sample.phase == 0)
        {
            extendFirstSide(sample);
        }
        else
        {
            extendSecondSide(sample);
        }
    }
}
