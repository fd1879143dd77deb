package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Pixels along a straight segment.
/// </summary>
public final class Projection {
    private Projection() {
    }

    /// <summary>
    /// The whole pixels of the segment from start to end, both included, one per step along its
    /// longer axis (Bresenham).
    /// </summary>
    public static List<Point2> fromPoints(Point2 start, Point2 end) {
        List<Point2> points = new ArrayList<Point2>();
        int x = start.getX();
        int y = start.getY();
        int dx = Math.abs(end.getX() - x);
        // dy is kept negative, so error = dx + dy covers every direction of the segment.
        int dy = -Math.abs(end.getY() - y);
        int sx = x < end.getX() ? 1 : -1;
        int sy = y < end.getY() ? 1 : -1;
        int error = dx + dy;
        while (true) {
            points.add(new Point2(x, y));
            // The loop ends only on reaching end exactly. start equal to end gives a single point.
            if (x == end.getX() && y == end.getY()) {
                return points;
            }
            int doubledError = 2 * error;
            if (doubledError >= dy) {
                error += dy;
                x += sx;
            }
            // Both steps can run in one pass, giving a diagonal move.
            if (doubledError <= dx) {
                error += dx;
                y += sy;
            }
        }
    }

    /// <summary>
    /// The pixels of the segment as a one-row image; points outside the image get fill.
    /// </summary>
    public static BitMatrix extract(BitMatrix image, Point2 start, Point2 end, byte fill) {
        List<Point2> points = fromPoints(start, end);
        BitMatrix line = new BitMatrix(points.size(), 1);
        for (int i = 0; i < points.size(); i++) {
            Point2 point = points.get(i);
            // Points may lie outside the image, since start and end are not checked against it.
            boolean inside = 0 <= point.getX() && point.getX() < image.width && 0 <= point.getY() && point.getY() < image.height;
            line.data[i] = inside ? image.data[point.getY() * image.width + point.getX()] : fill;
        }
        return line;
    }
}
