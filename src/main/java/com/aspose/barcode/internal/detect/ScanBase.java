/*
 * Scans a bit matrix row by row for codeword patterns and reports per-row ColumnMatch entries, a
 * summed-score coverage and an average score. scanMatrix always runs the median-filter scan, then
 * runs the scaled scan and the edge-adjusted scan as fallbacks only while the latest coverage
 * stays below minCoverage, and returns whichever attempt has the highest coverage. Each strategy
 * creates its own ScanState and passes it to every scanMatrixRows and toCandidate call it makes.
 * The cancel token is checked between the costly steps.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.layout.ScanRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Row scanning used by PDF417 detection.
 * Runs several scan strategies and keeps the result with the highest coverage.
 */
public class ScanBase extends Pdf417Base {

    /**
     * Coverage divides the score sum by rowTotal, not by the number of matches; for example scores
     * 0.9 and 0.7 over rowTotal 4 give averageScore 0.8 and coverage 0.4. The no-argument result
     * has coverage 0, so it falls below any positive minCoverage.
     */
    protected static class ScanResult {
        public List<Pdf417Base.ColumnMatch> entries = new ArrayList<Pdf417Base.ColumnMatch>();
        public int rowTotal = 0;
        public float coverage = 0;
        public float averageScore = 0;

        public ScanResult() {
        }

        public ScanResult(List<Pdf417Base.ColumnMatch> entries, int rowTotal) {
            this.entries = entries;
            this.rowTotal = rowTotal;
            float scoreSum = 0;
            for (int j = 0; j < entries.size(); ++j) {
                scoreSum += entries.get(j).score;
            }
            // An empty entry list leaves averageScore at 0 instead of dividing by zero.
            if (0 < entries.size()) {
                averageScore = scoreSum / entries.size();
            }
            // A rowTotal of zero or less leaves coverage at 0.
            if (0 < rowTotal) {
                coverage = (scoreSum / rowTotal);
            }
        }
    }

    /**
     * Only the row's matrix is scanned; its bounds, score and direction are not used here.
     */
    protected static ScanBase.ScanResult scanRow(ScanRow row, byte threshold, float minCoverage, CancelToken cancel) {
        return scanMatrix(row.matrix, threshold, minCoverage, cancel);
    }

    protected static ScanBase.ScanResult scanMatrix(BitMatrix image, byte threshold, float minCoverage, CancelToken cancel) {
        List<ScanBase.ScanResult> attempts = new ArrayList<>();
        ScanResult result;
        cancel.checkCancelled(true);

        result = scanWithMedianFilter(image, cancel);
        attempts.add(result);
        // Each fallback runs only while the latest result is still below minCoverage, so the
        // edge-adjusted scan also depends on the scaled scan's coverage.
        if (result.coverage < minCoverage) {
            cancel.checkCancelled(true);

            result = scanScaled(image, threshold, cancel);
            attempts.add(result);
        }
        if (result.coverage < minCoverage) {
            cancel.checkCancelled(true);

            attempts.add(scanWithAdjustedEdges(image, cancel));
        }

        // The comparison is strict, so on equal coverage the earlier attempt wins, which favors
        // the median-filter result.
        result = attempts.get(0);
        for (int i = 0; i < attempts.size(); i++) {
            if (result.coverage < attempts.get(i).coverage) {
                result = attempts.get(i);
            }
        }

        return result;
    }

    protected static ScanBase.ScanResult scanWithAdjustedEdges(BitMatrix source, CancelToken cancel) {
        List<ColumnMatch> entries = new ArrayList<>();
        ScanState state = new ScanState();

        cancel.checkCancelled(true);

        BitMatrix binary = prepareMatrix(source);

        cancel.checkCancelled(true);

        List<float[]> patterns = scanMatrixRows(binary, state, true, cancel);

        // Each row index yields at most one entry, and rows whose pattern is null add nothing.
        for (int i = 0; i < patterns.size(); i++) {
            cancel.checkCancelled(true);

            Candidate best = null;
            Candidate candidate;
            float[] pattern;

            pattern = patterns.get(i);
            if (pattern != null) {
                candidate = toCandidate(pattern, state);
                best = pickBetter(best, candidate);
            }

            if (null != best) {
                // Entries keep the index in the binarized matrix, and the binarized matrix height
                // is the coverage denominator.
                entries.add(new ColumnMatch(best, i));
            }
        }

        return new ScanResult(entries, binary.height);
    }

