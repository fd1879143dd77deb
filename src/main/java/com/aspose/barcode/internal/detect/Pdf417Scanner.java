/*
 * Decodes the codeword fragments of every scan row in a DetectionContext, and writes the winning
 * candidate into each fragment through applyCandidate. decodeAllRows tries forward and backward
 * decoding on several scan lines, and uses rotated scan lines only as a fallback. The checked
 * variants decode within a slot taken from the fragment's position in its row and observe the
 * cancel token. scanRowsScaled first rescales each fragment to about 6 pixels per module and
 * binarizes it with a threshold estimated once for the whole context. resetRows clears the row,
 * column, offset and confidence of every fragment; a fragment that no pass can decode keeps its
 * previous values.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.processing.ImageScaler;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.layout.DetectionContext;
import com.aspose.barcode.internal.layout.Fragment;
import com.aspose.barcode.internal.layout.ScanRow;

import java.util.List;

public class Pdf417Scanner extends Pdf417Base {
    public static void decodeAllRows(DetectionContext context) {
        for (int rowi = 0; rowi < context.rows.size(); rowi++) {
            ScanRow row = context.rows.get(rowi);
            for (int fragi = 0; fragi < row.candidates.size(); fragi++) {
                decodeRow(row.candidates.get(fragi));
            }
        }
    }

    /**
     * Three scan lines are each decoded in both directions, and the best of up to six candidates
     * is kept. Only when none decodes are rotated scan lines tried, decoded backward only, the
     * unfiltered matrix first.
     */
    public static void decodeRow(Fragment fragment) {
        ScanState state = new ScanState();
        BitMatrix decodeMatrix = prepareMatrix(fragment.matrix);
        Candidate bestCandidate = null;

        // (0)
        float[] hLine = findScanLine(decodeMatrix, state, false);
        if (hLine != null) {
            Candidate forward = decodeForward(hLine, state);
            bestCandidate = pickBetter(bestCandidate, forward);
            Candidate backward = decodeBackward(hLine, state);
            bestCandidate = pickBetter(bestCandidate, backward);
        }

        // (0+)
        hLine = findScanLine(decodeMatrix, state, true);
        if (hLine != null) {
            Candidate forward = decodeForward(hLine, state);
            bestCandidate = pickBetter(bestCandidate, forward);
            Candidate backward = decodeBackward(hLine, state);
            bestCandidate = pickBetter(bestCandidate, backward);
        }

        // (5)
        BitMatrix filtered = ImageTransform.applyFilter(decodeMatrix, 5);

        hLine = findScanLine(filtered, state, false);
        if (hLine != null) {
            Candidate forward = decodeForward(hLine, state);
            bestCandidate = pickBetter(bestCandidate, forward);
            Candidate backward = decodeBackward(hLine, state);
            bestCandidate = pickBetter(bestCandidate, backward);
        }

        if (null != bestCandidate) {
            applyCandidate(bestCandidate, fragment);
            return;
        }

        // (0rot)
        bestCandidate = decodeBackward(findRotatedScanLine(decodeMatrix, state), state);
        if (null != bestCandidate) {
            applyCandidate(bestCandidate, fragment);
            return;
        }

        // (5rot)
        bestCandidate = decodeBackward(findRotatedScanLine(filtered, state), state);
        if (null != bestCandidate) {
            applyCandidate(bestCandidate, fragment);
            return;
        }
    }

    /**
     * Resets row, column and offset to -1 and confidence to 0 on every fragment.
     */
    public static void resetRows(DetectionContext context) {
        for (int rowi = 0; rowi < context.rows.size(); rowi++) {
            ScanRow row = context.rows.get(rowi);
            for (int fragi = 0; fragi < row.candidates.size(); fragi++) {
                Fragment fragment = row.candidates.get(fragi);
                fragment.row = -1;
                fragment.column = -1;
                fragment.offset = -1;
                fragment.confidence = 0;
            }
        }
    }

    // Неизвестные из широких отсканированных горизонталей получаем кодовые слова.
    public static void decodeAllRowsChecked(DetectionContext context, CancelToken token) {
        for (int rowi = 0; rowi < context.rows.size(); rowi++) {
            token.checkCancelled(true);
            ScanRow row = context.rows.get(rowi);
            for (int fragi = 0; fragi < row.candidates.size(); fragi++) {
                token.checkCancelled(true);
                decodeRowCodewords(row.candidates.get(fragi), slotForRow(fragi), token);
            }
        }
    }

    // Доопределение для декодирования кодовых слов.
    protected static void decodeRowCodewords(Fragment fragment, int slot, CancelToken token) {
        // One ScanContext is shared by both normalizations and all scans. The second normalization
        // starts from the first one's output, and the list returned by the first scan is extended
        // in place with the other two.
        ScanContext context = new ScanContext();

        BitMatrix decodeMatrix = prepareMatrix(fragment.matrix);
        BitMatrix normalized = normalizeMatrix(decodeMatrix, 1, context);
        BitMatrix normalizedTwice = normalizeMatrix(normalized, 1, context);
        // HLines
        List<float[]> hLines = scanMatrixRows(decodeMatrix, context, true, token);
        hLines.addAll(scanMatrixRows(normalized, context, true, token));
        hLines.addAll(scanMatrixRows(normalizedTwice, context, true, token));
        Candidate bestCandidate = null;
        for (int i = 0; i < hLines.size(); i++) {
            float[] hLine = hLines.get(i);
            if (hLine != null) {
                Candidate candidate = decodeInSlotWithContext(hLine, slot, context);
                bestCandidate = pickBetter(bestCandidate, candidate);
            }
        }

        if (null != bestCandidate) {
            applyCandidate(bestCandidate, fragment);
            return;
        }
    }

    // Из широких отсканированных горизонталей получаем символы.
    public static void scanRowsChecked(DetectionContext context, CancelToken token) {
        for (int rowi = 0; rowi < context.rows.size(); rowi++) {
            token.checkCancelled(true);
            ScanRow row = context.rows.get(rowi);
            for (int fragi = 0; fragi < row.candidates.size(); fragi++) {
                token.checkCancelled(true);
                scanRowAlt(row.candidates.get(fragi), slotForRow(fragi), token);
            }
        }
    }

    // Доопределение сканирования широкой горизонтали.
    protected static void scanRowAlt(Fragment fragment, int slot, CancelToken token) {
        ScanState state = new ScanState();

        BitMatrix curStrip = prepareMatrix(fragment.matrix);
        Candidate bestCandidate = null;
        // (0)
        float[] hLine = detectScanLine(curStrip, state, false);
        if (hLine != null) {
            Candidate forward = decodeInSlot(hLine, slot, state);
            bestCandidate = pickBetter(bestCandidate, forward);
        }

        // (0+)
        hLine = findScanLine(curStrip, state, false);
        if (hLine != null) {
            Candidate forward = decodeInSlot(hLine, slot, state);
            bestCandidate = pickBetter(bestCandidate, forward);
        }

        if (null == bestCandidate) {
            List<float[]> hLines = collectScanLines(curStrip, state, false, token);
            for (int i = 0; i < hLines.size(); i++) {
                float[] line = hLines.get(i);
                if (line != null) {
                    Candidate forward = decodeInSlot(line, slot, state);
                    bestCandidate = pickBetter(bestCandidate, forward);
                }
            }
        }

        if (null != bestCandidate) {
            applyCandidate(bestCandidate, fragment);
            return;
        }
    }

    // Из широких отсканированных горизонталей получаем символы.
    public static void scanRowsScaled(DetectionContext context, CancelToken token) {
        // The threshold is estimated once, before the loop, so every fragment in the context is
        // binarized with the same value.
        byte adaptiveThreshold = estimateThreshold(context);

        for (int rowi = 0; rowi < context.rows.size(); rowi++) {
            token.checkCancelled(true);
            ScanRow row = context.rows.get(rowi);
            for (int fragi = 0; fragi < row.candidates.size(); fragi++) {
                token.checkCancelled(true);
                scanRowScaled(row.candidates.get(fragi), adaptiveThreshold, slotForRow(fragi), token);
            }
        }
    }

    // Масштабирование и доопределение сканирования широкой горизонтали.
    protected static void scanRowScaled(Fragment fragment, byte adaptiveThreshold, int slot, CancelToken token) {
        ScanState state = new ScanState();

        BitMatrix scaled;
        // The scale is pixels per module across the 17-module width. Fragments with at least 4.5
        // are only smoothed; others are resized to about 6 pixels per module. For example, a width
        // of 34 gives a scale of 2 and a factor of 3, so the width becomes 102 and the height
        // triples. Adding 0.5 before the cast rounds to the nearest pixel.
        float scale = fragment.matrix.width / 17F;

        if (4.5 <= scale) {
            scaled = ImageTransform.applySmoothing(fragment.matrix, 1);
        } else {
            float coef = 6F / scale;
            scaled = ImageScaler.scale(fragment.matrix,
                new Dimension((int) (coef * fragment.matrix.width + 0.5F),
                    (int) (coef * fragment.matrix.height + 0.5F)));
        }

        BitMatrix curStrip = Binarizer.binarize(scaled, adaptiveThreshold);
        Candidate bestCandidate = null;

        List<float[]> hLines = collectScanLines(curStrip, state, false, token);
        for (int i = 0; i < hLines.size(); i++) {
            float[] hLine = hLines.get(i);
            if (hLine != null) {
                Candidate forward = decodeInSlot(hLine, slot, state);
                bestCandidate = pickBetter(bestCandidate, forward);
            }
        }

        if (null != bestCandidate) {
            applyCandidate(bestCandidate, fragment);
        }
    }
}
