package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.imaging.BitMatrix;

/// <summary>
/// Changes the size of a BitMatrix to an absolute target size.
/// </summary>
public class ImageScaler {
    /// <summary>
    /// Bilinear interpolation between the four nearest source pixels.
    /// </summary>
    public static BitMatrix resize(BitMatrix image, Dimension size) {
        int w = size.getWidth();
        int h = size.getHeight();
        BitMatrix result = new BitMatrix(w, h);
        float sx = (float) image.width / w;
        float sy = (float) image.height / h;
        for (int y = 0; y < h; y++) {
            // Maps pixel centres. Halving a width (sx = 2) puts target x 0 at 0.5, halfway between
            // source pixels 0 and 1. The value is clamped at 0 at the near edge.
            float fy = Math.max((y + 0.5f) * sy - 0.5f, 0);
            int y0 = Math.min((int) fy, image.height - 1);
            // At the far edge the last row or column is used twice.
            int y1 = Math.min(y0 + 1, image.height - 1);
            float dy = fy - y0;
            for (int x = 0; x < w; x++) {
                float fx = Math.max((x + 0.5f) * sx - 0.5f, 0);
                int x0 = Math.min((int) fx, image.width - 1);
                int x1 = Math.min(x0 + 1, image.width - 1);
                float dx = fx - x0;
                float top = image.get(x0, y0) * (1 - dx) + image.get(x1, y0) * dx;
                float bottom = image.get(x0, y1) * (1 - dx) + image.get(x1, y1) * dx;
                // + 0.5 rounds to the nearest level.
                result.data[y * w + x] = (byte) (int) (top * (1 - dy) + bottom * dy + 0.5f);
            }
        }
        return result;
    }

    /// <summary>
    /// Each target pixel is the mean of the source area it covers, so shrinking keeps thin
    /// edges as grey rather than dropping them.
    /// </summary>
    public static BitMatrix scale(BitMatrix image, Dimension size) {
        int w = size.getWidth();
        int h = size.getHeight();
        BitMatrix result = new BitMatrix(w, h);
        float sx = (float) image.width / w;
        float sy = (float) image.height / h;
        for (int y = 0; y < h; y++) {
            float top = y * sy;
            float bottom = top + sy;
            for (int x = 0; x < w; x++) {
                float left = x * sx;
                float right = left + sx;
                float sum = 0;
                for (int v = (int) top; v < bottom && v < image.height; v++) {
                    // cy and cx are the covered fractions of a source pixel. Shrinking 3 to 2 (sx
                    // = 1.5), target 0 spans 0 to 1.5: all of pixel 0 and half of pixel 1.
                    float cy = Math.min(bottom, v + 1) - Math.max(top, v);
                    for (int u = (int) left; u < right && u < image.width; u++) {
                        float cx = Math.min(right, u + 1) - Math.max(left, u);
                        sum += cx * cy * image.get(u, v);
                    }
                }
                // Dividing by sx * sy gives the mean; the covered areas sum to it.
                result.data[y * w + x] = (byte) (int) (sum / (sx * sy) + 0.5f);
            }
        }
        return result;
    }

    /// <summary>
    /// Enlarges by repeating pixels; the target is a whole multiple of the source size.
    /// </summary>
    public static BitMatrix enlarge(BitMatrix image, Dimension size) {
        int w = size.getWidth();
        int h = size.getHeight();
        BitMatrix result = new BitMatrix(w, h);
        for (int y = 0; y < h; y++) {
            // Integer division repeats each source row h / height times. Enlarging 2 to 6 maps
            // rows 0 to 5 to 0, 0, 0, 1, 1, 1.
            int sy = y * image.height / h;
            for (int x = 0; x < w; x++) {
                result.data[y * w + x] = image.data[sy * image.width + x * image.width / w];
            }
        }
        return result;
    }
}
