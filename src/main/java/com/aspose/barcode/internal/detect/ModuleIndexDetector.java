package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.layout.DetectionContext;
import com.aspose.barcode.internal.layout.ScanRow;

import java.util.List;

/**
 * Derives barcode layout values from the codeword histograms
 * of the first and last scanned rows.
 */
public class ModuleIndexDetector extends ScanBase {
    public static Pdf417Layout decodeWithDefaults(DetectionContext context, CancelToken cancel) {
        return decodeWithThresholds(context, 0.6f, 0.8f, cancel);
    }

    /**
     * minScore filters matches going into the histograms, while minCoverage decides whether later
     * scan strategies and the right row are tried.
     */
    private static Pdf417Layout decodeWithThresholds(DetectionContext context, float minScore, float minCoverage, CancelToken cancel) {
        ScanRow leftRow = null;
        ScanRow rightRow = null;
        for (int i = 0; i < context.rows.size(); i++) {
            if (context.rows.get(i).rowIndex == 0) {
                leftRow = context.rows.get(i);
            }
            if (context.rows.get(i).rowIndex == context.rowCount - 1) {
                rightRow = context.rows.get(i);
            }
        }
        // An incomplete context drops the right row even if a row with index rowCount - 1 was
        // found; later rows with the same index overwrite earlier ones.
        if (!context.complete) {
            rightRow = null;
        }
        cancel.checkCancelled(true);
        byte threshold = estimateStripThreshold(context, cancel);
        cancel.checkCancelled(true);
        ScanBase.ScanResult leftResult = new ScanBase.ScanResult();
        if (null != leftRow) {
            leftResult = scanRow(leftRow, threshold, minCoverage, cancel);
        }
        cancel.checkCancelled(true);
        ScanBase.ScanResult rightResult = new ScanBase.ScanResult();
        // The right row is scanned only when the left row's coverage falls below minCoverage, so a
        // good left scan leaves rightResult empty.
        if (leftResult.coverage < minCoverage && null != rightRow) {
            rightResult = scanRow(rightRow, threshold, minCoverage, cancel);
        }
        cancel.checkCancelled(true);
        return indicesFromHistograms(leftResult.entries, rightResult.entries, minScore);
    }
    protected static Pdf417Layout indicesFromHistograms(List<Pdf417Base.ColumnMatch> leftMatches, List<Pdf417Base.ColumnMatch> rightMatches, float minScore) {
        Pdf417Layout layout = new Pdf417Layout();
        int[] errorLevelHist = new int[10];
        int[] columnHist = new int[31];
        int[] rowGroupHist = new int[30];
        int[] rowRemainderHist = new int[4];

        for (int idx = 0; idx < leftMatches.size(); idx++) {
            Pdf417Base.ColumnMatch match = leftMatches.get(idx);
            if (match.score < minScore) {
                continue;
            }

            switch (match.offset) {
                case 0:
                    rowGroupHist[match.codeword % 30]++;
                    break;
                case 3:
                    // The codeword is reduced mod 30 before the split, so the quotient is 0..9 and
                    // the remainder 0..2; for example codeword 47 gives 17, error level 5, row
                    // remainder 2.
                    errorLevelHist[match.codeword % 30 / 3]++;
                    rowRemainderHist[match.codeword % 30 % 3]++;
                    break;
                case 6:
                    columnHist[match.codeword % 30]++;
                    break;
            }
        }

        for (int idx = 0; idx < rightMatches.size(); idx++) {
            Pdf417Base.ColumnMatch match = rightMatches.get(idx);
            if (match.score < minScore) {
                continue;
            }

            // The right side fills the histograms with types swapped against the left: type 0
            // feeds columnHist, 3 feeds rowGroupHist and 6 feeds the error level and row
            // remainder histograms.
            switch (match.offset) {
                case 0:
                    columnHist[match.codeword % 30]++;
                    break;
                case 3:
                    rowGroupHist[match.codeword % 30]++;
                    break;
                case 6:
                    errorLevelHist[match.codeword % 30 / 3]++;
                    rowRemainderHist[match.codeword % 30 % 3]++;
                    break;
            }
        }

        // Find the most frequent error level (argmax)
        int errorLevel = -1;
        int maxErrorLevelCount = 0;
        // Ties keep the lowest index because only a strictly larger count replaces the peak; an
        // all-zero histogram leaves the index at -1.
        for (int k = 0; k < errorLevelHist.length; k++) {
            if (maxErrorLevelCount < errorLevelHist[k]) {
                maxErrorLevelCount = errorLevelHist[k];
                errorLevel = k;
            }
        }

        // Find peak in columnHist
        int peakColumnIdx = -1;
        int maxColumnCount = 0;
        for (int k = 0; k < columnHist.length; k++) {
            if (maxColumnCount < columnHist[k]) {
                maxColumnCount = columnHist[k];
                peakColumnIdx = k;
            }
        }

        // Find peak in row-group histogram
        int peakRowGroupIdx = -1;
        int maxRowGroupCount = 0;
        for (int k = 0; k < rowGroupHist.length; k++) {
            if (maxRowGroupCount < rowGroupHist[k]) {
                maxRowGroupCount = rowGroupHist[k];
                peakRowGroupIdx = k;
            }
        }

        // Find peak in row-remainder histogram
        int peakRowRemainderIdx = -1;
        int maxRowRemainderCount = 0;
        for (int k = 0; k < rowRemainderHist.length; k++) {
            if (maxRowRemainderCount < rowRemainderHist[k]) {
                maxRowRemainderCount = rowRemainderHist[k];
                peakRowRemainderIdx = k;
            }
        }
        int rows = -1;
        // Both peaks must exist; for example peakRowGroupIdx 4 and peakRowRemainderIdx 2 give
        // 4 * 3 + 2 + 1 = 15.
        if (0 <= peakRowGroupIdx && 0 <= peakRowRemainderIdx) {
            rows = peakRowGroupIdx * 3 + peakRowRemainderIdx + 1;
        }
        int columns = -1;
        if (0 <= peakColumnIdx) {
            // Stored one-based, so peak 0 becomes 1; -1 means no match passed minScore.
            columns = peakColumnIdx + 1;
        }

        return new Pdf417Layout(errorLevel, rows, columns);
    }
}
