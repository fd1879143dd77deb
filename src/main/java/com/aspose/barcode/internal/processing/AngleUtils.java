package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.BitMatrix;

import java.util.List;

/// <summary>
/// Angles of edges in an image and angle conversions. Edge angles are measured with y pointing
/// up, so they have the opposite sign of angles in image coordinates.
/// </summary>
public final class AngleUtils {
    private AngleUtils() {
    }

    /// <summary>
    /// Adds the gradient moments at the given pixels to accumulator: sum of gx*gx, gy*gy, gx*gy
    /// and the pixel count (3x3 Sobel, y up).
    /// </summary>
    public static void accumulate(List<Point2> points, BitMatrix image, float[] accumulator) {
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            // Skips pixels on the border, where the 3x3 window would leave the image.
            if (x < 1 || y < 1 || image.width - 1 <= x || image.height - 1 <= y) {
                continue;
            }
            // Right column minus left column, weighted 1, 2, 1.
            float gx = image.get(x + 1, y - 1) + 2 * image.get(x + 1, y) + image.get(x + 1, y + 1)
                - image.get(x - 1, y - 1) - 2 * image.get(x - 1, y) - image.get(x - 1, y + 1);
            // Upper row minus lower row, because image rows grow downward and this measure treats
            // y as pointing up.
            float gy = image.get(x - 1, y - 1) + 2 * image.get(x, y - 1) + image.get(x + 1, y - 1)
                - image.get(x - 1, y + 1) - 2 * image.get(x, y + 1) - image.get(x + 1, y + 1);
            accumulator[0] += gx * gx;
            accumulator[1] += gy * gy;
            accumulator[2] += gx * gy;
            // Counts only the pixels actually used, not the skipped border ones.
            accumulator[3] += 1;
        }
    }

    /// <summary>
    /// Direction of the edges whose gradient moments were accumulated, -pi/2 to pi/2 with y up:
    /// at right angles to the mean gradient orientation, so vertical bars give pi/2.
    /// </summary>
    public static float dominantAngle(float[] accumulator) {
        // Half the angle of (Sxx - Syy, 2Sxy) is the mean gradient orientation. Vertical bars have
        // gy near 0, giving atan2(0, positive) = 0, then 0 + pi/2 = pi/2. Horizontal bars give
        // pi/2 + pi/2 = pi, which denormalizes to 0.
        double gradient = 0.5 * Math.atan2(2 * accumulator[2], accumulator[0] - accumulator[1]);
        return denormalize((float) (gradient + Math.PI / 2));
    }

    public static float toDegrees(double radians) {
        return (float) Math.toDegrees(radians);
    }

    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /// <summary>
    /// The direction of a line as an angle from 0 to pi, where angles of one line agree.
    /// </summary>
    public static float normalize(float angle) {
        // Java % keeps the sign of the dividend, so a negative remainder is moved up by pi: -pi/4
        // gives 3pi/4.
        double result = angle % Math.PI;
        return (float) (result < 0 ? result + Math.PI : result);
    }

    /// <summary>
    /// A normalized angle back in -pi/2 to pi/2.
    /// </summary>
    public static float denormalize(float angle) {
        // Only angles above pi/2 are moved down by pi; pi/2 itself stays.
        return (float) (Math.PI / 2 < angle ? angle - Math.PI : angle);
    }
}
