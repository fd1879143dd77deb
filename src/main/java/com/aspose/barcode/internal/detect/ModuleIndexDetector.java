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
     * scan strategies and the bottom row are tried.
     */
    private static Pdf417Layout decodeWithThresholds(DetectionContext context, float minScore, float minCoverage, CancelToken cancel) {
        ScanRow topRow = null;
        ScanRow bottomRow = null;
        for (int i = 0; i < context.rows.size(); i++) {
            if (context.rows.get(i).rowIndex == 0) {
                topRow = context.rows.get(i);
            }
            if (context.rows.get(i).rowIndex == context.rowCount - 1) {
                bottomRow = context.rows.get(i);
            }
        }
        // An incomplete context drops the bottom row even if a row with index rowCount - 1 was
        // found; later rows with the same index overwrite earlier ones.
        if (!context.complete) {
            bottomRow = null;
        }
        cancel.checkCancelled(true);
        byte bMajor = findStartColumn(context, cancel);
        cancel.checkCancelled(true);
        ScanBase.ScanResult leftResult = new ScanBase.ScanResult();
        if (null != topRow) {
            leftResult = scanRow(topRow, bMajor, minCoverage, cancel);
        }
        cancel.checkCancelled(true);
        ScanBase.ScanResult rightResult = new ScanBase.ScanResult();
        // The bottom row is scanned only when the top row's coverage falls below minCoverage, so a
        // good top scan leaves rightResult empty.
        if (leftResult.coverage < minCoverage && null != bottomRow) {
            rightResult = scanRow(bottomRow, bMajor, minCoverage, cancel);
        }
        cancel.checkCancelled(true);
        return indicesFromHistograms(leftResult.entries, rightResult.entries, minScore);
    }
    protected static Pdf417Layout indicesFromHistograms(List<Pdf417Base.ColumnMatch> leftMatches, List<Pdf417Base.ColumnMatch> rightMatches, float minScore) {
        Pdf417Layout layout = new Pdf417Layout();
        int[] colHist = new int[10];
        int[] ecHist = new int[31];
        int[] topColHist = new int[30];
        int[] triColHist = new int[4];

        for (int idx = 0; idx < leftMatches.size(); idx++) {
            Pdf417Base.ColumnMatch match = leftMatches.get(idx);
            if (match.score < minScore) {
                continue;
            }

            switch (match.offset) {
                case 0:
                    topColHist[match.codeword % 30]++;
                    break;
                case 3:
                    // The codeword is reduced mod 30 before the split, so the quotient is 0..9 and
                    // the remainder 0..2; for example codeword 47 gives 17, cluster 5, triplet slot 2.
                    colHist[match.codeword % 30 / 3]++;
                    triColHist[match.codeword % 30 % 3]++;
                    break;
                case 6:
                    ecHist[match.codeword % 30]++;
                    break;
            }
        }

        for (int idx = 0; idx < rightMatches.size(); idx++) {
            Pdf417Base.ColumnMatch match = rightMatches.get(idx);
            if (match.score < minScore) {
                continue;
            }

            // The right side fills the histograms with types swapped against the left: type 0
            // feeds ecHist, 3 feeds topColHist and 6 feeds the cluster and triplet histograms.
            switch (match.offset) {
                case 0:
                    ecHist[match.codeword % 30]++;
                    break;
                case 3:
                    topColHist[match.codeword % 30]++;
                    break;
                case 6:
                    colHist[match.codeword % 30 / 3]++;
                    triColHist[match.codeword % 30 % 3]++;
                    break;
            }
        }

        // Find the most frequent cluster (argmax)
        int bestCluster = -1;
        int maxCount = 0;
        // Ties keep the lowest index because only a strictly larger count replaces the peak; an
        // all-zero histogram leaves the index at -1.
        for (int k = 0; k < colHist.length; k++) {
            if (maxCount < colHist[k]) {
                maxCount = colHist[k];
                bestCluster = k;
            }
        }

        // Find peak in ecHist
        int peakEcIdx = -1;
        int maxEc = 0;
        for (int k = 0; k < ecHist.length; k++) {
            if (maxEc < ecHist[k]) {
                maxEc = ecHist[k];
                peakEcIdx = k;
            }
        }

        // Find peak in top-column histogram
        int peakTopIdx = -1;
        int maxTop = 0;
        for (int k = 0; k < topColHist.length; k++) {
            if (maxTop < topColHist[k]) {
                maxTop = topColHist[k];
                peakTopIdx = k;
            }
        }

        // Find peak in triplet histogram
        int peakTriIdx = -1;
        int maxTri = 0;
        for (int k = 0; k < triColHist.length; k++) {
            if (maxTri < triColHist[k]) {
                maxTri = triColHist[k];
                peakTriIdx = k;
            }
        }
        int triAnchor = -1;
        // Both peaks must exist; for example peakTopIdx 4 and peakTriIdx 2 give 4 * 3 + 2 + 1 =
        // 15.
        if (0 <= peakTopIdx && 0 <= peakTriIdx) {
            triAnchor = peakTopIdx * 3 + peakTriIdx + 1;
        }
        int ecValue = -1;
        if (0 <= peakEcIdx) {
            // Stored one-based, so peak 0 becomes 1; -1 means no match passed minScore.
            ecValue = peakEcIdx + 1;
        }

        return new Pdf417Layout(bestCluster, triAnchor, ecValue);
    }
}
