package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Runs of equal pixels along a line.
/// </summary>
public class RunUtils {
    /// <summary>
    /// The runs of the line, left to right; e.g. {0, 0, -1} gives (0, 2, 0) and (2, 1, -1).
    /// </summary>
    public static List<Run> toRuns(byte[] line) {
        List<Run> runs = new ArrayList<Run>();
        for (int i = 0; i < line.length; i++) {
            // A new run starts at the first pixel and at each colour change.
            if (i == 0 || line[i] != line[i - 1]) {
                runs.add(new Run(i, 0, line[i]));
            }
            // Every pixel adds 1, including the one that opened the run, so a new run ends with
            // length at least 1. An empty line gives no runs.
            runs.get(runs.size() - 1).length++;
        }
        return runs;
    }

    /// <summary>
    /// The runs with every run of at most maxLength pixels that lies between two others joined
    /// with both into one run of the colour around it; when interiorOnly is false a short first
    /// or last run is also joined to its neighbour.
    /// </summary>
    public static List<Run> mergeRuns(List<Run> runs, int maxLength, boolean interiorOnly) {
        List<Run> result = new ArrayList<Run>();
        for (int i = 0; i < runs.size(); i++) {
            Run run = runs.get(i);
            boolean inner = 0 < i && i < runs.size() - 1;
            if (run.length <= maxLength && !result.isEmpty() && (inner || !interiorOnly)) {
                Run last = result.get(result.size() - 1);
                // Only runs created here are changed; runs in the input list stay as they were.
                last.length += run.length;
                if (inner) {
                    // The run after a short inner run is swallowed too, and skipped by the loop.
                    // For example, lengths 5, 1, 4 with maxLength 1 give one run of 10 in the
                    // first colour.
                    last.length += runs.get(++i).length;
                }
            } else if (run.length <= maxLength && i == 0 && !interiorOnly && 1 < runs.size()) {
                Run next = runs.get(++i);
                result.add(new Run(0, run.length + next.length, next.color));
            } else {
                result.add(new Run(run.position, run.length, run.color));
            }
        }
        return result;
    }

    /// <summary>
    /// Matches the runs from index on against widths in modules; the runs must span at least
    /// minLength pixels. Each run may miss its width by at most (1 - minRunScore) * 2 modules, and
    /// value, one minus the summed misses over the module count, must reach minScore. Null when
    /// they do not match.
    /// </summary>
    public static Pattern matchPattern(List<Run> runs, int index, byte[] widths, int minLength, float minScore, float minRunScore) {
        // Fewer runs than widths left from index gives no match.
        if (runs.size() < index + widths.length) {
            return null;
        }
        float total = 0;
        int modules = 0;
        for (int i = 0; i < widths.length; i++) {
            total += runs.get(index + i).length;
            modules += widths[i];
        }
        if (total < minLength) {
            return null;
        }
        // This is pixels per module. For example, widths {1, 1, 2} against runs 3, 3, 6 give unit
        // 3, no misses and value 1.
        float unit = total / modules;
        float misses = 0;
        for (int i = 0; i < widths.length; i++) {
            float miss = Math.abs(runs.get(index + i).length / unit - widths[i]);
            // For example, minRunScore 0.5 lets one run be off by up to 1 module.
            if (1 - miss / 2 < minRunScore) {
                return null;
            }
            misses += miss;
        }
        Pattern pattern = new Pattern();
        pattern.value = 1 - misses / modules;
        if (pattern.value < minScore) {
            return null;
        }
        Run last = runs.get(index + widths.length - 1);
        pattern.start = runs.get(index).position;
        // end is the last pixel of the last run, inclusive.
        pattern.end = last.position + last.length - 1;
        return pattern;
    }

    /// <summary>
    /// Index of the first pattern whose ends both lie within tolerance of those of pattern; -1 if
    /// there is none.
    /// </summary>
    public static int indexOfPattern(List<Pattern> patterns, Pattern pattern, int tolerance) {
        for (int i = 0; i < patterns.size(); i++) {
            // Both ends must be close, so a pattern sharing only one end does not count.
            if (Math.abs(patterns.get(i).start - pattern.start) <= tolerance && Math.abs(patterns.get(i).end - pattern.end) <= tolerance) {
                return i;
            }
        }
        return -1;
    }

    /// <summary>
    /// Row y as a one-row image, from x = start on.
    /// </summary>
    public static BitMatrix horizontalLine(BitMatrix image, int y, int start, byte fill) {
        return line(image, start, y, 1, 0, image.width - start, fill);
    }

    /// <summary>
    /// Column x as a one-row image, from y = start on.
    /// </summary>
    public static BitMatrix verticalLine(BitMatrix image, int x, int start, byte fill) {
        return line(image, x, start, 0, 1, image.height - start, fill);
    }

    /// <summary>
    /// The points (x + k, y + k) inside the image, k from start on, as a one-row image.
    /// </summary>
    public static BitMatrix diagonalLine(BitMatrix image, int x, int y, int start, byte fill) {
        // Too short or negative counts become an empty image in line.
        return line(image, x + start, y + start, 1, 1, Math.min(image.width - x, image.height - y) - start, fill);
    }

    /// <summary>
    /// The points (x - k, y + k) inside the image, k from start on, as a one-row image.
    /// </summary>
    public static BitMatrix antiDiagonalLine(BitMatrix image, int x, int y, int start, byte fill) {
        // x + 1 is the number of columns from x down to 0.
        return line(image, x - start, y + start, -1, 1, Math.min(x + 1, image.height - y) - start, fill);
    }

    /// <summary>
    /// The pixels at the points of path as a one-row image; points outside the image get fill.
    /// </summary>
    public static BitMatrix pathLine(BitMatrix image, List<Point2> path, byte fill) {
        BitMatrix result = new BitMatrix(path.size(), 1);
        for (int i = 0; i < path.size(); i++) {
            result.data[i] = pixel(image, path.get(i).getX(), path.get(i).getY(), fill);
        }
        return result;
    }

    private static BitMatrix line(BitMatrix image, int x, int y, int dx, int dy, int count, byte fill) {
        // A start past the end of the line gives a width of 0, not a negative size.
        BitMatrix result = new BitMatrix(Math.max(count, 0), 1);
        for (int k = 0; k < result.width; k++) {
            result.data[k] = pixel(image, x + k * dx, y + k * dy, fill);
        }
        return result;
    }

    private static byte pixel(BitMatrix image, int x, int y, byte fill) {
        return x < 0 || y < 0 || image.width <= x || image.height <= y ? fill : image.data[y * image.width + x];
    }

    /// <summary>
    /// A run sequence matched by matchPattern: indices of its first and last pixel and its score.
    /// </summary>
    public static class Pattern {
        public int start;
        public int end;
        public float value;
    }

    /// <summary>
    /// Copy of row y.
    /// </summary>
    public static byte[] getRow(BitMatrix image, int y) {
        byte[] row = new byte[image.width];
        // The row is copied, so the result no longer tracks the image.
        System.arraycopy(image.data, y * image.width, row, 0, image.width);
        return row;
    }

    /// <summary>
    /// Pixels of one colour from position on.
    /// </summary>
    public static class Run {
        public int position;
        public int length;
        public byte color;

        public Run(int position, int length, byte color) {
            this.position = position;
            this.length = length;
            this.color = color;
        }
    }
}
