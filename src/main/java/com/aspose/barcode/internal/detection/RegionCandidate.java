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
    public Vector spanCenter;
    public double tolerance;
    public float spacing;

    public RegionCandidate()
    {
        // Both sides start empty and both hulls start null, so the first extend call builds its
        // hull from the sample bounds alone.
        leftSide = new ObjectList<LocatorState>();
        rightSide = new ObjectList<LocatorState>();
        tolerance = 0.0;
        spacing = 0.0f;
        firstHull = null;
        firstCenter = new Vector();
        secondHull = null;
        secondCenter = new Vector();
        spanCenter = new Vector();
    }

    /**
     * The first side grows from vertical bounds. Its hull is reduced to the extreme pair of the
     * old pair plus the new bounds, and its center is the midpoint of that pair.
     */
    protected void extendFirstSide(LocatorState sample)
    {
        leftSide.addItem(sample);
        ObjectList totalHull;
        if (null != firstHull)
        {
            totalHull = new ObjectList();
            totalHull.add(firstHull.first);
            totalHull.add(firstHull.second);

            totalHull.add(sample.verticalBounds.first);
            totalHull.add(sample.verticalBounds.second);
        }
        else
        {
            totalHull = new ObjectList();
            totalHull.add(sample.verticalBounds.first);
            totalHull.add(sample.verticalBounds.second);
        }
        firstHull = CornerFinder.findExtremePair(totalHull, tolerance);
        firstCenter = new Vector(((float) firstHull.first.getX() + firstHull.second.getX()) / 2, ((float) firstHull.first.getY() + firstHull.second.getY()) / 2);
    }

    /**
     * The second side grows from horizontal bounds, in the same way as the first side.
     */
    protected void extendSecondSide(LocatorState sample)
    {
        rightSide.addItem(sample);
        ObjectList totalHull;
        if (null != secondHull)
        {
            totalHull = new ObjectList();
            totalHull.add(secondHull.first);
            totalHull.add(secondHull.second);

            totalHull.add(sample.horizontalBounds.first);
            totalHull.add(sample.horizontalBounds.second);
        }
        else
        {
            totalHull = new ObjectList();
            totalHull.add(sample.horizontalBounds.first);
            totalHull.add(sample.horizontalBounds.second);
        }
        secondHull = CornerFinder.findExtremePair(totalHull, tolerance);
        secondCenter = new Vector(((float) secondHull.first.getX() + secondHull.second.getX()) / 2, ((float) secondHull.first.getY() + secondHull.second.getY()) / 2);
    }

    public void addComponent(LocatorState sample)
    {
        // The sample is marked as resolved before it is routed: a dimension of 0 goes to the first
        // side and any other value goes to the second side.
        sample.resolved = true;
        if (sample.dimension == 0)
        {
            extendFirstSide(sample);
        }
        else
        {
            extendSecondSide(sample);
        }
    }
}
