/*
 * Estimates one dominant angle per scan state from the bars it holds and stores it, negated, as
 * that state's score. For each bar, AngleUtils.accumulate adds the projection between its
 * endpoints into a shared four-value moment array, and dominantAngle reduces it once all bars are
 * in. BarcodeLocator.averageAngle reads these scores, so estimation has to run before locating.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.AngleUtils;
import com.aspose.barcode.internal.processing.Projection;

import java.util.List;

public class SkewCorrector
{
    public static void estimateSkewAll(final List<ScanState> states, final BitMatrix bitMatrix, final CancelToken cancelToken) {
        for (int i = 0; i < states.size(); ++i) {
            cancelToken.checkCancelled(true);
            estimateSkew(states.get(i), bitMatrix, cancelToken);
        }
    }
    
    public static void estimateSkew(final ScanState scanState, final BitMatrix bitMatrix, final CancelToken cancelToken) {
        // Starts at zero and collects over every bar of the state, so one angle summarizes all of
        // them.
        final float[] moments = new float[4];
        for (int i = 0; i < scanState.candidates.size(); ++i) {
            cancelToken.checkCancelled(true);
            final Bar bar = scanState.candidates.get(i).symbol;
            AngleUtils.accumulate(Projection.fromPoints(bar.start, bar.end), bitMatrix, moments);
        }
        // The dominant angle is negated into image coordinates and stored, in radians as its
        // readers take it, as the state score.
        scanState.score = -AngleUtils.dominantAngle(moments);
    }
}
