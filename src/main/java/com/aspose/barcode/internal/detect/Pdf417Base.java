/*
 * Turns binarized images into rows of bar and space widths measured in modules and matches those
 * width patterns against three codeword lookup tables. Pixel rows are taken one by one or from a
 * band around the vertical middle, or they are merged per column by averaging or majority vote.
 * Each resulting byte row is split into runs and must give exactly ScanState.rowLength runs, which
 * are scaled by row length over moduleCount; most paths first force the outer margins to fixed
 * colours. Width arrays may be nudged at their edges or clamped. They are then encoded as decimal
 * digits, one per element, and looked up either by snapping to whole widths or by searching nearby
 * integer combinations. The resulting Candidate carries the key and a summed deviation score,
 * which applyCandidate and ColumnMatch turn into a codeword, table offset and confidence.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.binarization.RowFilter;
import com.aspose.barcode.internal.recognition.RunUtils;
import com.aspose.barcode.internal.collections.LookupTable;
import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.layout.DetectionContext;
import com.aspose.barcode.internal.layout.Fragment;
import com.aspose.barcode.internal.layout.ScanRow;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.threading.CancelToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/// Shared helper for row-oriented detectors.
public class Pdf417Base {

    /**
     * Averages each column over rows 1 to height-2 into a one-pixel-high strip, so the top and
     * bottom rows are skipped. It thresholds that strip with Binarizer and decodes it as one row
     * of widths. A matrix of height 3 or less leaves at most one row and returns null. The result
     * is also null when the strip does not split into rowLength runs.
     */
    protected static float[] columnProfile(BitMatrix matrix, ScanState state) {
        int[] columnSums = new int[matrix.width];
        byte[] pixels = matrix.data;
        int width = matrix.width;
        int yStart = 1;
        int yEnd = matrix.height - 2;
        int rowCount = yEnd - yStart + 1;
        if (1 >= rowCount) {
            return null;
        }
        BitMatrix strip = new BitMatrix(width, 1);
        for (int row = yStart; row <= yEnd; row = row + 1) {
            for (int col = 0; col < width; col = col + 1) {
                // Pixels are read unsigned with & 255, so 0xFF adds 255 rather than -1; an int per
                // column holds the running sum.
                columnSums[col] = columnSums[col] + (pixels[row * width + col] & 255);
            }
        }
        byte[] stripRow = strip.data;
        for (int col = 0; col < width; col = col + 1) {
            // Integer division gives the mean, 0 to 255, which the byte cast stores as a raw byte.
            stripRow[col] = (byte) (columnSums[col] / rowCount);
        }
        byte[] reduced = Binarizer.binarize(strip).data;
        return decodeRowSmoothed(reduced, state);
    }

    /**
     * Thresholds the whole image with Binarizer using 0.05 and a second argument that grows with
     * width: width/17*5 + 0.5 before NumberUtils conversion, so a 170-pixel-wide image gives 50.5.
     */
    protected static BitMatrix prepareMatrix(BitMatrix source) {
        return Binarizer.binarize(source, 0.05F,
                NumberUtils.toInt(Float.valueOf(source.width / 17.0F * 5.0F + 0.5F), 13));
    }

    /**
     * Decodes every pixel row, blank or not; list entries may be null where a row does not give
     * rowLength runs.
     */
    protected static List<float[]> scanMatrixRows(BitMatrix bitmap, ScanState state, boolean adjustEdges, CancelToken token) {
        return scanRowsCore(bitmap, state, adjustEdges, false, token);
    }

    /**
     * Same as scanMatrixRows but drops rows that RowFilter rejects before decoding, so list
     * indices no longer match image row numbers.
     */
    protected static List<float[]> collectScanLines(BitMatrix bitmap, ScanState state, boolean adjustEdges, CancelToken token) {
        return scanRowsCore(bitmap, state, adjustEdges, true, token);
    }

    /**
     * Copies the rows first, then decodes each copy with border clearing, optionally followed by
     * adjustRowEdges. Null results are kept in the list, so callers must check entries;
     * adjustRowEdges itself ignores null.
     */
    protected static List<float[]> scanRowsCore(BitMatrix bitmap, ScanState state, boolean adjustEdges, boolean skipBlankRows, CancelToken token) {
        List<float[]> widths = new ArrayList<float[]>();
        List<byte[]> sourceRows = skipBlankRows ? collectNonBlankRows(bitmap, token) : collectRows(bitmap, token);
        for (int i = 0; i < sourceRows.size(); i = i + 1) {
            // Called with true on every row here, whereas the row collectors call with false and
            // stop early on a true result, returning the rows gathered so far.
            token.checkCancelled(true);
            float[] decoded;
            if (adjustEdges) {
                decoded = decodeRowSmoothed(sourceRows.get(i), state);
                adjustRowEdges(decoded, state);
            } else {
                decoded = decodeRowSmoothed(sourceRows.get(i), state);
            }
            widths.add(decoded);
        }
        return widths;
    }

    /**
     * Copies each row of the row-major pixel buffer into its own array before filtering, so later
     * writes to the copies leave the bitmap untouched; rows RowFilter rejects are dropped.
     */
    protected static List<byte[]> collectNonBlankRows(BitMatrix bitmap, CancelToken token) {
        List<byte[]> rows = new ArrayList<byte[]>();
        RowFilter blankRow = new RowFilter();
        byte[] pixels = bitmap.data;
        int width = bitmap.width;
        for (int row = 0; row < bitmap.height; row = row + 1) {
            // On cancellation the rows collected so far are returned rather than an empty list.
            if (token.checkCancelled(false)) {
                return rows;
            }
            byte[] copy = new byte[width];
            for (int col = 0; col < width; col = col + 1) {
                copy[col] = pixels[row * width + col];
            }
            if (!blankRow.isRejected(copy)) {
                rows.add(copy);
            }
        }
        return rows;
    }

    /**
     * Same row copying as collectNonBlankRows with no filtering, so the list has one entry per
     * image row unless cancelled.
     */
    protected static List<byte[]> collectRows(BitMatrix bitmap, CancelToken token) {
        List<byte[]> rows = new ArrayList<byte[]>();
        byte[] pixels = bitmap.data;
        int width = bitmap.width;
        for (int row = 0; row < bitmap.height; row = row + 1) {
            if (token.checkCancelled(false)) {
                return rows;
            }
            byte[] copy = new byte[width];
            for (int col = 0; col < width; col = col + 1) {
                copy[col] = pixels[row * width + col];
            }
            rows.add(copy);
        }
        return rows;
    }

    /**
     * Builds one 256-bin histogram over every pixel of every row matrix in ctx and lets Binarizer
     * pick the threshold from it. The byte cast makes thresholds above 127 negative, so
     * comparisons against pixels must mask both sides with & 255.
     */
    protected static byte estimateStripThreshold(DetectionContext ctx, CancelToken token) {
        int[] histogram = new int[256];
        for (int i = 0; i < ctx.rows.size(); i = i + 1) {
            token.checkCancelled(true);
            BitMatrix bitmap = ctx.rows.get(i).matrix;
            byte[] pixels = bitmap.data;
            int width = bitmap.width;
            for (int row = 0; row < bitmap.height; row = row + 1) {
                for (int col = 0; col < width; col = col + 1) {
                    histogram[pixels[row * width + col] & 255] = histogram[pixels[row * width + col] & 255] + 1;
                }
            }
        }
        token.checkCancelled(true);
        return (byte) Binarizer.histogramThreshold(histogram);
    }

    /**
     * Counts non-zero pixels in the 3x3 block around (x, y), centre included, with the block
     * clipped at the image edges. A corner pixel is checked against 4 cells, an edge pixel against
     * 6 and an interior one against 9.
     */
    protected static int countNonZeroNeighbors(BitMatrix bmp, int x, int y) {
        int count = 0;
        int startX = -1;
        if (0 == x) {
            startX = 0;
        }
        int endX = 1;
        if (bmp.width - 1 == x) {
            endX = 0;
        }
        int startY = -1;
        if (0 == y) {
            startY = 0;
        }
        int endY = 1;
        if (bmp.height - 1 == y) {
            endY = 0;
        }
        byte[] pixels = bmp.data;
        for (int dy = startY; dy <= endY; dy = dy + 1) {
            // rowOffset points at column x of the neighbour row, so adding dx selects the left,
            // centre or right cell.
            int rowOffset = (y + dy) * bmp.width + x;
            for (int dx = startX; dx <= endX; dx = dx + 1) {
                if ((pixels[rowOffset + dx] & 255) != 0) {
                    count = count + 1;
                }
            }
        }
        return count;
    }

    /**
     * Works on a BitMatrix built from source and paints the left margin band 0 and the right band
     * 0xFF. It then runs cycles rounds of growth in which every zero pixel touching a non-zero
     * pixel in its 3x3 block turns 0xFF. Margins are in modules times width/moduleCount: width 170
     * with 17 modules gives ratio 10, so columns 0..10 go to 0 and columns 164..169 go to 0xFF.
     * With cycles 0 only the bands are painted.
     */
    protected static BitMatrix normalizeMatrix(BitMatrix source, int cycles, ScanState state) {
        BitMatrix result = new BitMatrix(source);
        byte[] pixels = result.data;
        int width = result.width;
        float ratio = (float) width / state.moduleCount;
        int leftBound = NumberUtils.toInt(MathHelper.round(state.leftMargin * ratio), 14);
        int rightBound = width - NumberUtils.toInt(MathHelper.round(state.rightMargin * ratio), 14) - 1;
        for (int row = 0; row < result.height; row = row + 1) {
            for (int col = 0; col <= leftBound; col = col + 1) {
                pixels[row * width + col] = 0;
            }
            for (int col = rightBound; col < width; col = col + 1) {
                pixels[row * width + col] = -1;
            }
        }
        for (int iteration = 0; iteration < cycles; iteration = iteration + 1) {
            // Pixels to flip are queued and written only after the full scan, so one round grows
            // non-zero regions by one pixel instead of letting newly set pixels spread further in
            // the same pass.
            List<Point2> queue = new ArrayList();
            for (int row = 0; row < result.height; row = row + 1) {
                for (int col = 0; col < width; col = col + 1) {
                    if ((pixels[row * width + col] & 255) == 0) {
                        int neighbors = countNonZeroNeighbors(result, col, row);
                        if (0 < neighbors) {
                            queue.add(new Point2(col, row));
                        }
                    }
                }
            }
            for (int i = 0; i < queue.size(); i = i + 1) {
                Point2 point = queue.get(i);
                // -1 is the byte 0xFF, read back as 255 by the & 255 tests.
                pixels[point.getY() * width + point.getX()] = -1;
            }
        }
        return result;
    }

    protected static int slotForRow(int row) {
        // Maps a row to its table offset, 0, 3 or 6, repeating every three rows.
        return 3 * (row % 3);
    }

    /**
     * Same histogram approach as estimateStripThreshold, but it covers each row's candidate
     * matrices instead of the row matrix itself and makes no cancellation checks.
     */
    protected static byte estimateThreshold(DetectionContext ctx) {
        int[] histogram = new int[256];
        for (int i = 0; i < ctx.rows.size(); i = i + 1) {
            ScanRow scanRow = ctx.rows.get(i);
            for (int j = 0; j < scanRow.candidates.size(); j = j + 1) {
                BitMatrix bitmap = scanRow.candidates.get(j).matrix;
                byte[] pixels = bitmap.data;
                int width = bitmap.width;
                for (int row = 0; row < bitmap.height; row = row + 1) {
                    for (int col = 0; col < width; col = col + 1) {
                        histogram[pixels[row * width + col] & 255] = histogram[pixels[row * width + col] & 255] + 1;
                    }
                }
            }
        }
        return (byte) Binarizer.histogramThreshold(histogram);
    }

    /**
     * The lower score wins and ties go to left. A null side counts as score Integer.MAX_VALUE, so
     * a non-null candidate with an ordinary score beats it, and two nulls return null.
     */
    protected static Candidate pickBetter(Candidate left, Candidate right) {
        float leftScore = (null == left) ? Integer.MAX_VALUE : left.score;
        float rightScore = (null == right) ? Integer.MAX_VALUE : right.score;
        if (leftScore <= rightScore) {
            return left;
        }
        return right;
    }

    /**
     * Merges the central band by majority vote and decodes it without clearBorders, so the
     * outermost runs depend on the image itself. enhanced applies adjustRowEdges; otherwise widths
     * are clamped to [minWidth, maxWidth]. Either follow-up skips a null row or one of the wrong
     * length.
     */
    protected static float[] detectScanLine(BitMatrix bmp, ScanState state, boolean enhanced) {
        byte[] mask = majorityRowMask(bmp, state);
        float[] widths;
        if (enhanced) {
            widths = decodeRowWidths(mask, state);
            adjustRowEdges(widths, state);
        } else {
            widths = decodeRowWidths(mask, state);
            clampRow(widths, state);
        }
        return widths;
    }

    /**
     * Like detectScanLine, but decodes through decodeRowSmoothed, which forces the margin colours
     * first, and leaves widths unclamped when enhanced is false.
     */
    protected static float[] findScanLine(BitMatrix bmp, ScanState state, boolean enhanced) {
        byte[] mask = majorityRowMask(bmp, state);
        float[] widths;
        if (enhanced) {
            widths = decodeRowSmoothed(mask, state);
            adjustRowEdges(widths, state);
        } else {
            widths = decodeRowSmoothed(mask, state);
        }
        return widths;
    }

    /**
     * Votes over every row of the bitmap rather than a central band, then decodes with margin
     * clearing.
     */
    protected static float[] findRotatedScanLine(BitMatrix bmp, ScanState state) {
        byte[] profile = columnMask(bmp, state);
        return decodeRowSmoothed(profile, state);
    }

    /**
     * Decodes each row of the central band separately and drops rows that do not give rowLength
     * runs, so the list may be shorter than the band or empty.
     */
    protected static List<float[]> decodeAllRows(BitMatrix bmp, ScanState state) {
        List<float[]> result = new ArrayList<float[]>();
        List<byte[]> rawRows = splitRows(bmp, state);
        for (int i = 0; i < rawRows.size(); i = i + 1) {
            float[] widths = decodeRowSmoothed(rawRows.get(i), state);
            if (null != widths) {
                result.add(widths);
            }
        }
        return result;
    }

    /**
     * Snaps each row to whole widths with matchRowNearest against any of the three tables and
     * keeps the lowest score. On equal scores the earlier row stays; null means no row matched.
     */
    protected static Candidate bestCandidate(List<float[]> rows, ScanState state) {
        Candidate best = null;
        for (int i = 0; i < rows.size(); i = i + 1) {
            Candidate current = matchRowNearest(rows.get(i), -1, state);
            if (null != current) {
                if (null == best) {
                    best = current;
                }
                if (current.score < best.score) {
                    best = current;
                }
            }
        }
        return best;
    }

    /**
     * Same selection as bestCandidate, but runs the exhaustive fitCandidate search on every row
     * first and then picks the lowest score, the earliest one on ties.
     */
    protected static Candidate bestCandidateByDistance(List<float[]> rows, ScanState state) {
        List<Candidate> candidates = new ArrayList();
        for (int i = 0; i < rows.size(); i = i + 1) {
            candidates.add(fitCandidate(rows.get(i), -1, state));
        }
        Candidate best = null;
        for (int i = 0; i < candidates.size(); i = i + 1) {
            if (null == candidates.get(i)) {
                continue;
            }
            if (null == best) {
                best = candidates.get(i);
            }
            if (candidates.get(i).score < best.score) {
                best = candidates.get(i);
            }
        }
        return best;
    }

    /**
     * This and the five methods after it are null-guarded wrappers that differ only in the matcher
     * used: fitCandidate, matchRowNearest or matchRowBest. Those taking slot restrict the lookup
     * to one table and expect the 0, 3 or 6 form slotForRow returns, which is divided by 3 inside.
     * The others pass -1 to accept any table.
     */
    protected static Candidate decodeInSlotWithContext(float[] widths, int slot, ScanState state) {
        if (null == widths) {
            return null;
        }
        return fitCandidate(widths, slot, state);
    }

    protected static Candidate decodeBackward(float[] widths, ScanState state) {
        if (null == widths) {
            return null;
        }
        return fitCandidate(widths, -1, state);
    }

    protected static Candidate matchRowExact(float[] widths, int slot, ScanState state) {
        if (null == widths) {
            return null;
        }
        return matchRowNearest(widths, slot, state);
    }

    protected static Candidate decodeForward(float[] widths, ScanState state) {
        if (null == widths) {
            return null;
        }
        return matchRowNearest(widths, -1, state);
    }

    protected static Candidate decodeInSlot(float[] widths, int slot, ScanState state) {
        if (null == widths) {
            return null;
        }
        return matchRowBest(widths, slot, state);
    }

    protected static Candidate toCandidate(float[] widths, ScanState state) {
        if (null == widths) {
            return null;
        }
        return matchRowBest(widths, -1, state);
    }

    /**
     * Tries table offsets 0, 3 and 6 in order and takes the first where CodewordTables finds the
     * key, storing the codeword as both value and column. Confidence maps score linearly from 8:
     * score 0 gives 1.0 and the default limit 2.8 gives 0.65. When no table holds the key,
     * fragment is left unchanged.
     */
    protected static void applyCandidate(Candidate found, Fragment fragment) {
        for (int table = 0; table < 3; table = table + 1) {
            int offset = 3 * table;
            int codeword = CodewordTables.findCodeword(found.value, offset);
            if (0 <= codeword) {
                fragment.value = codeword;
                fragment.offset = offset;
                fragment.column = codeword;
                fragment.confidence = (8.0F - found.score) / 8.0F;
                break;
            }
        }
    }

    /**
     * The left and right margins are given in modules and turned into pixels by the row length
     * over moduleCount. The left band of at least one pixel is forced to 0 and the right band to
     * 0xFF, so the outermost runs always have a known colour before splitting.
     */
    protected static void clearBorders(byte[] profile, ScanState state) {
        float ratio = profile.length / (float) state.moduleCount;
        int leftEdge = NumberUtils.toInt(MathHelper.round(state.leftMargin * ratio), 14);
        if (leftEdge < 1) {
            leftEdge = 1;
        }
        int rightEdge = NumberUtils.toInt(MathHelper.round(state.rightMargin * ratio), 14);
        // The extra -1 makes the right band rightEdge + 1 pixels long. For 170 pixels, 17 modules
        // and rightMargin 0.5, rightEdge is 5 and rightStart 164, so indices 164..169 become 0xFF,
        // while the left band covers indices 0..9.
        int rightStart = profile.length - rightEdge - 1;
        for (int i = 0; i < leftEdge; i = i + 1) {
            profile[i] = 0;
        }
        for (int i = rightStart; i < profile.length; i = i + 1) {
            profile[i] = -1;
        }
    }

    /**
     * Widens every odd-index element by 0.3 and takes that width from its neighbours, so the row
     * total stays the same unless the floor of 1 applies. An inner odd element takes 0.15 from
     * each side, and an even element between two odd ones loses 0.3 in all. With widths 2, 1, 2 at
     * indices 0..2, index 1 becomes 1.3 and indices 0 and 2 become 1.85. Rows that are null or not
     * rowLength long are left alone.
     */
    protected static void adjustRowEdges(float[] widths, ScanState state) {
        if (null == widths) {
            return;
        }
        if (widths.length != state.rowLength) {
            return;
        }
        for (int i = 1; i < widths.length; i = i + 2) {
            // With the default even rowLength of 8 the last index, 7, is odd and lands here; it
            // has no right neighbour, so the left one gives up the whole 0.3.
            if (i == widths.length - 1) {
                double raised = widths[i] + 0.3;
                // shift is just the 0.3 added above, measured as a double difference.
                double shift = MathHelper.abs(raised - widths[i]);
                widths[i] = NumberUtils.toFloat(raised, 14);
                widths[i - 1] = NumberUtils.toFloat(widths[i - 1] - shift, 14);
                if (widths[i - 1] < 1) {
                    widths[i - 1] = 1;
                }
            } else {
                double raised = widths[i] + 0.3;
                double shift = MathHelper.abs(raised - widths[i]);
                widths[i] = NumberUtils.toFloat(raised, 14);
                widths[i - 1] = NumberUtils.toFloat(widths[i - 1] - 0.5 * shift, 14);
                widths[i + 1] = NumberUtils.toFloat(widths[i + 1] - 0.5 * shift, 14);
                if (widths[i - 1] < 1) {
                    widths[i - 1] = 1;
                }
                if (widths[i + 1] < 1) {
                    widths[i + 1] = 1;
                }
            }
        }
    }

    /**
     * Searches all integer width vectors within widthTolerance of the measured widths, clamped to
     * [minWidth, maxWidth]. It keeps the one that passes both deviation limits, is a key in the
     * allowed tables and has the smallest summed deviation, and returns null if none qualifies.
     * The cost grows as the product of the per-element ranges.
     */
    protected static Candidate fitCandidate(float[] widths, int slot, ScanState state) {
        // The slot index arrives in 0..8 steps of three and is reduced to a table index 0..2; a
        // negative slot means all three tables are accepted.
        if (0 <= slot) {
            slot = slot / 3;
        }
        int[] baseWidths = new int[widths.length];
        for (int i = 0; i < widths.length; i = i + 1) {
            // The lower bound rounds width minus tolerance, so 2.4 with tolerance 0.7 starts at
            // round(1.7) = 2; the upper bound converts width plus tolerance with NumberUtils.
            baseWidths[i] = NumberUtils.toInt(MathHelper.round(widths[i] - state.widthTolerance), 14);
        }
        int[] maxWidths = new int[widths.length];
        for (int i = 0; i < widths.length; i = i + 1) {
            maxWidths[i] = NumberUtils.toInt(widths[i] + state.widthTolerance, 13);
        }
        for (int i = 0; i < widths.length; i = i + 1) {
            if (baseWidths[i] < state.minWidth) {
                baseWidths[i] = state.minWidth;
            }
            if (state.maxWidth < baseWidths[i]) {
                baseWidths[i] = state.maxWidth;
            }
            if (maxWidths[i] < state.minWidth) {
                maxWidths[i] = state.minWidth;
            }
            if (state.maxWidth < maxWidths[i]) {
                maxWidths[i] = state.maxWidth;
            }
        }
        int[] indices = new int[widths.length];
        int[] ranges = new int[widths.length];
        for (int i = 0; i < widths.length; i = i + 1) {
            // ranges[i] counts the integer choices for element i; bounds 2 and 3 give 2.
            ranges[i] = maxWidths[i] - baseWidths[i] + 1;
        }
        int combinationCount = 1;
        for (int i = 0; i < widths.length; i = i + 1) {
            combinationCount = combinationCount * ranges[i];
        }
        int[] multipliers = new int[widths.length];
        int accum = 1;
        for (int i = widths.length - 1; 0 <= i; i = i - 1) {
            // Multipliers are powers of ten with 1 on the last element, so each width becomes one
            // decimal digit of the key: widths 5,1,1,1,1,1,1,3 encode as 51111113.
            multipliers[i] = accum;
            accum = 10 * accum;
        }
        int[] candidateWidths = new int[widths.length];
        float bestDelta = Integer.MAX_VALUE;
        Candidate bestCandidate = null;
        // Walks every combination of per-element widths in [baseWidths, maxWidths] as a
        // mixed-radix counter; combinationCount is the product of the ranges, so 8 elements with
        // 2 choices each gives 256 tries, and 3 choices each gives 6561.
        for (int iteration = 0; iteration < combinationCount; iteration = iteration + 1) {
            for (int i = 0; i < widths.length; i = i + 1) {
                candidateWidths[i] = baseWidths[i] + indices[i];
            }
            float delta = 0.0F;
            for (int i = 0; i < candidateWidths.length; i = i + 1) {
                float deviation = MathHelper.abs(widths[i] - NumberUtils.toFloat(Integer.valueOf(candidateWidths[i]), 9));
                if (state.maxDeviation < deviation) {
                    // One element beyond maxDeviation rejects the whole vector; this huge delta
                    // can never pass the maxTotalDeviation test below.
                    delta = Integer.MAX_VALUE;
                    break;
                }
                delta = delta + deviation;
            }
            if (delta <= state.maxTotalDeviation) {
                int value = 0;
                for (int i = 0; i < candidateWidths.length; i = i + 1) {
                    value = value + multipliers[i] * candidateWidths[i];
                }
                LookupTable[] tables = CodewordTables.getTables();
                boolean matches;
                // A negative slot accepts a key found in any of the three tables; otherwise only
                // the table chosen by slot counts.
                if (slot < 0) {
                    matches = tables[0].containsKey(value) || tables[1].containsKey(value) || tables[2].containsKey(value);
                } else {
                    matches = tables[slot].containsKey(value);
                }
                // The strict < keeps the first vector found among equal deltas.
                if (matches && delta < bestDelta) {
                    bestDelta = delta;
                    bestCandidate = new Candidate(value, delta);
                }
            }
            // step to the next width combination, carrying over like an odometer
            int dim;
            for (dim = 0; dim < indices.length; dim = dim + 1) {
                indices[dim] = indices[dim] + 1;
                if (indices[dim] < ranges[dim]) {
                    break;
                }
                indices[dim] = 0;
            }
            // dim reaches indices.length only after the counter wraps back to all zeros, which
            // happens once every combination has been tried.
            if (dim >= indices.length) {
                break;
            }
        }
        return bestCandidate;
    }

    /**
     * Rounds each width to one integer instead of searching and clamps it to [minWidth, maxWidth].
     * It scores the summed distance to the measured widths. The vector must pass maxDeviation per
     * element and maxTotalDeviation overall and be a key in the allowed tables, or null is
     * returned. If 2.6 snaps to 3, it adds 0.4 to the score.
     */
    protected static Candidate matchRowNearest(float[] widths, int slot, ScanState state) {
        Candidate match = null;
        if (0 <= slot) {
            slot = slot / 3;
        }
        int[] snapped = new int[widths.length];
        for (int i = 0; i < widths.length; i = i + 1) {
            snapped[i] = NumberUtils.toInt(Float.valueOf(widths[i] + 0.5F), 13);
        }
        for (int i = 0; i < widths.length; i = i + 1) {
            if (snapped[i] < state.minWidth) {
                snapped[i] = state.minWidth;
            }
            if (state.maxWidth < snapped[i]) {
                // Clamping can move a width far from its measurement: 7.2 clamped to 6 deviates by
                // 1.2 and fails the default maxDeviation of 0.8.
                snapped[i] = state.maxWidth;
            }
        }
        float score = 0.0F;
        for (int i = 0; i < widths.length; i = i + 1) {
            float deviation = MathHelper.abs(widths[i] - NumberUtils.toFloat(Integer.valueOf(snapped[i]), 9));
            if (state.maxDeviation < deviation) {
                score = Integer.MAX_VALUE;
                break;
            }
            score = score + deviation;
        }
        if (score <= state.maxTotalDeviation) {
            int value = 0;
            int multiplier = 1;
            // Built right to left with a growing power of ten, giving the same digit layout as the
            // multipliers in fitCandidate, so both matchers produce comparable keys.
            for (int i = widths.length - 1; 0 <= i; i = i - 1) {
                value = value + multiplier * snapped[i];
                multiplier = 10 * multiplier;
            }
            LookupTable[] tables = CodewordTables.getTables();
            boolean matches;
            if (slot < 0) {
                matches = tables[0].containsKey(value) || tables[1].containsKey(value) || tables[2].containsKey(value);
            } else {
                matches = tables[slot].containsKey(value);
            }
            if (matches) {
                match = new Candidate(value, score);
            }
        }
        return match;
    }

    /**
     * Returns the snapped match whenever it exists, even if the exhaustive search might score
     * lower, and falls back to fitCandidate only when snapping finds nothing.
     */
    protected static Candidate matchRowBest(float[] widths, int slot, ScanState state) {
        Candidate exact = matchRowNearest(widths, slot, state);
        if (null != exact) {
            return exact;
        }
        return fitCandidate(widths, slot, state);
    }

    /**
     * Compares the original value against both limits, so each element ends in [minWidth,
     * maxWidth]; it is skipped for null rows and rows not rowLength long.
     */
    protected static void clampRow(float[] widths, ScanState state) {
        if (null == widths) {
            return;
        }
        if (widths.length != state.rowLength) {
            return;
        }
        for (int i = 0; i < widths.length; i = i + 1) {
            float current = widths[i];
            if (current < state.minWidth) {
                widths[i] = state.minWidth;
            }
            if (state.maxWidth < current) {
                widths[i] = state.maxWidth;
            }
        }
    }

    /**
     * Splits the byte row into runs with RunUtils and returns null unless there are exactly
     * rowLength runs. Each run's pixel length is divided by row length over moduleCount to give
     * modules. A 170-pixel row with 17 modules has ratio 10, so a 23-pixel run becomes 2.3.
     */
    protected static float[] decodeRowWidths(byte[] row, ScanState state) {
        float[] widths = null;
        float ratio = row.length / (float) state.moduleCount;
        List<RunUtils.Run> runs = RunUtils.toRuns(row);
        if (runs.size() != state.rowLength) {
            return widths;
        }
        widths = new float[runs.size()];
        for (int i = 0; i < widths.length; i = i + 1) {
            widths[i] = runs.get(i).length / ratio;
        }
        return widths;
    }

    /**
     * Copies the row first because clearBorders writes into its argument, which leaves the
     * caller's bytes as they were.
     */
    protected static float[] decodeRowSmoothed(byte[] raw, ScanState state) {
        byte[] copy = Arrays.copyOf(raw, raw.length);
        clearBorders(copy, state);
        return decodeRowWidths(copy, state);
    }

    /**
     * Copies the rows of a band centred on height/2 that reaches span rows up and down. span is
     * rowSpan * height rounded half up, at least minSpan, and the band is clipped to the image.
     * Height 40 with rowSpan 0.25 gives mid 20, span 10 and rows 10..30, 21 rows in all.
     */
    protected static List<byte[]> splitRows(BitMatrix bmp, ScanState state) {
        List<byte[]> result = new ArrayList<byte[]>();
        int mid = bmp.height / 2;
        int span = (int) (0.5F + state.rowSpan * bmp.height);
        if (span < state.minSpan) {
            span = state.minSpan;
        }
        int top = mid - span;
        int bottom = mid + span;
        if (top < 0) {
            top = 0;
        }
        if (bmp.height <= bottom) {
            bottom = bmp.height - 1;
        }
        byte[] pixels = bmp.data;
        for (int row = top; row <= bottom; row = row + 1) {
            byte[] buffer = new byte[bmp.width];
            for (int col = 0; col < bmp.width; col = col + 1) {
                buffer[col] = pixels[row * bmp.width + col];
            }
            result.add(buffer);
        }
        return result;
    }

    /**
     * Uses the same central band as splitRows and, per column, counts pixels exactly equal to 0. A
     * column stays 0 when at least half the band is 0 and becomes 0xFF otherwise. In a 21-row
     * band, 11 zero pixels keep the column 0, while 10 give about 0.48 and set 0xFF.
     */
    protected static byte[] majorityRowMask(BitMatrix bmp, ScanState state) {
        byte[] result = new byte[bmp.width];
        int[] darkVotes = new int[bmp.width];
        byte[] pixels = bmp.data;
        int mid = bmp.height / 2;
        int span = (int) (0.5F + state.rowSpan * bmp.height);
        if (span < state.minSpan) {
            span = state.minSpan;
        }
        int top = mid - span;
        int bottom = mid + span;
        if (top < 0) {
            top = 0;
        }
        if (bmp.height <= bottom) {
            bottom = bmp.height - 1;
        }
        int sampleCount = bottom - top + 1;
        for (int row = top; row <= bottom; row = row + 1) {
            for (int col = 0; col < bmp.width; col = col + 1) {
                // Signed byte comparison: only a pixel of exactly 0 adds a vote.
                if (pixels[row * bmp.width + col] == 0) {
                    darkVotes[col] = darkVotes[col] + 1;
                }
            }
        }
        for (int col = 0; col < darkVotes.length; col = col + 1) {
            float ratio = darkVotes[col] / (float) sampleCount;
            if (ratio < 0.5F) {
                result[col] = -1;
            }
        }
        return result;
    }

    /**
     * Same vote as majorityRowMask, taken over every row of the bitmap, so the ratio is over the
     * full height.
     */
    protected static byte[] columnMask(BitMatrix bmp, ScanState state) {
        byte[] result = new byte[bmp.width];
        int[] darkVotes = new int[bmp.width];
        byte[] pixels = bmp.data;
        for (int row = 0; row < bmp.height; row = row + 1) {
            for (int col = 0; col < bmp.width; col = col + 1) {
                if (pixels[row * bmp.width + col] == 0) {
                    darkVotes[col] = darkVotes[col] + 1;
                }
            }
        }
        for (int col = 0; col < darkVotes.length; col = col + 1) {
            float ratio = darkVotes[col] / (float) bmp.height;
            if (ratio < 0.5F) {
                result[col] = -1;
            }
        }
        return result;
    }

    /**
     * Tuning values read by the decoding and matching steps. The margins and moduleCount set the
     * pixel-to-module scale, the width fields bound and score candidate widths, and rowSpan with
     * minSpan size the central band.
     */
    public static class ScanState {
        /**
         * Margins are in modules; clearBorders and normalizeMatrix multiply them by the
         * pixels-per-module ratio.
         */
        public float leftMargin = 1.0F;
        public float rightMargin = 0.5F;
        /**
         * Half-width of the integer search window fitCandidate opens around each measured width.
         */
        public float widthTolerance = 0.7F;
        /**
         * Clamp limits for integer widths; keeping maxWidth at 9 or below keeps each width to one
         * decimal digit of the lookup key.
         */
        public int maxWidth = 6;
        public int minWidth = 1;
        /**
         * maxDeviation limits each element and maxTotalDeviation the summed score; the summed
         * limit also sets the lowest confidence (8 - score) / 8 can reach, 0.65 by default.
         */
        public float maxDeviation = 0.8F;
        public float maxTotalDeviation = 2.8F;
        /**
         * Number of runs a row must split into for decodeRowWidths to return widths, and the
         * length adjustRowEdges and clampRow require.
         */
        public int rowLength = 8;
        /**
         * Modules spanned by a full row; row length divided by moduleCount gives pixels per
         * module.
         */
        public int moduleCount = 17;
        /**
         * Half-height of the central band as a fraction of bitmap height, floored at minSpan rows.
         */
        public float rowSpan = 0.25F;
        public int minSpan = 2;

        public ScanState() {
        }
    }

    /**
     * Differs from the defaults only in maxTotalDeviation, 4.0 instead of 2.8, so more summed
     * deviation is accepted; the other two assignments repeat the default values.
     */
    static class StrictScanState extends ScanState {
        public StrictScanState() {
            super();
            this.widthTolerance = 0.7F;
            this.maxDeviation = 0.8F;
            this.maxTotalDeviation = 4.0F;
        }
    }

    /**
     * Lowers minSpan to 1, so a short bitmap can use a band as small as three rows; rowSpan stays
     * at the default 0.25.
     */
    static class ScanContext extends ScanState {
        public ScanContext() {
            super();
            this.rowSpan = 0.25F;
            this.minSpan = 1;
        }
    }

    /**
     * value holds the digit-encoded width key and score the summed deviation behind it; a lower
     * score is better, as pickBetter and the best-candidate loops assume.
     */
    protected static class Candidate {
        public int value = 0;
        public float score = 0.0F;

        public Candidate(int value, float score) {
            this.value = value;
            this.score = score;
        }

        public Candidate() {
        }
    }

    /**
     * Looks the candidate's key up in tables 0, 1 and 2 in order and fills the fields from the
     * first hit: offset 0, 3 or 6, the codeword, and confidence (8 - score) / 8. With no hit,
     * every int field stays -1 and score stays 0.
     */
    protected static class ColumnMatch {
        public int pattern = -1;
        public int offset = -1;
        public int codeword = -1;
        public float score = 0.0F;
        public int line = -1;

        public ColumnMatch(Candidate candidate, int line) {
            for (int i = 0; i < 3; i = i + 1) {
                int codeword = 0;
                LookupTable[] tables = CodewordTables.getTables();
                // single-element array receives the looked-up codeword
                Integer[] value = {codeword};
                boolean found = tables[i].tryGetValue(candidate.value, value);
                codeword = value[0];
                if (!found) {
                    continue;
                }
                this.pattern = candidate.value;
                this.offset = i * 3;
                this.codeword = codeword;
                this.score = (8.0F - candidate.score) / 8.0F;
                this.line = line;
                break;
            }
        }
    }
}
