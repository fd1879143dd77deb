package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.BitMatrix;

/// <summary>
/// Samples a quadrangle of an image onto a rectangle.
/// </summary>
public final class PerspectiveTransform {
    private PerspectiveTransform() {
    }

    /// <summary>
    /// The quadrangle resampled (bilinear) to size. As in a region, topLeft to topRight is the
    /// start pattern's edge and the output's y axis: topLeft goes to (0, 0), topRight to
    /// (0, height), bottomRight to (width, height) and bottomLeft to (width, 0). Points outside the
    /// image get fill.
    /// </summary>
    public static BitMatrix warp(BitMatrix image, Dimension size, Point2 topLeft, Point2 topRight, Point2 bottomRight, Point2 bottomLeft, byte fill) {
        int width = size.getWidth();
        int height = size.getHeight();
        // homography from the unit square: (0,0) topLeft, (1,0) bottomLeft, (1,1) bottomRight, (0,1) topRight
        double x0 = topLeft.getX(), y0 = topLeft.getY(), x1 = bottomLeft.getX(), y1 = bottomLeft.getY();
        double x2 = bottomRight.getX(), y2 = bottomRight.getY(), x3 = topRight.getX(), y3 = topRight.getY();
        // sx and sy are 0 for a parallelogram. g and h are then 0, z stays 1, and the map is
        // affine.
        double sx = x0 - x1 + x2 - x3, sy = y0 - y1 + y2 - y3;
        double dx1 = x1 - x2, dx2 = x3 - x2, dy1 = y1 - y2, dy2 = y3 - y2;
        double den = dx1 * dy2 - dx2 * dy1;
        // With den 0 the map falls back to affine instead of dividing by zero.
        double g = den == 0 ? 0 : (sx * dy2 - dx2 * sy) / den;
        double h = den == 0 ? 0 : (dx1 * sy - sx * dy1) / den;
        double a = x1 - x0 + g * x1, b = x3 - x0 + h * x3, d = y1 - y0 + g * y1, e = y3 - y0 + h * y3;
        BitMatrix result = new BitMatrix(width, height);
        for (int y = 0; y < height; y++) {
            // v runs from 0 to 1 inclusive, so the last row lies on the topLeft to topRight edge.
            // With one row, everything samples at v 0.
            double v = height > 1 ? y / (double) (height - 1) : 0;
            for (int x = 0; x < width; x++) {
                double u = width > 1 ? x / (double) (width - 1) : 0;
                // The projective divisor: points are scaled by 1 / z after the linear part.
                double z = g * u + h * v + 1;
                result.data[y * width + x] = ImageTransform.sample(image, (a * u + b * v + x0) / z, (d * u + e * v + y0) / z, fill);
            }
        }
        return result;
    }
}
