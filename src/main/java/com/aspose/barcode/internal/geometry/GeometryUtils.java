package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.processing.Intersection;

import java.util.List;

/// <summary>
/// Distances, angles and lines in image coordinates (y down); angles are in radians.
/// </summary>
public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static double distance(Point2 a, Point2 b) {
        return distance(toVector(a), toVector(b));
    }

    public static double distance(Vector a, Vector b) {
        // Math.hypot avoids intermediate overflow of the squared differences.
        return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }

    public static double distanceToLine(Point2 point, Line line) {
        return distanceToLine(toVector(point), line);
    }

    /// <summary>
    /// Perpendicular distance from the point to the infinite line.
    /// </summary>
    public static double distanceToLine(Vector point, Line line) {
        double dx = line.end.getX() - line.start.getX();
        double dy = line.end.getY() - line.start.getY();
        double length = Math.hypot(dx, dy);
        // A line given by two equal points has no direction, so fall back to the distance to that
        // point.
        if (length == 0) {
            return distance(point, line.start);
        }
        // Cross product of the direction and start-to-point, divided by the length: start (0,0),
        // end (2,0) and point (1,3) give |2*3 - 0*1| / 2 = 3.
        return Math.abs(dx * (point.getY() - line.start.getY()) - dy * (point.getX() - line.start.getX())) / length;
    }

    /// <summary>
    /// Unsigned angle at origin between the directions to a and to b, 0 to pi.
    /// </summary>
    public static double angleBetween(Vector origin, Vector a, Vector b) {
        double angleA = Math.atan2(a.getY() - origin.getY(), a.getX() - origin.getX());
        double angleB = Math.atan2(b.getY() - origin.getY(), b.getX() - origin.getX());
        double angle = Math.abs(angleA - angleB);
        // The atan2 results lie in -pi..pi, so their difference can reach 2pi, and folding
        // anything above pi gives the smaller angle: 170 and -170 degrees differ by 340, reported
        // as 20.
        return angle > Math.PI ? 2 * Math.PI - angle : angle;
    }

    public static Vector toVector(Point2 point) {
        return new Vector(point.getX(), point.getY());
    }

    /// <summary>
    /// The nearest whole pixel.
    /// </summary>
    public static Point2 toPoint(Vector point) {
        // Adding 0.5 and then flooring rounds halves up, also for negatives: -2.5 gives -2, and
        // 2.5 gives 3.
        return new Point2((int) Math.floor(point.getX() + 0.5), (int) Math.floor(point.getY() + 0.5));
    }

    public static Line lineThrough(double angle, Point2 point) {
        return lineThrough(angle, toVector(point));
    }

    /// <summary>
    /// The line through point running at angle.
    /// </summary>
    public static Line lineThrough(double angle, Vector point) {
        // The second point lies one unit from point along the angle; y grows downward, so positive
        // angles turn clockwise on screen.
        return new Line(point, new Vector((float) (point.getX() + Math.cos(angle)), (float) (point.getY() + Math.sin(angle))));
    }

    public static Line perpendicularThrough(double angle, Point2 point) {
        return perpendicularThrough(angle, toVector(point));
    }

    /// <summary>
    /// The line through point at right angles to the angle.
    /// </summary>
    public static Line perpendicularThrough(double angle, Vector point) {
        // A quarter turn added to the direction.
        return lineThrough(angle + Math.PI / 2, point);
    }

    /// <summary>
    /// Where the two lines cross; null when they are parallel.
    /// </summary>
    public static Intersection intersect(Line first, Line second) {
        double dx1 = first.end.getX() - first.start.getX();
        double dy1 = first.end.getY() - first.start.getY();
        double dx2 = second.end.getX() - second.start.getX();
        double dy2 = second.end.getY() - second.start.getY();
        double denominator = dx1 * dy2 - dy1 * dx2;
        // A near-zero cross product of the directions means the lines are parallel or coincident,
        // and a zero-length line also lands here.
        if (Math.abs(denominator) < 1e-9) {
            return null;
        }
        // t is the position along the first line in units of its start-to-end length, and the
        // point may lie outside both segments: (0,0)-(1,0) against (3,-1)-(3,1) gives t = 3, point
        // (3,0).
        double t = ((second.start.getX() - first.start.getX()) * dy2 - (second.start.getY() - first.start.getY()) * dx2) / denominator;
        return new Intersection(new Vector((float) (first.start.getX() + t * dx1), (float) (first.start.getY() + t * dy1)));
    }

    /// <summary>
    /// Where the two lines cross, or defaultValue when they are parallel.
    /// </summary>
    public static Vector intersect(Line first, Line second, Vector defaultValue) {
        Intersection intersection = intersect(first, second);
        return null == intersection ? defaultValue : intersection.getPoint();
    }

    /// <summary>
    /// The two points of the line at distance from center, one on each side.
    /// </summary>
    public static Vector[] pointsAtDistance(double distance, Line line, Vector center) {
        double dx = line.end.getX() - line.start.getX();
        double dy = line.end.getY() - line.start.getY();
        double length = Math.hypot(dx, dy);
        // Unit direction times distance; a zero-length line divides 0 by 0 here and yields NaN
        // coordinates.
        float ox = (float) (dx / length * distance);
        float oy = (float) (dy / length * distance);
        // The first point lies along start-to-end from center, and the second lies opposite.
        return new Vector[]{new Vector(center.getX() + ox, center.getY() + oy), new Vector(center.getX() - ox, center.getY() - oy)};
    }

    /// <summary>
    /// The point of the line at distance from start: of the two, the one farther from reference
    /// when away is set, else the nearer one.
    /// </summary>
    public static Vector pointAtDistance(double distance, Line line, Vector start, Vector reference, boolean away) {
        Vector[] points = pointsAtDistance(distance, line, start);
        // On a tie firstFarther is false, so away returns points[1] and near returns points[0].
        boolean firstFarther = distance(points[1], reference) < distance(points[0], reference);
        return firstFarther == away ? points[0] : points[1];
    }

    public static Point2 pointAtDistance(double distance, Line line, Point2 start, Point2 reference, boolean away) {
        // The result is rounded by toPoint, so it can be up to half a pixel off on each axis.
        return toPoint(pointAtDistance(distance, line, toVector(start), toVector(reference), away));
    }

    /// <summary>
    /// Sum of the distances of the points to the line; infinite for a line through one point only.
    /// </summary>
    public static double totalDistance(List<Point2> points, Line line) {
        // Exact float equality, so two distinct points, however close, still count as a line.
        if (line.start.getX() == line.end.getX() && line.start.getY() == line.end.getY()) {
            return Double.POSITIVE_INFINITY;
        }
        double sum = 0;
        // An empty list gives 0.
        for (int i = 0; i < points.size(); i++) {
            sum += distanceToLine(points.get(i), line);
        }
        return sum;
    }
}
