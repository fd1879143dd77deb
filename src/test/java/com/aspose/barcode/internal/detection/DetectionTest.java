/*
 * Draws a zint PDF417 image onto a white 600 x 600 canvas, turned about its centre, then binarizes
 * it and runs the detection stages. An upright symbol is found by scanning rows for start and stop
 * patterns and grouping those into regions. At 8 degrees that path finds nothing, so bars are
 * clustered, skew is estimated, edges are filtered and groups are built into regions before
 * location. Located corners are compared with the symbol's corners put through the same rotation.
 * A cancelled token must abort the scan.
 */
package com.aspose.barcode.internal.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.threading.CancelToken;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// detection/pdf417.png: zint -b 55 --scale=2 --cols=2 --quietzones -d "Detection test 12345"
// (4-pixel modules, 30 rows of 4 pixels; the symbol spans x 8..419, y 8..127 of the file).
@RunWith(RobolectricTestRunner.class)
public class DetectionTest {
    /**
     * Shared token that no test cancels; the cancellation test makes its own.
     */
    private static final CancelToken TOKEN = new CancelToken();

    // The symbol turned by degrees about its centre on a white 600 x 600 canvas, grey (filtered
    // drawing), then binarized; corners receives where the symbol's corners went.
    private static BitMatrix image(float degrees, Point2[] corners) {
        Bitmap symbol = BitmapFactory.decodeStream(DetectionTest.class.getResourceAsStream("/detection/pdf417.png"));
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.rotate(degrees, 300, 300);
        // 214 and 68 are the centre of the symbol's span (x 8..420, y 8..128), so drawing at 300
        // minus them puts that centre on the rotation pivot.
        canvas.drawBitmap(symbol, 300 - 214, 300 - 68, new Paint(Paint.FILTER_BITMAP_FLAG));
        double a = Math.toRadians(degrees);
        int[][] symbolCorners = {{8, 8}, {420, 8}, {420, 128}, {8, 128}};
        for (int i = 0; i < 4; i++) {
            double x = symbolCorners[i][0] - 214, y = symbolCorners[i][1] - 68;
            // Standard rotation about (300, 300); at 0 degrees the top-left corner (8, 8) lands at
            // (300 - 206, 300 - 60) = (94, 240).
            corners[i] = new Point2((int) Math.round(300 + x * Math.cos(a) - y * Math.sin(a)),
                    (int) Math.round(300 + x * Math.sin(a) + y * Math.cos(a)));
        }
        BitMatrix grey = new BitMatrix(600, 600);
        for (int i = 0; i < grey.data.length; i++) {
            // Red alone serves as the grey level because black, white and their filtered greys
            // have equal channels.
            grey.data[i] = (byte) Color.red(bitmap.getPixel(i % 600, i / 600));
        }
        return Binarizer.binarize(grey);
    }

    // Each expected corner has a found corner within tolerance pixels, and the located image is
    // upright: four codeword columns (row indicators and two data columns) across.
    private static void assertLocated(Point2[] expected, LocatorResult result, int tolerance) {
        BarcodeRegion region = result.top;
        Point2[] found = {region.topLeft, region.topRight, region.bottomRight, region.bottomLeft};
        for (Point2 corner : expected) {
            double best = Double.MAX_VALUE;
            for (Point2 point : found) {
                best = Math.min(best, Math.hypot(point.getX() - corner.getX(), point.getY() - corner.getY()));
            }
            assertTrue(corner.getX() + "," + corner.getY() + " missed by " + best, best <= tolerance);
        }
        // Width over module size must be 4 within 0.1, and the height 120 pixels within 3, the
        // symbol's 30 rows of 4 pixels.
        assertEquals(4, result.image.width / result.moduleSize, 0.1);
        assertEquals(120, result.image.height, 3);
    }

    @Test
    public void scannerFindsStartAndStopPatternsOnEveryRow() {
        List<Bar> bars = PatternScanner.scanRowsForward(image(0, new Point2[4]), 1, 0, 0, TOKEN);
        // One start and one stop pattern on each of the 120 pixel rows, y 240 to 359 at 0 degrees.
        assertEquals(240, bars.size());
        for (Bar bar : bars) {
            // start pattern: 17 modules from x 94; stop pattern with its last bar: 18 modules to x 505
            assertEquals(bar.type == 0 ? 94 : 434, bar.start.getX());
            // End x is the last dark pixel: 94 + 17 x 4 - 1 = 161 and 434 + 18 x 4 - 1 = 505.
            assertEquals(bar.type == 0 ? 161 : 505, bar.end.getX());
            assertEquals(bar.start.getY(), bar.end.getY());
        }
    }

    @Test
    public void regionPathLocatesUprightSymbol() {
        Point2[] corners = new Point2[4];
        BitMatrix binary = image(0, corners);
        List<RegionCandidate> regions = BarcodeRegionDetector.detectRegions(
                PatternScanner.scanRowsForward(binary, 1, 0, 0, TOKEN), binary, TOKEN);
        assertEquals(1, regions.size());
        // Corners must be matched within 2 pixels in the upright case.
        assertLocated(corners, BarcodeLocator.locate(binary, regions.get(0), TOKEN), 2);
    }

    @Test
    public void clusteringPathLocatesRotatedSymbol() {
        Point2[] corners = new Point2[4];
        BitMatrix binary = image(8, corners);
        List<Bar> bars = PatternScanner.scanRowsForward(binary, 1, 0, 0, TOKEN);
        // At 8 degrees the row-pattern path yields no region, which is why the clustering stages
        // follow.
        assertEquals(0, BarcodeRegionDetector.detectRegions(bars, binary, TOKEN).size());
        List<ScanState> groups = ComponentClusterer.findGroups(bars, TOKEN);
        SkewCorrector.estimateSkewAll(groups, binary, TOKEN);
        // the bars lean 8 degrees from vertical: -82 degrees in image coordinates
        assertEquals(Math.toRadians(-82), groups.get(0).score, Math.toRadians(2));
        // Filtering and grouping take the same groups list after skew estimation has filled in
        // each group's score.
        EdgeFilter.filter(groups, binary, TOKEN);
        List<RegionCandidate> regions = RegionGrouper.buildGroups(groups, TOKEN);
        assertEquals(1, regions.size());
        // Both locate and locateDefault must place the turned corners within 5 pixels, looser than
        // the upright case.
        assertLocated(corners, BarcodeLocator.locate(binary, regions.get(0), TOKEN), 5);
        assertLocated(corners, BarcodeLocator.locateDefault(binary, regions.get(0), TOKEN), 5);
    }

    @Test
    public void regionWithoutContentRowsIsKeptWhole() {
        BitMatrix light = new BitMatrix(40, 20, (byte) -1);
        // A uniformly light matrix has no content rows, so cropToModules hands back the very same
        // object.
        assertSame(light, BarcodeLocator.cropToModules(light, 4f));
    }

    @Test(expected = CancelToken.CanceledException.class)
    public void cancelledTokenStopsTheScan() {
        CancelToken token = new CancelToken();
        token.cancel();
        PatternScanner.scanRowsForward(image(0, new Point2[4]), 1, 0, 0, token);
    }
}
