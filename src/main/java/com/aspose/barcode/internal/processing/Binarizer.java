package com.aspose.barcode.internal.processing;

import com.aspose.barcode.internal.imaging.BitMatrix;

/// <summary>
/// Turns a grey BitMatrix into a binary one: 0 for dark, 0xFF for light.
/// </summary>
public class Binarizer {
    /// <summary>
    /// One threshold for the whole image, chosen from its histogram.
    /// </summary>
    public static BitMatrix binarize(BitMatrix image) {
        int[] histogram = new int[256];
        for (int i = 0; i < image.data.length; i++) {
            // & 0xFF reads the signed byte as 0 to 255.
            histogram[image.data[i] & 0xFF]++;
        }
        // The threshold is 0 to 254 and is read back unsigned in the two-argument overload.
        return binarize(image, (byte) histogramThreshold(histogram));
    }

    /// <summary>
    /// Pixels at or below the threshold become dark.
    /// </summary>
    public static BitMatrix binarize(BitMatrix image, byte threshold) {
        BitMatrix result = new BitMatrix(image.width, image.height);
        for (int i = 0; i < image.data.length; i++) {
            // (byte) -1 is 0xFF, the light value.
            result.data[i] = (image.data[i] & 0xFF) <= (threshold & 0xFF) ? 0 : (byte) -1;
        }
        return result;
    }

    /// <summary>
    /// Local threshold: a pixel is dark when it is at most (1 - offset) times the mean of the
    /// window x window square around it.
    /// </summary>
    public static BitMatrix binarize(BitMatrix image, float offset, int window) {
        int w = image.width;
        int h = image.height;
        // A summed-area table with an extra zero row and column, so the box sum below needs no
        // edge cases. long avoids overflow on large images.
        long[] sums = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long line = 0;
            for (int x = 0; x < w; x++) {
                line += image.data[y * w + x] & 0xFF;
                // Each entry is the entry above plus the running sum of this row.
                sums[(y + 1) * (w + 1) + x + 1] = sums[y * (w + 1) + x + 1] + line;
            }
        }
        // The radius is at least 1, so a window of 0 or 1 still uses a 3x3 box.
        int radius = Math.max(window / 2, 1);
        BitMatrix result = new BitMatrix(w, h);
        for (int y = 0; y < h; y++) {
            int top = Math.max(y - radius, 0);
            int bottom = Math.min(y + radius + 1, h);
            for (int x = 0; x < w; x++) {
                int left = Math.max(x - radius, 0);
                int right = Math.min(x + radius + 1, w);
                long sum = sums[bottom * (w + 1) + right] - sums[top * (w + 1) + right]
                    - sums[bottom * (w + 1) + left] + sums[top * (w + 1) + left];
                // Divides by the clipped box area, so edge pixels use the mean of the part inside
                // the image.
                float mean = (float) sum / ((bottom - top) * (right - left));
                // With offset 0.1, a pixel is dark at or below 90% of the local mean.
                result.data[y * w + x] = (image.data[y * w + x] & 0xFF) <= mean * (1 - offset) ? 0 : (byte) -1;
            }
        }
        return result;
    }

    /// <summary>
    /// Otsu's threshold of a 256-bin histogram: the level that best separates the two classes.
    /// Where several levels separate equally well, the middle one is taken, so a pure black and
    /// white image gives 127.
    /// </summary>
    public static int histogramThreshold(int[] histogram) {
        double total = 0;
        double weighted = 0;
        for (int i = 0; i < histogram.length; i++) {
            total += histogram[i];
            weighted += (double) i * histogram[i];
        }
        double below = 0;
        double belowWeighted = 0;
        double best = -1;
        int first = 0;
        int last = 0;
        // t stops at 254 because t = 255 would leave nothing above it.
        for (int t = 0; t < histogram.length - 1; t++) {
            below += histogram[t];
            belowWeighted += (double) t * histogram[t];
            double above = total - below;
            // Splits with an empty class are skipped. An empty or single-valued histogram
            // therefore returns 0.
            if (below == 0 || above == 0) {
                continue;
            }
            double difference = belowWeighted / below - (weighted - belowWeighted) / above;
            // Between-class variance without the division by total squared; that leaves the
            // ranking of t unchanged.
            double variance = below * above * difference * difference;
            // The relative tolerance treats floating-point near-equal variances as ties, so first
            // and last can span them.
            if (variance > best * (1 + 1e-9)) {
                best = variance;
                first = t;
                last = t;
            } else if (variance >= best * (1 - 1e-9)) {
                last = t;
            }
        }
        // For pixels only at 0 and 255, every t from 0 to 254 ties, giving (0 + 254) / 2 = 127.
        return (first + last) / 2;
    }
}
