/*
 * Searches lines of a BitMatrix for run sequences that match the start and stop width patterns,
 * and reports each hit as a Bar in image coordinates. The lines can be rows, columns, diagonals,
 * anti-diagonals, or a caller-given path. Each scanner takes one line through RunUtils, binarizes
 * it, and may reverse the bytes in place. It then hands the bytes to findPatternsInRuns, which
 * splits them into runs and matches both patterns on the raw runs and on merged runs. Matches come
 * back as Bars whose x holds the position along the line. The scanner maps that position back to
 * image coordinates plus the offsets, and sets direction and, where it applies, reversed.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.recognition.RunUtils;

import java.util.ArrayList;
import java.util.List;

public class PatternScanner {
    /// Start pattern run widths: 8-1-1-1-1-1-1-3
    protected static byte[] startPattern = new byte[]{8, 1, 1, 1, 1, 1, 1, 3};

    /// Stop pattern run widths: 7-1-1-3-1-1-1-2, the extended form adds a trailing 1
    protected static byte[] stopPattern = new byte[]{7, 1, 1, 3, 1, 1, 1, 2};
    /**
     * Its nine entries set how many runs must remain after a stop match before findStopPatterns
     * tries this longer form.
     */
    protected static byte[] stopPatternExtended = new byte[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Collects patterns from every orientation: rows and columns in both directions, the first
     * diagonal forward only, and the anti-diagonals with reversed data.
     */
    public static List<Bar> scanAllDirections(BitMatrix matrix, int step, int startX, int startY, CancelToken cancelToken) {
        // Results are appended in a fixed order: rows, then columns, then diagonals, then
        // anti-diagonals. startX and startY are passed on as the offsets added to every
        // coordinate.
        List<Bar> result = new ArrayList<Bar>();
        result.addAll(scanRowsBothWays(matrix, step, startX, startY, cancelToken));
        result.addAll(scanColumnsBothWays(matrix, step, startX, startY, cancelToken));
        result.addAll(scanDiagonalsForward(matrix, step, startX, startY, cancelToken));
        result.addAll(scanAntiDiagonalsReversed(matrix, step, startX, startY, cancelToken));

        return result;
    }

    /**
     * Samples the pixels along path, binarizes them with mode and searches the bytes. Each bar's
     * position along the line is an index into path, so its endpoints become the path points at
     * those indices plus the offsets. The given direction is copied onto every bar. Bar indices
     * must lie inside path.
     */
    public static List<Bar> traceFromPoints(BitMatrix matrix, int direction, List<Point2> path, int offsetX, int offsetY, byte mode) {
        if (path.size() <= 0)
            return new ArrayList<Bar>();

        List<Bar> result = new ArrayList<Bar>();
        // The binarization here uses the caller's mode rather than the default used by the
        // fixed-direction scanners.
        List<Bar> bars = findPatternsInRuns(Binarizer.binarize(RunUtils.pathLine(matrix, path, (byte) 0xFF), mode).data);
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = bars.get(i);
            bar.direction = direction;
            // The copy keeps the point stored in path from being overwritten when the same buffer
            // is reused for the end point below.
            Point2 point = path.get(bar.start.getX()).copy();
            // bar.start is built as a new Point2 before the buffer is reused, so the later copyTo
            // does not change it.
            bar.start = new Point2(point.getX() + offsetX, point.getY() + offsetY);
            // the end point is copied into the same buffer
            path.get(bar.end.getX()).copyTo(point);

            bar.end = new Point2(point.getX() + offsetX, point.getY() + offsetY);
            result.add(bar);
        }

        return result;
    }

    /**
     * Like scanRowsForward, but binarizes with the given mode. Lines are taken every step rows
     * from row 0, so step must be positive or the loop never ends.
     */
    public static List<Bar> scanRowsWithMode(BitMatrix matrix, int step, int offsetX, int offsetY, byte mode, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        // Row 0 is always read. With step 4 and height 10, rows 0, 4 and 8 are scanned.
        for (int i = 0; i < matrix.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.horizontalLine(matrix, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line, mode).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.ZERO;
                // The position along the line becomes x and the scanned row i becomes y, both
                // shifted by the offsets.
                bar.start = new Point2(bar.start.getX() + offsetX, i + offsetY);
                bar.end = new Point2(bar.end.getX() + offsetX, i + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Scans rows left to right with the default binarization. Bars get direction ZERO, and
     * reversed is not set here.
     */
    public static List<Bar> scanRowsForward(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {

        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.horizontalLine(img, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.ZERO;
                bar.start = new Point2(bar.start.getX() + offsetX, i + offsetY);
                bar.end = new Point2(bar.end.getX() + offsetX, i + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Reads each row right to left by reversing the binarized bytes in place. Patterns are matched
     * on the mirrored row, then mapped back to real columns and flagged reversed.
     */
    public static List<Bar> scanRowsReversed(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {

        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.horizontalLine(img, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            // Swaps mirrored pairs in place, and for an odd length the middle byte stays put. For
            // length 5, pairs (0,4) and (1,3) are swapped.
            for (int t = 0; t < data.length / 2; t++) {
                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            final int lastX = img.width - 1;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.ZERO;
                bar.reversed = true;
                // Index k in the reversed data is column lastX - k; with width 100, k = 5 gives x
                // = 94. Since the pattern was read right to left, start lies to the right of end.
                bar.start = new Point2(lastX - bar.start.getX() + offsetX, i + offsetY);
                bar.end = new Point2(lastX - bar.end.getX() + offsetX, i + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Searches each row forward, then reversed, from a single binarization. The result interleaves
     * forward and reversed bars row by row.
     */
    public static List<Bar> scanRowsBothWays(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.horizontalLine(img, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.ZERO;
                bar.start = new Point2(bar.start.getX() + offsetX, i + offsetY);
                bar.end = new Point2(bar.end.getX() + offsetX, i + offsetY);
                result.add(bar);
            }

            cancelToken.checkCancelled(true);
            // The reversal overwrites data in place, so it must come after the forward search.
            // Moving it earlier would feed reversed bytes to both searches.
            for (int t = 0; t < data.length / 2; t++) {

                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            final int lastX = img.width - 1;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.ZERO;
                bar.reversed = true;
                bar.start = new Point2(lastX - bar.start.getX() + offsetX, i + offsetY);
                bar.end = new Point2(lastX - bar.end.getX() + offsetX, i + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Works like scanRowsForward but over columns. verticalLine at x = i yields data indexed by y,
     * and bars get direction HALF_PI.
     */
    public static List<Bar> scanColumnsForward(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.width; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.verticalLine(img, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.HALF_PI;
                // Here the position along the line is y, so it goes in the second coordinate and
                // column i becomes x.
                bar.start = new Point2(i + offsetX, bar.start.getX() + offsetY);
                bar.end = new Point2(i + offsetX, bar.end.getX() + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Mirrors each column top to bottom. Index k maps to row lastY - k; with height 50 and k = 3,
     * y = 46.
     */
    public static List<Bar> scanColumnsReversed(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.width; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.verticalLine(img, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            for (int t = 0; t < data.length / 2; t++) {

                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            final int lastY = img.height - 1;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.HALF_PI;
                bar.reversed = true;
                bar.start = new Point2(i + offsetX, lastY - bar.start.getX() + offsetY);
                bar.end = new Point2(i + offsetX, lastY - bar.end.getX() + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Runs the column scan in both directions on one binarized line, as scanRowsBothWays does
     * for rows.
     */
    public static List<Bar> scanColumnsBothWays(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.width; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.verticalLine(img, i, 0, (byte) -1);
            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;
            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.HALF_PI;
                bar.start = new Point2(i + offsetX, bar.start.getX() + offsetY);
                bar.end = new Point2(i + offsetX, bar.end.getX() + offsetY);
                result.add(bar);
            }

            cancelToken.checkCancelled(true);
            // As in scanRowsBothWays, the forward bars are collected before this in-place reversal
            // changes data.
            for (int t = 0; t < data.length / 2; t++) {

                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            final int lastY = img.height - 1;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.HALF_PI;
                bar.reversed = true;
                bar.start = new Point2(i + offsetX, lastY - bar.start.getX() + offsetY);
                bar.end = new Point2(i + offsetX, lastY - bar.end.getX() + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Scans down-right diagonals, first those starting on the top row at (i, 0), then those
     * starting on the left column at (0, i). Forward index k maps to (i + k, k) or (k, i + k).
     * Bars get THREE_QUARTER_PI and are not flagged reversed.
     */
    public static List<Bar> scanDiagonalsForward(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.width; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.diagonalLine(img, i, 0, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.THREE_QUARTER_PI;
                // With i = 20 and k = 5 the point is (25, 5), as x and y grow together along the
                // diagonal.
                bar.start = new Point2(bar.start.getX() + i + offsetX, bar.start.getX() + offsetY);
                bar.end = new Point2(bar.end.getX() + i + offsetX, bar.end.getX() + offsetY);
                result.add(bar);
            }
        }
        // Starts at 1 because the diagonal from (0, 0) was already read by the first loop at i =
        // 0.
        for (int i = 1; i < img.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.diagonalLine(img, 0, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.THREE_QUARTER_PI;
                bar.start = new Point2(bar.start.getX() + offsetX, bar.start.getX() + i + offsetY);
                bar.end = new Point2(bar.end.getX() + offsetX, bar.end.getX() + i + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Scans the same diagonals as scanDiagonalsForward, but reversed. Each index is mirrored through
     * lastIndex, the last index of that diagonal, which is set by whichever image edge it reaches
     * first.
     */
    public static List<Bar> scanDiagonalsReversed(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        for (int i = 0; i < img.width; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.diagonalLine(img, i, 0, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            for (int t = 0; t < data.length / 2; t++) {
                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            // For example, with width 100, height 50 and i = 70, the diagonal holds min(30, 50) =
            // 30 points, so lastIndex = 29.
            int lastIndex = MathHelper.min(img.width - i, img.height) - 1;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.THREE_QUARTER_PI;
                bar.reversed = true;
                // Reversed index k is forward index lastIndex - k, which lies at (lastIndex - k +
                // i, lastIndex - k). With i = 70, lastIndex 29 and k = 4 this is (95, 25).
                bar.start = new Point2(lastIndex - bar.start.getX() + i + offsetX, lastIndex - bar.start.getX() + offsetY);
                bar.end = new Point2(lastIndex - bar.end.getX() + i + offsetX, lastIndex - bar.end.getX() + offsetY);
                result.add(bar);
            }
        }

        // Starts at 1 for the same reason as in scanDiagonalsForward: the diagonal from (0, 0)
        // belongs to the first loop.
        for (int i = 1; i < img.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.diagonalLine(img, 0, i, 0, (byte) -1);
            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            for (int t = 0; t < data.length / 2; t++) {
                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            // For example, with width 100, height 50 and i = 20, the diagonal holds min(100, 30) =
            // 30 points, so lastIndex = 29.
            int lastIndex = MathHelper.min(img.width, img.height - i) - 1;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.THREE_QUARTER_PI;
                bar.reversed = true;
                // Forward index m here lies at (m, m + i). With i = 20, lastIndex 29 and k = 0 the
                // point is (29, 49), the bottom end of that diagonal.
                bar.start = new Point2(lastIndex - bar.start.getX() + offsetX, lastIndex - bar.start.getX() + i + offsetY);
                bar.end = new Point2(lastIndex - bar.end.getX() + offsetX, lastIndex - bar.end.getX() + i + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Scans down-left anti-diagonals, from the top row at (i, 0) and then from the right column at
     * (lastX, i), with i starting at 1 in both loops. Forward index k maps to (i - k, k) or (lastX
     * - k, i + k), so coordinates run down and to the left. These bars get QUARTER_PI and are
     * flagged reversed.
     */
    public static List<Bar> scanAntiDiagonalsForward(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        int lastX = img.width - 1;
        for (int i = 1; i < img.width; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.antiDiagonalLine(img, i, 0, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.QUARTER_PI;
                // With i = 10 and k = 3 the point is (7, 3).
                bar.start = new Point2(i - bar.start.getX() + offsetX, bar.start.getX() + offsetY);
                bar.end = new Point2(i - bar.end.getX() + offsetX, bar.end.getX() + offsetY);
                bar.reversed = true;
                result.add(bar);
            }
        }
        for (int i = 1; i < img.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.antiDiagonalLine(img, lastX, i, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.QUARTER_PI;
                // With width 100, i = 20 and k = 3 the point is (96, 23).
                bar.start = new Point2(lastX - bar.start.getX() + offsetX, i + bar.start.getX() + offsetY);
                bar.end = new Point2(lastX - bar.end.getX() + offsetX, i + bar.end.getX() + offsetY);
                bar.reversed = true;
                result.add(bar);
            }
        }
        return result;
    }

    /**
     * Scans the same anti-diagonals with reversed data. The index is measured from the far end of
     * each line, which is its lower-left point (endX, endY), so the result runs up and to the right
     * and is not marked reversed.
     */
    public static List<Bar> scanAntiDiagonalsReversed(BitMatrix img, int step, int offsetX, int offsetY, CancelToken cancelToken) {
        List<Bar> result = new ArrayList<Bar>();
        List<Bar> bars = null;
        int lastX = img.width - 1;
        for (int i = 1; i < img.width; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.antiDiagonalLine(img, i, 0, 0, (byte) -1);

            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            for (int t = 0; t < data.length / 2; t++) {
                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            // The line from (i, 0) holds min(i + 1, height) points. For example, with i = 10 and
            // height 50 it holds 11 points, so lastIndex = 10, the far end is (0, 10), and index k
            // maps to (k, 10 - k).
            int lastIndex = MathHelper.min(i + 1, img.height - 0) - 1;
            int endY = lastIndex;
            int endX = i - lastIndex;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.QUARTER_PI;
                // Reversed index 0 is the far end (endX, endY). Each later index steps one pixel
                // right and one up, so start lies below and to the left of end.
                bar.start = new Point2(endX + bar.start.getX() + offsetX, endY - bar.start.getX() + offsetY);
                bar.end = new Point2(endX + bar.end.getX() + offsetX, endY - bar.end.getX() + offsetY);
                result.add(bar);
            }
        }
        for (int i = 1; i < img.height; i += step) {
            cancelToken.checkCancelled(true);
            BitMatrix line = RunUtils.antiDiagonalLine(img, lastX, i, 0, (byte) -1);
            cancelToken.checkCancelled(true);
            byte[] data = Binarizer.binarize(line).data;

            for (int t = 0; t < data.length / 2; t++) {
                byte temp = data[t];
                data[t] = data[data.length - t - 1];
                data[data.length - t - 1] = temp;
            }

            cancelToken.checkCancelled(true);
            bars = findPatternsInRuns(data);
            // The line from (lastX, i) holds min(lastX + 1, height - i) points, so its far end is
            // (lastX - lastIndex, i + lastIndex).
            int lastIndex = MathHelper.min(lastX + 1, img.height - i) - 1;
            // With width 100, height 50 and i = 20, lastIndex = min(100, 30) - 1 = 29 and the far
            // end is (70, 49). Reversed index 0 maps there.
            int endY = lastIndex + i;
            int endX = lastX - lastIndex;
            for (int j = 0; j < bars.size(); j++) {
                Bar bar = bars.get(j);
                bar.direction = AngleType.QUARTER_PI;
                bar.start = new Point2(endX + bar.start.getX() + offsetX, endY - bar.start.getX() + offsetY);
                bar.end = new Point2(endX + bar.end.getX() + offsetX, endY - bar.end.getX() + offsetY);
                result.add(bar);
            }
        }

        return result;
    }

    /**
     * Returns start bars first, then stop bars. Each bar carries the Pattern's start and end as x
     * with y = 0, and callers map these to image coordinates.
     */
    protected static List<Bar> findPatternsInRuns(byte[] row) {
        List<RunUtils.Run> runs = RunUtils.toRuns(row);

        List<RunUtils.Pattern> starts, stops;
        starts = findStartPatterns(runs);
        stops = findStopPatterns(runs);

        // repeat the search on the merged runs and add patterns not found yet
        List<RunUtils.Run> mergedRuns = RunUtils.mergeRuns(runs, 1, true);
        // The second search runs only when merging changed the run count. A merged-run pattern is
        // added only when indexOfPattern, called with 2, returns a negative index for the list
        // built so far.
        if (mergedRuns.size() != runs.size()) {
            List<RunUtils.Pattern> mergedStarts, mergedStops;
            mergedStarts = findStartPatterns(mergedRuns);
            mergedStops = findStopPatterns(mergedRuns);
            for (int i = 0; i < mergedStarts.size(); i++) {
                if (RunUtils.indexOfPattern(starts, mergedStarts.get(i), 2) < 0)
                    starts.add(mergedStarts.get(i));
            }
            for (int i = 0; i < mergedStops.size(); i++) {
                if (RunUtils.indexOfPattern(stops, mergedStops.get(i), 2) < 0)
                    stops.add(mergedStops.get(i));
            }
        }

        List<Bar> result = new ArrayList<Bar>(starts.size() + stops.size());
        result.addAll(PatternScanner.toBars(starts, Phase.start));
        result.addAll(PatternScanner.toBars(stops, Phase.stop));

        return result;
    }

    /**
     * Copies each Pattern into a new Bar tagged with the given type; this class passes Phase.start
     * or Phase.stop.
     */
    protected static List<Bar> toBars(List<RunUtils.Pattern> patterns, int type) {
        List<Bar> result = new ArrayList<Bar>(patterns.size());
        for (int i = 0; i < patterns.size(); i++) {
            RunUtils.Pattern pattern = patterns.get(i);
            Bar bar = new Bar();

            // The width counts both ends inclusively, whatever their order. Start 10 and end 40
            // give 31.
            bar.width = MathHelper.abs(pattern.start - pattern.end) + 1;
            bar.value = pattern.value;
            bar.start = new Point2(pattern.start, 0);
            bar.end = new Point2(pattern.end, 0);
            bar.type = type;
            result.add(bar);
        }

        return result;
    }

    protected static List<RunUtils.Pattern> findStartPatterns(List<RunUtils.Run> runs) {
        List<RunUtils.Pattern> result = new ArrayList<RunUtils.Pattern>();

        RunUtils.Pattern match;
        // A match is tried only at indices from which all 8 pattern runs remain, so none of the
        // last 7 runs is ever a starting point.
        for (int i = 0; i < runs.size() && runs.size() - i >= startPattern.length; i++) {
            RunUtils.Run run = runs.get(i);

            // Only runs whose low color byte is 0 and whose length is at least 8, the first
            // startPattern entry, are tried.
            if ((run.color & 0x000000ff) != 0 || run.length < 8)
                continue;

            // The values 17, 0.90f and 0.70f are passed unchanged to matchPattern, and a null
            // result means no match at i.
            match = RunUtils.matchPattern(runs, i, startPattern, 17, 0.90f, 0.70f);
            if (match != null)
                result.add(match);
        }

        return result;
    }

    protected static List<RunUtils.Pattern> findStopPatterns(List<RunUtils.Run> runs) {
        List<RunUtils.Pattern> result = new ArrayList<RunUtils.Pattern>();

        RunUtils.Pattern match;
        for (int i = 0; i < runs.size() && runs.size() - i >= stopPattern.length; i++) {
            RunUtils.Run run = runs.get(i);

            // Same filter as for start patterns, but with the 7 that opens stopPattern as the
            // minimum length.
            if ((run.color & 0x000000ff) != 0 || run.length < 7)
                continue;

            match = RunUtils.matchPattern(runs, i, stopPattern, 17, 0.90f, 0.70f);
            if (null != match) {
                // prefer the extended stop pattern when enough runs remain
                if (runs.size() - i < stopPatternExtended.length)
                    result.add(match);
                else {
                    // With at least 9 runs left, the basic match is replaced only if the 9-entry
                    // form also matches at i. A failed extended match keeps the basic one, so each
                    // matching index adds exactly one pattern.
                    RunUtils.Pattern extendedMatch = RunUtils.matchPattern(runs, i, stopPatternExtended, 17, 0.90f, 0.70f);
                    if (null != extendedMatch)
                        result.add(extendedMatch);
                    else
                        result.add(match);
                }
            }
        }

        return result;
    }
}
