package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.imaging.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Cuts and filters a BitMatrix.
/// </summary>
public class ImageTransform {
    /// <summary>
    /// Copy of the rectangle, which must lie inside the image.
    /// </summary>
    public static BitMatrix crop(BitMatrix image, Rect2 rect) {
        BitMatrix result = new BitMatrix(rect.getWidth(), rect.getHeight());
        for (int y = 0; y < rect.getHeight(); y++) {
            // Source row rect.y + y starts at rect.x. For example, with an image 100 wide and the
            // rect at (10, 5), row 0 is copied from index 510. An out-of-image rect makes
            // arraycopy throw.
            System.arraycopy(image.data, (rect.getY() + y) * image.width + rect.getX(), result.data, y * result.width, result.width);
        }
        return result;
    }

    /// <summary>
    /// The part of the rectangle inside the image.
    /// </summary>
    public static Rect2 clipToImage(BitMatrix image, Rect2 rect) {
        int left = Math.max(rect.getX(), 0);
        int top = Math.max(rect.getY(), 0);
        int right = Math.min(rect.getRight(), image.width);
        int bottom = Math.min(rect.getBottom(), image.height);
        // The max with 0 gives an empty rectangle, not a negative one, when rect misses the image.
        // For example, x -20 and width 10 gives left 0, right -10 and width 0.
        return new Rect2(left, top, Math.max(right - left, 0), Math.max(bottom - top, 0));
    }

    /// <summary>
    /// The points in the frame turned by angle about origin, relative to origin: x runs along
    /// (cos angle, -sin angle) and y along (sin angle, cos angle), so y follows an edge whose
    /// angle from the downward vertical is angle. forward false maps frame points back.
    /// </summary>
    public static List<Vector> rotate(List<Vector> points, Vector origin, double angle, boolean forward) {
        float cos = (float) Math.cos(angle);
        // Negating sin turns the matrix into its inverse, so a round trip with forward true, then
        // false, returns the input points.
        float sin = (float) (forward ? Math.sin(angle) : -Math.sin(angle));
        List<Vector> result = new ArrayList<Vector>(points.size());
        for (Vector point : points) {
            // Forward moves the origin to (0, 0) before turning. Backward turns first and adds the
            // origin back after.
            float dx = forward ? point.getX() - origin.getX() : point.getX();
            float dy = forward ? point.getY() - origin.getY() : point.getY();
            float x = cos * dx - sin * dy;
            float y = sin * dx + cos * dy;
            result.add(forward ? new Vector(x, y) : new Vector(x + origin.getX(), y + origin.getY()));
        }
        return result;
    }

    /// <summary>
    /// The size image of the frame turned by angle about origin (see rotate): pixel (x, y) is the
    /// image at origin + x (cos angle, -sin angle) + y (sin angle, cos angle). Points outside the
    /// image get fill; bilinear sampling unless interpolate is false.
    /// </summary>
    public static BitMatrix extractRotated(BitMatrix image, Dimension size, Vector origin, double angle, byte fill, boolean interpolate) {
        BitMatrix result = new BitMatrix(size.getWidth(), size.getHeight());
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        for (int y = 0; y < result.height; y++) {
            for (int x = 0; x < result.width; x++) {
                double sx = origin.getX() + x * cos + y * sin;
                double sy = origin.getY() - x * sin + y * cos;
                // Rounding to the nearest whole pixel makes fx and fy 0 in sample, so the result
                // is that pixel alone.
                result.data[y * result.width + x] = interpolate ? sample(image, sx, sy, fill) : sample(image, Math.floor(sx + 0.5), Math.floor(sy + 0.5), fill);
            }
        }
        return result;
    }

    /// <summary>
    /// Bilinear value at (x, y); fill outside the image.
    /// </summary>
    static byte sample(BitMatrix image, double x, double y, byte fill) {
        // Points past the centre of the last pixel count as outside. So x1 and y1 are clamped only
        // when x or y is exactly the last index, where fx or fy is 0.
        if (x < 0 || y < 0 || image.width - 1 < x || image.height - 1 < y) {
            return fill;
        }
        int x0 = (int) x;
        int y0 = (int) y;
        int x1 = Math.min(x0 + 1, image.width - 1);
        int y1 = Math.min(y0 + 1, image.height - 1);
        double fx = x - x0;
        double fy = y - y0;
        double top = image.get(x0, y0) * (1 - fx) + image.get(x1, y0) * fx;
        double bottom = image.get(x0, y1) * (1 - fx) + image.get(x1, y1) * fx;
        // The +0.5 rounds to the nearest level, not down.
        return (byte) (int) (top * (1 - fy) + bottom * fy + 0.5);
    }

    /// <summary>
    /// Same-size vertical median over size rows, which removes specks from a strip of vertical
    /// bars without moving their edges.
    /// </summary>
    public static BitMatrix applyFilter(BitMatrix image, int size) {
        BitMatrix result = new BitMatrix(image.width, image.height);
        int[] window = new int[size];
        for (int y = 0; y < image.height; y++) {
            // The window is shifted, not shrunk, near the borders. For example, size 5 at y 0 uses
            // rows 0 to 4. It is only cut when the image has fewer rows than size.
            int top = Math.max(y - size / 2, 0);
            int bottom = Math.min(top + size, image.height);
            // This is the shift back up at the bottom edge: with height 10 and size 5, y 9 uses
            // rows 5 to 9.
            top = Math.max(bottom - size, 0);
            for (int x = 0; x < image.width; x++) {
                for (int v = top; v < bottom; v++) {
                    window[v - top] = image.get(x, v);
                }
                // Only the filled part is sorted; the rest of window holds values from earlier
                // pixels.
                java.util.Arrays.sort(window, 0, bottom - top);
                // For an even count this takes the upper of the two middle values.
                result.data[y * image.width + x] = (byte) window[(bottom - top) / 2];
            }
        }
        return result;
    }

    /// <summary>
    /// Mean over the (2 radius + 1) square around each pixel, clipped at the borders.
    /// </summary>
    public static BitMatrix applySmoothing(BitMatrix image, int radius) {
        BitMatrix result = new BitMatrix(image.width, image.height);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int sum = 0;
                int count = 0;
                for (int v = Math.max(y - radius, 0); v <= Math.min(y + radius, image.height - 1); v++) {
                    for (int u = Math.max(x - radius, 0); u <= Math.min(x + radius, image.width - 1); u++) {
                        sum += image.get(u, v);
                        count++;
                    }
                }
                // count is at least 1 for radius 0 or more. Adding count / 2 rounds the mean to
                // the nearest value.
                result.data[y * image.width + x] = (byte) ((sum + count / 2) / count);
            }
        }
        return result;
    }
}
