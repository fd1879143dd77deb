package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.detect.ModuleIndexDetector;
import com.aspose.barcode.internal.detect.Pdf417Base.ScanState;
import com.aspose.barcode.internal.detect.Pdf417Scanner;
import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.ImageScaler;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.recognition.RunUtils;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.threading.CancelToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits scan rows into evenly spaced segments and aligns them to a common segment count.
 *
 * <p>Each row image is scaled, split into the segment count expected by the layout, and then
 * each row is padded so that every row exposes the same number of candidates.</p>
 */
public class SegmentAnalyzer {
    /**
     * Evaluates whether the scan rows mostly split into the segment count expected by the layout.
     *
     * @param context detection context.
     * @param state decoder state.
     * @param cancelToken cancellation token.
     * @return {@code true} when the matching rows exceed 40% of the layout's row count.
     */
    public static boolean hasMajorityAlignment(DetectionContext context, ScanState state, CancelToken cancelToken) {
        context.layout = ModuleIndexDetector.decodeWithDefaults(context, cancelToken);
        if (context.layout.rows <= 0) {
            return false;
        }
        // Kept as float so the ratio below divides without integer truncation.
        float matches = 0.0f;
        for (int i = 0; i < context.rows.size(); i++) {
            ScanRow row = context.rows.get(i);
            Dimension scale = new Dimension(2, 2);
            // The segment count is the number of runs; short segments are dropped, so a row can
            // split into fewer than layout.rows.
            int count = splitRuns(row.matrix, context.layout.rows, scale.copy(), state, null).size();
            if (count == context.layout.rows) {
                matches += 1.0F;
            }
            // Exits early once matches pass 40% of layout.rows, e.g. 5 of 12 rows gives 0.42; the
            // ratio uses the layout's row count, not context.rows.size().
            if (matches / context.layout.rows > 0.4F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits each row into fixed-count segments and pads incomplete rows.
     *
     * @param context detection context.
     * @param state decoder state.
     * @param cancelToken cancellation token.
     */
    public static void alignSegments(DetectionContext context, ScanState state, CancelToken cancelToken) {
        context.layout = ModuleIndexDetector.decodeWithDefaults(context, cancelToken);
        if (context.layout.rows <= 0) {
            return;
        }
        // Every row is split into this many segments, and short rows are padded up to it below.
        context.columnCount = context.layout.rows;
        com.aspose.barcode.internal.collections.ValueList edgeIndexes = new com.aspose.barcode.internal.collections.ValueList();
        for (int i = 0; i < context.rows.size(); i++) {
            ScanRow row = context.rows.get(i);
            Dimension scale = new Dimension(2, 2);
            List<BitMatrix> runs = splitRuns(row.matrix, context.columnCount, scale.copy(), state, edgeIndexes);
            row.candidates = new ArrayList<Fragment>();
            for (int j = 0; j < runs.size(); j++) {
                Fragment fragment = new Fragment();
                fragment.matrix = runs.get(j);
                scale.copyTo(fragment.size);
                row.candidates.add(fragment);
            }
        }
        // Counts how often each run index was first reported as an edge, to find the most common
        // edge position across rows.
        com.aspose.barcode.internal.dictionaries.HashDictionary<Integer, Integer> indexCounts = new com.aspose.barcode.internal.dictionaries.HashDictionary<Integer, Integer>();
        for (int j = 0; j < edgeIndexes.size(); j++) {
            if (!indexCounts.containsKey(edgeIndexes.get(j))) {
                indexCounts.add(edgeIndexes.get(j), 0);
            }
            indexCounts.set(edgeIndexes.get(j), indexCounts.get(edgeIndexes.get(j)) + 1);
        }
        int edge = -1;
        int max = 0;
        for (Integer key : indexCounts.getKeys()) {
            if (max < indexCounts.get(key)) {
                edge = key;
                max = indexCounts.get(key);
            }
        }
        // Stays -1 when no row reported an edge, and then no padding happens.
        if (edge > -1) {
            for (int j = 0; j < context.rows.size(); j++) {
                ScanRow row = context.rows.get(j);
                // Each pad inserts a copy of the edge candidate at the edge index, sharing its
                // image, until the row reaches layout.rows candidates; a row shorter than edge + 1
                // has no edge candidate and is left as it is.
                while (edge < row.candidates.size() && row.candidates.size() < context.layout.rows) {
                    Fragment pad = new Fragment();
                    pad.matrix = row.candidates.get(edge).matrix;
                    row.candidates.get(edge).size.copyTo(pad.size);
                    row.candidates.add(edge, pad);
                }
            }
        }
    }

    /**
     * Segment heights are measured on the image after scaling by scale, e.g. a 40-pixel-high row
     * at 2x gives 80 pixels, and each segment starts at about 80 / count + 1.
     */
    private static List<BitMatrix> splitRuns(BitMatrix input, int count, Dimension scale,
            ScanState state, com.aspose.barcode.internal.collections.ValueList edgeIndexes) {
        BitMatrix scaled = ImageScaler.resize(input, new Dimension(input.width * scale.getWidth(), input.height * scale.getHeight()));
        List<BitMatrix> runs = new ArrayList<BitMatrix>();
        int y = 0;
        boolean collectEdge = edgeIndexes != null;
        for (int i = 0; i < count; i++) {
            int segmentHeight = scaled.height / count + 1;
            int scaledWidth = scaled.width;
            int attempts = 0;
            int prevShift = 0;
            int shift;
            // Shift the segment boundary towards the nearest transition until it settles or oscillates
            do {
                attempts++;
                shift = measureTransition(y, scaledWidth, segmentHeight, scaled);
                int change = MathHelper.abs(prevShift - shift);
                if (change == 2) {
                    break;
                }
                segmentHeight += shift;
                prevShift = shift;
            } while (shift != 0 && attempts <= 5);

            int height = MathHelper.min(segmentHeight, scaled.height - y);
            // Segments shorter than half the nominal height are dropped, so fewer than count runs
            // can come back.
            if (height > (scaled.height * 1.0F / count) * 0.5) {
                int left = 0;
                int right = 0;
                // Quiet-zone trimming is only done when edge indexes are collected.
                if (edgeIndexes != null) {
                    // Samples the middle scan line of the segment to measure the quiet zone.
                    int middleRow = y + height / 2;
                    byte[] line = RunUtils.getRow(scaled, middleRow);
                    int[] leftTrim = new int[]{left};
                    int[] rightTrim = new int[]{right};
                    trimQuietZone(line, state, leftTrim, rightTrim);
                    left = leftTrim[0];
                    right = rightTrim[0];
                }

                BitMatrix segment = ImageTransform.crop(scaled, new Rect2(left, y, scaledWidth - left - right, height));
                // Only the first segment that passes the check per row is recorded, because
                // collectEdge is cleared after it.
                if (collectEdge && isEdgeValid(segment, runs.size())) {
                    collectEdge = false;
                    edgeIndexes.add(runs.size());
                }
                runs.add(segment);
            }
            y += height;
        }
        return runs;
    }

    private static boolean isEdgeValid(BitMatrix input, int index) {
        Fragment fragment = new Fragment();
        fragment.matrix = input;
        Pdf417Scanner.decodeRow(fragment);
        // True when the decoded cluster is valid and differs from the value expected at this
        // position, index % 3 * 3, cycling 0, 3, 6.
        return fragment.offset != (index % 3 * 3) && fragment.offset > -1;
    }

    /**
     * Removes runs from either end until at most state.rowLength remain, adding the removed
     * pixel widths to left and right.
     */
    private static void trimQuietZone(byte[] row, ScanState state, int[] left, int[] right) {
        left[0] = 0;
        right[0] = 0;
        List<RunUtils.Run> runs = RunUtils.toRuns(row);
        if (runs.size() > state.rowLength) {
            while (runs.size() > state.rowLength) {
                // A leading 0xFF run or a trailing 0x00 run is removed alone; otherwise the end
                // whose two outer runs are shorter loses both.
                if ((runs.get(0).color & 0xFF) == 0xFF) {
                    left[0] += runs.get(0).length;
                    runs.remove(0);
                } else if ((runs.get(runs.size() - 1).color & 0xFF) == 0x00) {
                    right[0] += runs.get(runs.size() - 1).length;
                    runs.remove(runs.size() - 1);
                } else if (runs.get(0).length + runs.get(1).length < runs.get(runs.size() - 1).length + runs.get(
                        runs.size() - 2).length) {
                    left[0] += runs.get(0).length;
                    runs.remove(0);

                    left[0] += runs.get(0).length;
                    runs.remove(0);
                } else {
                    right[0] += runs.get(runs.size() - 1).length;
                    runs.remove(runs.size() - 1);

                    right[0] += runs.get(runs.size() - 1).length;
                    runs.remove(runs.size() - 1);
                }
            }
        }
    }

    private static int measureTransition(int start, int width, int run, BitMatrix image) {
        // Returns 0 when the probe positions would fall past the image bottom; the second test is
        // covered by the first for a non-negative run.
        if (start + 2 * run >= image.height || start + run >= image.height) {
            return 0;
        }
        int boundaryRow = start + run - 1;
        int upperRow = start + run / 2;
        int lowerRow = start + run + run / 2;
        int upperDifference = 0;
        int lowerDifference = 0;
        for (int x = 0; x < width; x++) {
            upperDifference += MathHelper.abs((image.get(x, upperRow) & 0xFF) - image.get(x, boundaryRow));
            lowerDifference += MathHelper.abs(image.get(x, lowerRow) - image.get(x, boundaryRow));
        }
        // Returns -1 when the row at half the run differs more from the boundary row than the row
        // at one and a half runs does, otherwise +1.
        if (upperDifference > lowerDifference) {
            return -1;
        }
        return 1;
    }


}
