package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.geometry.GeometryUtils;

import java.util.List;

/**
 * Geometry of a single pattern candidate.
 */
public class LocatorState {
    /// Source pattern candidate.
    public ScanState candidate = null;

    /// Phase (start or stop) of the source pattern.
    public int phase = 0;

    /// Extreme pair of the bar start points.
    public CornerFinder.PointPair startBounds = null;

    /// Center of the start bounds.
    public Vector startCenter = new Vector();

    /// Extreme pair of the bar end points.
    public CornerFinder.PointPair endBounds = null;

    /// Center of the end bounds.
    public Vector endCenter = new Vector();

    /// Line from the start center to the end one.
    public Vector direction = new Vector();

    /// Length of the direction.
    public float spanLength = 0;

    /// Indication that barcode area found.
    public boolean resolved = false;

    /// Average length of the start and end bounds.
    public double meanLength = 0;

    /// Construct object from the specified pattern candidate.
    ///
    /// @param candidate A `ScanState` candidate object.
    public LocatorState(ScanState candidate) {
        this.candidate = candidate;

        computeGeometry();
    }

    /// Calculates required geometry parameters.
    protected void computeGeometry() {
        phase = candidate.phase;

        ObjectList<Point2> startPoints = new ObjectList<Point2>();
        ObjectList<Point2> endPoints = new ObjectList<Point2>();

        List<ScanState.Candidate> segments = candidate.candidates;
        for (int i = 0; i < segments.size(); i++) {
            Bar bar = segments.get(i).symbol;
            startPoints.add(bar.start.copy());
            endPoints.add(bar.end.copy());
        }

        startBounds = CornerFinder.findExtremePair(startPoints, candidate.score);
        endBounds = CornerFinder.findExtremePair(endPoints, candidate.score);

        startCenter = new Vector(((float) startBounds.first.getX() +
                startBounds.second.getX()) / 2.0f, ((float) startBounds.first.getY() +
                startBounds.second.getY()) / 2.0f);
        endCenter = new Vector(((float) endBounds.first.getX() +
                endBounds.second.getX()) / 2.0f, ((float) endBounds.first.getY() +
                endBounds.second.getY()) / 2.0f);
        // Vector from the start-point center to the end-point center; spanLength is its length.
        direction = new Vector(endCenter.getX() - startCenter.getX(),
                endCenter.getY() - startCenter.getY());
        spanLength = NumberUtils.toFloat(GeometryUtils.distance(
                new Vector(0.0f, 0.0f), direction), 14);
        meanLength = (GeometryUtils.distance(
                startBounds.first, startBounds.second) + GeometryUtils.distance(
                endBounds.first, endBounds.second)) / 2.0;
    }
}
