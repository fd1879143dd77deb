package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.imaging.BitMatrix;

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
            System.arraycopy(image.data, (rect.getY() + y) * image.width + rect.getX(), result.data, y * result.width, result.width);
        }
        return result;
    }

    /// <summary>
    /// Same-size vertical median over size rows, which removes specks from a strip of vertical
    /// bars without moving their edges.
    /// </summary>
    public static BitMatrix applyFilter(BitMatrix image, int size) {
        BitMatrix result = new BitMatrix(image.width, image.height);
        int[] window = new int[size];
        for (int y = 0; y < image.height; y++) {
            int top = Math.max(y - size / 2, 0);
            int bottom = Math.min(top + size, image.height);
            top = Math.max(bottom - size, 0);
            for (int x = 0; x < image.width; x++) {
                for (int v = top; v < bottom; v++) {
                    window[v - top] = image.get(x, v);
                }
                java.util.Arrays.sort(window, 0, bottom - top);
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
                result.data[y * image.width + x] = (byte) ((sum + count / 2) / count);
            }
        }
        return result;
    }
}
