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

    /// Direction of the source pattern.
    public int dimension = 0;

    /// Extreme pair of the bar start points.
    public CornerFinder.PointPair horizontalBounds = null;

    /// Center of the horizontal bounds.
    public Vector horizontalCenter = new Vector();

    /// Extreme pair of the bar end points.
    public CornerFinder.PointPair verticalBounds = null;

    /// Center of the vertical bounds.
    public Vector verticalCenter = new Vector();

    /// Line between horizontal center and the vertical one.
    public Vector direction = new Vector();

    /// Length of the direction.
    public float spanLength = 0;

    /// Indication that barcode area found.
    public boolean resolved = false;

    /// Average length of the horizontal and vertical bounds.
    public double meanAngle = 0;

    /// Construct object from the specified pattern candidate.
    ///
    /// @param candidate A `ScanState` candidate object.
    public LocatorState(ScanState candidate) {
        this.candidate = candidate;

        computeGeometry();
    }

    /// Calculates required geometry parameters.
    protected void computeGeometry() {
        dimension = candidate.direction;

        ObjectList<Point2> startPoints = new ObjectList<Point2>();
        ObjectList<Point2> endPoints = new ObjectList<Point2>();

        List<ScanState.Candidate> segments = candidate.candidates;
        for (int i = 0; i < segments.size(); i++) {
            Bar bar = segments.get(i).symbol;
            startPoints.add(bar.start.copy());
            endPoints.add(bar.end.copy());
        }

        horizontalBounds = CornerFinder.findExtremePair(startPoints, candidate.score);
        verticalBounds = CornerFinder.findExtremePair(endPoints, candidate.score);

        horizontalCenter = new Vector(((float) horizontalBounds.first.getX() +
                horizontalBounds.second.getX()) / 2.0f, ((float) horizontalBounds.first.getY() +
                horizontalBounds.second.getY()) / 2.0f);
        verticalCenter = new Vector(((float) verticalBounds.first.getX() +
                verticalBounds.second.getX()) / 2.0f, ((float) verticalBounds.first.getY() +
                verticalBounds.second.getY()) / 2.0f);
        // Vector from the start-point center to the end-point center; spanLength is its length.
        direction = new Vector(verticalCenter.getX() - horizontalCenter.getX(),
                verticalCenter.getY() - horizontalCenter.getY());
        spanLength = NumberUtils.toFloat(GeometryUtils.distance(
                new Vector(0.0f, 0.0f), direction), 14);
        // Despite the name, this is the mean length of the two extreme-pair segments, not an
        // angle.
        meanAngle = (GeometryUtils.distance(
                horizontalBounds.first, horizontalBounds.second) + GeometryUtils.distance(
                verticalBounds.first, verticalBounds.second)) / 2.0;
    }
}
