package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.detection.LocatorResult;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.threading.CancelToken;

/**
 * Cuts a located symbol into its codeword columns.
 */
public class ScanHelper {
    /**
     * The located image spans the codeword columns between the start and stop patterns and its
     * score is the width of one column, so it is cut into round(width / score) strips of equal
     * width; e.g. 540 pixels at a score of 68 give 8 strips of 67.5 pixels.
     */
    public static DetectionContext buildContext(LocatorResult top, CancelToken cancelToken) {
        DetectionContext context = new DetectionContext();
        BitMatrix image = top.image;
        int count = Math.max(1, NumberUtils.toInt(MathHelper.round(image.width / (double) top.score), 14));
        float width = (float) image.width / count;
        for (int i = 0; i < count; i++) {
            cancelToken.checkCancelled(true);
            int left = NumberUtils.toInt(MathHelper.round(i * width), 14);
            int right = NumberUtils.toInt(MathHelper.round((i + 1) * width), 14);
            ScanRow row = new ScanRow();
            row.rowIndex = i;
            row.score = top.score;
            row.matrix = ImageTransform.crop(image, new Rect2(left, 0, right - left, image.height));
            context.rows.add(row);
        }
        context.rowCount = count;
        context.targetWidth = width;
        context.layout = top.transform;
        // Two strips are the left indicator and one data column; the right indicator needs three.
        context.complete = 2 < count;
        return context;
    }
}
