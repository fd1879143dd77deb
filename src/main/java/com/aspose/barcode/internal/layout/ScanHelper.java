package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.detection.LocatorResult;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.threading.CancelToken;

/**
 * Cuts a located symbol into its codeword columns.
 */
public class ScanHelper {
    /**
     * The located image spans the codeword columns between the start and stop patterns and its
     * moduleSize is the width of one column. Every column starts with a bar and ends with a space, so
     * the column edges are where a light pixel column is followed by a dark one in every row; the
     * strips are cut at the evenly spaced positions, within two modules of the image edges, that
     * best match such edges.
     */
    public static DetectionContext buildContext(LocatorResult location, CancelToken cancelToken) {
        DetectionContext context = new DetectionContext();
        BitMatrix image = location.image;
        // dark[x] is the share, 0 to 1, of dark pixels in pixel column x of the thresholded image.
        float[] dark = darkColumns(Binarizer.binarize(image));
        // This is the expected strip count, at least 1. For example, a width of 340 with
        // moduleSize 17 gives 20.
        int estimate = MathHelper.max(1, NumberUtils.toInt(MathHelper.round(image.width / (double) location.moduleSize), 14));
        // A codeword column is 17 modules wide, so this is two modules in pixels, at least 1. For
        // example, moduleSize 34 gives 4.
        int shift = MathHelper.max(1, NumberUtils.toInt(MathHelper.round(2 * location.moduleSize / 17), 14));
        // Starts below any score, so the first candidate with a positive step always wins.
        float bestScore = -Float.MAX_VALUE;
        float start = 0;
        float width = (float) image.width / estimate;
        int count = estimate;
        // Tries estimate - 1 to estimate + 1 strips, with each outer edge moved by -shift to shift
        // pixels. That is 3 * (2 * shift + 1)^2 trials, e.g. 75 for shift 2.
        for (int columns = MathHelper.max(1, estimate - 1); columns <= estimate + 1; columns++) {
            for (int left = -shift; left <= shift; left++) {
                for (int right = -shift; right <= shift; right++) {
                    // The first edge is at left and the last at image.width + right; the strips
                    // split that span evenly.
                    float step = (float) (image.width + right - left) / columns;
                    // Small penalties make the estimated count and the unshifted edges win ties.
                    float score = edgeScore(dark, left, step, columns) - 0.01F * MathHelper.abs(columns - estimate)
                        - 0.001F * (MathHelper.abs(left) + MathHelper.abs(right));
                    // Strict < keeps the earliest of equally scored candidates.
                    if (0 < step && bestScore < score) {
                        bestScore = score;
                        start = left;
                        width = step;
                        count = columns;
                    }
                }
            }
        }
        for (int i = 0; i < count; i++) {
            // Checked once per strip, so cancelling stops the cropping between strips.
            cancelToken.checkCancelled(true);
            // Edges are rounded separately, so strip widths may differ by one pixel. A negative
            // start is clamped to 0, which makes the first strip narrower.
            int left = MathHelper.max(0, NumberUtils.toInt(MathHelper.round(start + i * width), 14));
            int right = MathHelper.min(image.width, NumberUtils.toInt(MathHelper.round(start + (i + 1) * width), 14));
            ScanRow row = new ScanRow();
            row.rowIndex = i;
            row.score = location.moduleSize;
            row.matrix = ImageTransform.crop(image, new Rect2(left, 0, right - left, image.height));
            context.rows.add(row);
        }
        context.rowCount = count;
        // The chosen step, which may be fractional and is not the width of every cropped strip.
        context.targetWidth = width;
        context.layout = location.layout;
        // Two strips are the left indicator and one data column; the right indicator needs three.
        context.complete = 2 < count;
        return context;
    }

    /**
     * Share of dark pixels in each pixel column.
     */
    private static float[] darkColumns(BitMatrix binary) {
        float[] dark = new float[binary.width];
        for (int y = 0; y < binary.height; y++) {
            for (int x = 0; x < binary.width; x++) {
                if (binary.get(x, y) == 0) {
                    dark[x] += 1.0F / binary.height;
                }
            }
        }
        return dark;
    }

    /**
     * Summed rise in darkness across those of the count + 1 column edges that lie inside the
     * image; an edge put where there is none adds about 0.
     */
    private static float edgeScore(float[] dark, float start, float width, int count) {
        float sum = 0;
        for (int k = 0; k <= count; k++) {
            int x = NumberUtils.toInt(MathHelper.round(start + k * width), 14);
            if (0 < x && x < dark.length) {
                sum += dark[x] - dark[x - 1];
            }
        }
        return sum;
    }
}