    protected static ScanBase.ScanResult scanWithMedianFilter(BitMatrix source, CancelToken cancel) {
        List<ColumnMatch> entries = new ArrayList<>();
        ScanState state = new ScanState();

        BitMatrix binary = prepareMatrix(source);
        // The filter with size 5 runs on the already binarized matrix, and both row scans below
        // share one state object, so the filtered scan starts from the state the unfiltered scan
        // left.
        BitMatrix filtered = com.aspose.barcode.internal.processing.ImageTransform.applyFilter(binary, 5);

        cancel.checkCancelled(true);

        List<float[]> binaryPatterns = scanMatrixRows(binary, state, false, cancel);

        cancel.checkCancelled(true);

        List<float[]> filteredPatterns = scanMatrixRows(filtered, state, false, cancel);

        // For each row the better of the unfiltered and filtered candidates is kept, and the entry
        // records the row index i.
        for (int i = 0; i < binaryPatterns.size(); i++) {
            cancel.checkCancelled(true);

            Candidate best = null;
            Candidate candidate;
            float[] pattern;

            pattern = binaryPatterns.get(i);
            if (pattern != null) {
                candidate = toCandidate(pattern, state);
                best = pickBetter(best, candidate);
            }

            // Indexed with the same i as the unfiltered rows, so filteredPatterns must have at
            // least as many entries as binaryPatterns or get throws.
            pattern = filteredPatterns.get(i);
            if (pattern != null) {
                candidate = toCandidate(pattern, state);
                best = pickBetter(best, candidate);
            }

            if (null != best) {
                entries.add(new ColumnMatch(best, i));
            }
        }

        // Coverage is measured against the binarized matrix height, not the filtered one.
        return new ScanResult(entries, binary.height);
    }

    protected static ScanBase.ScanResult scanScaled(BitMatrix source, byte threshold, CancelToken cancel) {
        List<ColumnMatch> entries = new ArrayList<>();
        ScanState state = new ScanState();
        float scale;

        cancel.checkCancelled(true);

        // Width divided by 17; 4.5 or more keeps the original scale
        float moduleWidth = (float) source.width / 17;
        BitMatrix smoothedMatrix;
        if (4.5 <= moduleWidth) {
            // Scale is large enough: smooth only
            smoothedMatrix = com.aspose.barcode.internal.processing.ImageTransform.applySmoothing(source, 1);
            scale = 1;
        } else {
            // Scale is too small: resize by 6 / moduleWidth
            scale = 6 / moduleWidth;

            // Adding 0.5 before the int cast rounds to nearest for non-negative values; width 68
            // and height 20 at scale 1.5 become 102 by 30.
            int width = (int) (source.width * scale + 0.5f);
            int height = (int) (source.height * scale + 0.5f);

            smoothedMatrix = com.aspose.barcode.internal.processing.ImageScaler.resize(source, new com.aspose.barcode.internal.drawing.Dimension(width, height));
        }

        cancel.checkCancelled(true);

        BitMatrix binary = com.aspose.barcode.internal.processing.Binarizer.binarize(smoothedMatrix, threshold);

        cancel.checkCancelled(true);

        List<float[]> rowData = scanMatrixRows(binary, state, false, cancel);

        for (int i = 0; i < rowData.size(); i++) {
            cancel.checkCancelled(true);
            Candidate best = null;
            Candidate candidate;
            float[] pattern = rowData.get(i);
            if (pattern != null) {
                candidate = toCandidate(pattern, state);
                best = pickBetter(best, candidate);
            }
            // Rows are mapped back to source coordinates; for example i = 7 at scale 1.5 gives
            // 4.67 + 0.5, cast to 5, and a result past the last source row is clamped to height -
            // 1.
            int originalY = i;
            if (scale != 0) {
                originalY = (int) (i / scale + 0.5f);
            }
            originalY = source.height <= originalY ? source.height - 1 : originalY;
            if (null != best) {
                entries.add(new ColumnMatch(best, originalY));
            }
        }

        // The coverage denominator is the scaled matrix height while entry rows are source
        // coordinates, so an upscaled image has more rows to cover.
        return new ScanResult(entries, binary.height);
    }
}
