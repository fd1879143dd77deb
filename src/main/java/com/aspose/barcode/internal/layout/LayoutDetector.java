package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.detect.ModuleIndexDetector;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.processing.ImageScaler;
import com.aspose.barcode.internal.imaging.ProfileSmoother;
import com.aspose.barcode.internal.conversion.NumberUtils;
import com.aspose.barcode.internal.sampling.DecodeParams;
import com.aspose.barcode.internal.sampling.Sample;
import com.aspose.barcode.internal.sampling.Size;

public class LayoutDetector {

	public static void updateLayout(DetectionContext context, CancelToken cancelToken) {
		updateLayout(context, new DecodeParams(), cancelToken);
	}

	public static void updateLayout(DetectionContext context, DecodeParams decodeParams, CancelToken cancelToken) {
		if (null == context.layout)
			context.layout = ModuleIndexDetector.decodeWithDefaults(context, cancelToken);
		// After a successful detection, the module count follows the number of fragments that were
		// actually cut. When detection fails, a uniform or split layout is searched instead.
		if (tryLayout(context, decodeParams, cancelToken)) {
			if (context.layout.rows != context.columnCount)
				context.layout.rows = context.columnCount;
		} else {
			searchLayout(context, decodeParams, cancelToken);
		}
	}

	public static void searchLayout(DetectionContext context, CancelToken cancelToken) {
		searchLayout(context, new DecodeParams(), cancelToken);
	}

	public static void searchLayout(DetectionContext context, DecodeParams decodeParams, CancelToken cancelToken) {
		// combine rows
		cancelToken.checkCancelled(true);
		BitMatrix image = combineRows(context, cancelToken);
		int moduleCount;
		// average width of the scan rows in pixels
		cancelToken.checkCancelled(true);
		float width = averageWidth(context);
		// number of the modules
		cancelToken.checkCancelled(true);
		// A module count already known in the layout takes priority over counting stripes.
		if (0 < context.layout.rows)
			moduleCount = context.layout.rows;
		else
			moduleCount = countModules(image, width, cancelToken);
		float ppm = (float) image.height / (float) moduleCount;
		float targetPpm = context.targetWidth / 17.0F;
		// The larger of the two limits decides the path. At 1 or below, rows are cut uniformly;
		// otherwise, each row is enlarged and split.
		int maxSplits = MathHelper.max(
				NumberUtils.toInt(decodeParams.maxRatio / targetPpm + 0.9, 14),
				NumberUtils.toInt((decodeParams.maxDistance / ppm + 0.9F), 13)
		);
		cancelToken.checkCancelled(true);
		// split rows
		if (maxSplits <= 1) {
			ObjectList<Size> peaks = uniformBoundaries(image.height, moduleCount);
			cancelToken.checkCancelled(true);
			assignBoundaries(context, peaks, cancelToken);
		} else {
			splitSegments(context, moduleCount, NumberUtils.toInt(context.targetWidth, 13), new Dimension(maxSplits, maxSplits),
					maxSplits, cancelToken);
		}
	}

	/**
	 * Every row is cut at the same boundary positions, so all rows end up with the same number of
	 * fragments, and each fragment records the split size that was used.
	 */
	protected static void splitSegments(DetectionContext context, int moduleCount, int stripWidth, Dimension size, int limit, CancelToken cancelToken) {
		// set initial value
		context.columnCount = moduleCount;
		for (int j = 0; j < context.rows.size(); j++) {
			cancelToken.checkCancelled(true);
			ScanRow scanRow = context.rows.get(j);
			// split row
			ObjectList<BitMatrix> patterns = extractStripes(scanRow.matrix, moduleCount, stripWidth, size.copy(), limit);
			cancelToken.checkCancelled(true);
			// set empty candidates
			scanRow.candidates = new ObjectList<Fragment>();
			// recognize patterns
			for (int k = 0; k < patterns.size(); k++) {
				// set fragment
				Fragment candidate = new Fragment();
				candidate.matrix = patterns.getItem(k);
				size.copyTo(candidate.size);
				// add fragment
				scanRow.candidates.add(candidate);
			}
		}
	}

	protected static ObjectList<BitMatrix> extractStripes(BitMatrix image, int moduleCount, int stripWidth, Dimension size, int limit) {
		ObjectList<BitMatrix> patterns = new ObjectList<BitMatrix>();
		// Boundaries, edges and crops are all computed on the enlarged image, so every position
		// below is in enlarged pixels, not original ones.
		image = ImageScaler.enlarge(image, new Dimension(image.width * size.getWidth(), image.height * size.getHeight()));
		// find edges
		BitMatrix binary = Binarizer.binarize(image, 0.05F, stripWidth * MathHelper.max(size.getWidth(), size.getHeight()) / 2);
		// calculate edges
		int[] edges = computeEdgeProfile(binary);
		// uniform module layout
		ObjectList<Size> peaks = uniformBoundaries(image.height, moduleCount);
		// move each boundary to the strongest edge nearby
		for (int k = 0; k < peaks.size() - 1; k++) {
			// calculate candidate
			Size extremum = peaks.get(k);
			int value = edges[extremum.width];
			int offset = extremum.width;
			// iterate through the boundary environment
			for (int l = -limit; l <= limit; l++) {
				int position = extremum.width + l;
				// check the position
				if (position < 0 | edges.length <= position)
					continue;
				// compare values
				if (value < edges[position]) {
					offset = position;
					value = edges[offset];
				}
			}
			// set new values
			extremum.width = offset;
			extremum.height = value;
		}
		// The outer boundaries are pinned to the image edges after the search, so the fragments
		// always start at row 0 and reach the last row.
		peaks.get(peaks.size() - 1).width = image.height;
		peaks.get(0).width = 0;
		// recognize split positions
		byte[] data = image.data;
		for (int index = 0; index < peaks.size() - 1; index++) {
			int offset = peaks.get(index).width;
			int gap = gapAt(peaks, index);
			int offsetEnd = offset + gap;
			// check end
			if (image.height < offsetEnd)
				gap -= MathHelper.abs(image.height - offsetEnd);
			// create buffer
			if (0 < gap) {
				BitMatrix buffer = new BitMatrix(image.width, gap);
				byte[] content = buffer.data;
				// horizontal copying, trivial solution
				for (int r = 0; r < buffer.height; r++) {
					for (int c = 0; c < buffer.width; c++) {
						content[r * buffer.width + c] =
								data[(r + offset) * image.width + c];
					}
				}
				// add buffer
				patterns.addItem(buffer);
			}
		}
		// return pattern list
		return patterns;
	}

	/**
	 * A peak fails when any neighbour within shift positions has more than limit times its edge
	 * strength. With limit 0.10, a neighbour of 11 against a peak of 100 rejects the whole layout.
	 * Zero entries in peaks are not checked.
	 */
	protected static boolean checkPeakSupport(int[] data, int[] peaks, int shift, float limit) {
		// validate layout
		for (int k = 0; k < peaks.length; k++) {
			// get support deviation
			float support = 0;
			// check layout
			if (0 < peaks[k]) {
				// shift detection
				for (int l = -shift; l <= shift; l++) {
					// check lag
					if (0 != l) {
						// strongest neighbouring support
						int j = k + l;
						if (j < 0 || peaks.length <= j)
							continue;
						support = MathHelper.max(support, data[j]);
					}
				}
				// check support ratio
				if (limit < support / data[k])
					// stop check
					return false;
			}
		}
		return true;
	}

	protected static void assignBoundaries(DetectionContext context, ObjectList<Size> peaks, CancelToken cancelToken) {
		// set initial values
		context.columnCount = peaks.size() - 1;
		// process scan rows
		for (int j = 0; j < context.rows.size(); j++) {
			cancelToken.checkCancelled(true);
			ScanRow scanRow = context.rows.get(j);
			// split row
			ObjectList<BitMatrix> patterns = cropByBoundaries(scanRow.matrix, peaks);
			cancelToken.checkCancelled(true);
			// set empty candidates
			scanRow.candidates = new ObjectList<Fragment>();
			// recognize patterns
			for (int k = 0; k < patterns.size(); k++) {
				// set fragment
				Fragment candidate = new Fragment();
				candidate.matrix = patterns.get(k);
				// add fragment
				scanRow.candidates.add(candidate);
			}
		}
	}

	protected static float averageGap(ObjectList<Size> peaks) {
		float average = 0;
		// edges distance
		for (int k = 0; k < peaks.size() - 1; k++) {// get position distance
			float distance = gapAt(peaks, k);
			// update average distance
			average += distance;
		}
		float count = peaks.size() - 1;
		// check division by zero
		if (count == 0)
			return 0;
		// calculate average distance
		return average / count;
	}

	protected static ObjectList<BitMatrix> cropByBoundaries(BitMatrix image, ObjectList<Size> peaks) {
		// create pattern list
		ObjectList<BitMatrix> patterns = new ObjectList<BitMatrix>();
		// recognize split positions
		byte[] data = image.data;
		for (int i = 0; i < peaks.size() - 1; i++) {
			int offset = peaks.get(i).width;
			int gap = gapAt(peaks, i);
			int offsetEnd = offset + gap;
			// check end
			if (image.height < offsetEnd)
				gap -= MathHelper.abs(image.height - offsetEnd);
			// create buffer
			if (0 < gap) {
				BitMatrix buffer = new BitMatrix(image.width, gap);
				byte[] content = buffer.data;
				// horizontal copying, trivial solution
				for (int r = 0; r < buffer.height; r++) {
					for (int c = 0; c < buffer.width; c++) {
						content[r * buffer.width + c] = data[(r + offset) * image
								.width + c];
					}
				}
				// add buffer
				patterns.addItem(buffer);
			}
		}
		// return pattern list
		return patterns;
	}

	/**
	 * Distance in rows from boundary i to boundary i + 1. The caller must keep i below size - 1.
	 */
	protected static int gapAt(ObjectList<Size> peaks, int i) {
		return peaks.get(i + 1).width - peaks.get(i).width;
	}

	/**
	 * The inserted midpoint is visited on the next pass of the loop, so a gap is halved again and
	 * again until every piece is shorter than ppm. With ppm 15, a gap of 40 becomes 20 + 20 and
	 * then four gaps of 10.
	 */
	protected static void insertBoundaries(ObjectList<Size> peaks, int ppm) {
		for (int i = 0; i < peaks.size() - 1; i++) {
			int offset = peaks.get(i).width;
			int gap = gapAt(peaks, i);
			if (ppm > gap)
				continue;
			int distance = gap / 2;
			peaks.insertItem(i + 1, new Size(offset + distance, peaks.get(i).height));
		}
	}

	/**
	 * The size of each entry holds the edge strength. The closing entry sits at edges.length,
	 * which is the image height in rows, and its height is the given value, not an edge strength.
	 */
	protected static ObjectList<Size> collectPeaks(int[] edges, int closingHeight) {
		ObjectList<Size> peaks;
		// create position list
		peaks = new ObjectList<Size>();
		// collect significant positions
		for (int k = 0; k < edges.length; k++) {
			// check layout
			if (edges[k] == 0)
				continue;
			// add edge
			peaks.addItem(new Size(k, edges[k]));
		}
		// add right boundary
		peaks.addItem(new Size(edges.length, closingHeight));
		return peaks;
	}

	protected static ObjectList<Size> computePeaks(DetectionContext context, DecodeParams decodeParams, CancelToken cancelToken) {
		// combine rows
		BitMatrix image = combineRows(context, cancelToken);
		// average width of the scan rows in pixels
		float width = averageWidth(context);
		// number of the modules
		int moduleCount = countModules(image, width, cancelToken);
		return uniformBoundaries(image.height, moduleCount);
	}

	/**
	 * The binarization window is half the row width and never less than 3 pixels.
	 */
	protected static int estimateModuleCount(BitMatrix image, float width, int moduleCount) {
		// deviation
		int shift = MathHelper.max(
				NumberUtils.toInt(width / 2 + 0.5F, 13), 3);
		// get proportion
		float ppm = (float) image.height / moduleCount;
		// Below 10 pixels per module the image is scaled up so that the spacing becomes about 10.
		// For example, ppm 5 gives a ratio of 2, and the window is widened by the same factor.
		if (ppm < 10) {
			float ratio = 10 / ppm;
			shift = NumberUtils.toInt(width / 2 * ratio + 0.5F, 13);
			image = ImageScaler.scale(image,
					new Dimension((int) (image.width * ratio), (int) (image.height *
							ratio)));
		}
		BitMatrix binary = Binarizer.binarize(image, 0.05F, shift);
		// compute derivative
		int[] derivative = computeEdgeProfile(binary);
		// generate list
		ObjectList<Sample> candidates = new ObjectList<Sample>();
		// The counts tested are moduleCount ± spread, with spread at least 2. For 40 modules that
		// is 36 to 44, and for 12 modules it is 10 to 14.
		int spread = moduleCount / 10;
		// at least two candidates on each side
		spread = MathHelper.max(spread, 2);
		// form a steady shift
		int peakShift = MathHelper.max(
				NumberUtils.toInt((ppm) * 0.20F +
						0.5F, 13), 1);
		// iterate through a set of patterns
		for (int k = -spread; k <= spread; k++) {
			Sample candidate = new Sample();
			candidate.index = moduleCount + k;
			candidate.weight = averagePeakSupport(
					uniformBoundaries(binary.height, candidate.index),
					derivative,
					peakShift);
			candidates.addItem(candidate);
		}
		// find best candidate
		Sample bestCandidate = candidates.get(0);
		// A strict comparison means a tie keeps the smaller count.
		for (int k = 0; k < candidates.size(); k++) {
			if (bestCandidate.weight < candidates.get(k).weight) {
				bestCandidate = candidates.get(k);
			}
		}
		// A best count below 3 is rejected, and the estimate passed in is kept instead.
		if (3 <= bestCandidate.index)
			moduleCount = bestCandidate.index;
		return moduleCount;
	}

	/**
	 * Only interior boundaries are scored, because the two outer ones are always the image edges.
	 * With fewer than three entries there is no interior boundary, so the result is 0.
	 */
	protected static float averagePeakSupport(ObjectList<Size> peaks, int[] derivative, int shift) {
		// check edges count
		if (peaks.size() < 3)
			return 0;
		// calculate support
		float support = 0;
		// validate layout
		for (int k = 1; k < peaks.size() - 1; k++) {
			// get peak position
			int peak = peaks.get(k).width;
			// iterate through the boundary environment
			for (int l = -shift; l <= shift; l++) {
				// get position
				int position = peak + l;
				// check the position
				if (position < 0 || derivative.length <= position)
					continue;
				support += derivative[position];
			}
		}
		// get derivative support at module boundaries
		return support / (peaks.size() - 2);
	}

	/**
	 * The first pass uses a fixed factor of 3. The second pass rescales so that one stripe spans
	 * about 3 pixels, with the factor clamped to the range [1.5, 3], before the count is refined.
	 */
	protected static int countModules(BitMatrix image, float width, CancelToken cancelToken) {
		// trace stripes
		int stripes = countStripes(image, width, 3.0F, cancelToken);
		// recount with the scale factor limited to [1.5, 3] and estimate the number of modules
		return estimateModuleCount(image, width,
				countStripes(image, width,
						MathHelper.min(MathHelper.max(3.0F / scaleRatio(image.height, stripes, width), 1.5F), 3.0F),
						cancelToken));
	}

	/**
	 * Compares the stripe pitch with width / 17. For a height of 340, 20 stripes and a width of
	 * 170, the result is 17 / 10 = 1.7.
	 */
	protected static float scaleRatio(int imageHeight, int count, float width) {
		// pixels per stripe relative to the seventeenth part of the width
		return (float) imageHeight / count / (width / 17.0F);
	}

	protected static ObjectList<Size> uniformBoundaries(int imageHeight, int count) {
		ObjectList<Size> peaks = new ObjectList<Size>();
		// boundary step
		float distance = (float) imageHeight / count;
		for (int boundary = 0; boundary < count; boundary++) {// compute position
			int position = NumberUtils.toInt(boundary * distance + 0.5F, 13);
			// add position
			peaks.addItem(new Size(position, 30));
		}
		// add right boundary
		peaks.addItem(new Size(imageHeight, 30));
		return peaks;
	}

	protected static int countStripes(BitMatrix image, float width, float scale, CancelToken cancelToken) {
		// get proportion
		float ratio = scale / (width / 17.0F);
		// deviation
		int shift = MathHelper.max(
				NumberUtils.toInt(width / 2 * ratio + 0.5F, 13), 3);
		cancelToken.checkCancelled(true);
		// generate scaled bit matrix
		image = ImageScaler.scale(image,
				new Dimension((int) (image.width * ratio),
						(int) (image.height * ratio)));
		cancelToken.checkCancelled(true);
		// detect edges
		BitMatrix binary = Binarizer.binarize(image, 0.05F, shift);
		cancelToken.checkCancelled(true);
		// recognize derivative
		int[] derivative = computeEdgeProfile(binary);
		// threshold constraints
		int limit = 30;
		// detect peaks
		int[] maxima = thresholdPeaks(derivative, limit, 1);
		// estimate module number
		int moduleCount = 0;
		// The first and last maxima are ignored, and only maxima above 2 count. Each remaining
		// maximum closes one stripe, and the extra 1 accounts for the stripe before the first
		// edge.
		for (int k = 1; k < maxima.length - 1; k++) {
			// count long bars
			if (2 < maxima[k]) moduleCount += 1;
		}
		// check start peak
		if (0 < moduleCount) moduleCount += 1;
		return moduleCount;
	}

	/**
	 * A peak opens on a rise of at least shift, or at index 0 when the first value already reaches
	 * shift. It closes at the first drop, and its value is stored at the top. All other entries
	 * stay 0.
	 */
	protected static int[] thresholdPeaks(int[] data, int limit, int shift) {
		// smooth data
		int[] smoothed = ProfileSmoother.smooth(data, limit);
		int[] maxima = new int[smoothed.length];
		// find local extrema
		int index = -1;
		if (shift <= smoothed[0]) {
			index = 0;
		}
		for (int k = 1; k < smoothed.length; k++) {
			int difference = smoothed[k] - smoothed[k - 1];
			if (index < 0 && shift <= difference) {
				index = k;
				continue;
			}
			if (smoothed[k] < smoothed[k - 1] & 0 <= index) {
				maxima[k - 1] = smoothed[k - 1];
				index = -1;
				continue;
			}
		}
		// check the last peak
		if (0 <
				index) {
			maxima[smoothed.length - 1] = smoothed[smoothed.length - 1];
		}
		return maxima;
	}

	/**
	 * With no rows this is 0 / 0 in float arithmetic, which gives NaN.
	 */
	protected static float averageWidth(DetectionContext context) {
		float width = 0;
		for (int k = 0; k < context.rows.size(); k++) {
			// update width
			width += context.rows.get(k).matrix.width;
		}
		// calculate average width
		width = width / context.rows.size();
		return width;
	}

	/**
	 * Rows are placed side by side. Shorter rows leave their lower part filled with -1 up to the
	 * tallest height.
	 */
	protected static BitMatrix combineRows(DetectionContext context, CancelToken cancelToken) {
		BitMatrix image;
		// calculate scan rows size
		int width = 0;
		int imageHeight = 0;
		for (int k = 0; k < context.rows.size(); k++) {
			BitMatrix matrix = context.rows.get(k).matrix;
			width += matrix.width;
			imageHeight = MathHelper.max(imageHeight, matrix.height);
		}
		// create image
		image = new BitMatrix(width, imageHeight, (byte) -1);
		// combine buffer
		// content
		byte[] buffer = image.data;
		// offset
		int offset = 0;
		// put rows into the image
		for (int k = 0; k < context.rows.size(); k++) {
			cancelToken.checkCancelled(true);
			BitMatrix matrix = context.rows.get(k).matrix;
			byte[] content = matrix.data;
			// copy row
			for (int y = 0; y < matrix.height; y++) {
				// copy line
				for (int x = 0; x < matrix.width; x++) {
					buffer[y * image.width + x + offset] = content[y * matrix.width + x];
				}
			}
			offset += matrix.width;
		}
		return image;
	}

	protected static int[] computeEdgeProfile(BitMatrix binary) {
		// Entry k sums the per-column difference between row k and row k + 1. The last row has no
		// row below it, so it repeats the difference with the row above, and the last two entries
		// are therefore equal.
		int[] derivative = new int[binary.height];
		int width = binary.width;
		int height = binary.height;
		byte[] buffer = binary.data;
		for (int k = 0; k < height - 1; k++) {
			for (int l = 0; l < width; l++) {
				// add difference
				derivative[k] += MathHelper.abs(
						(buffer[k * width + l] & 0xff) - (buffer[(k + 1) * width + l] & 0xff));
			}
		}
		// assign boundaries
		int j = height - 1;
		for (int k = 0; k < width; k++) {
			// add difference
			derivative[j] +=
					MathHelper.abs(
							(buffer[j * width + k] & 0xff) - (buffer[(j - 1) * width + k] & 0xff));
		}
		return derivative;
	}

	public static boolean tryLayout(DetectionContext context, CancelToken cancelToken) {
		return tryLayout(context, new DecodeParams(), cancelToken);
	}
	public static boolean tryLayout(DetectionContext context, DecodeParams decodeParams, CancelToken cancelToken) {
        // combine rows
        cancelToken.checkCancelled(true);
        BitMatrix image = combineRows(context, cancelToken);
        // average width of the scan rows in pixels
        cancelToken.checkCancelled(true);
        float width = averageWidth(context);
        // number of the modules
        cancelToken.checkCancelled(true);
        int stripes = countStripes(image, width, 3, cancelToken);
        float ppm = (float)image.height / (float)stripes;
        // scale magnitude
        int magnitude = ppm < 5 ? NumberUtils.toInt(MathHelper.ceiling(5 / ppm), 14) : 1;
        // rescale
        cancelToken.checkCancelled(true);
        BitMatrix upscaled = image;
        if (1 < magnitude)
            upscaled = ImageScaler.enlarge(upscaled,
                new Dimension(image.width * magnitude, image.height * magnitude));
        ppm *= magnitude;
        // find edges
        cancelToken.checkCancelled(true);
        BitMatrix binary = Binarizer.binarize(upscaled, 0.05F,
            MathHelper.max(NumberUtils.toInt(width / 2 * magnitude + 0.5F, 13), 3));
        // calculate derivative
        cancelToken.checkCancelled(true);
        int[] derivative = computeEdgeProfile(binary);
        // detect peaks
        cancelToken.checkCancelled(true);
        // Maxima below 2 are cleared next, so only edges with real strength become boundaries.
        int limit = 30;
        int[] peaks = thresholdPeaks(derivative, limit, 1);
        // check significant difference
        for (int k = 0; k < peaks.length; k++)
        {
            // select maxima
            if (peaks[k] < 2)
                // clear
                peaks[k] = 0;
        }
        // check number
        int deviation = MathHelper.max(NumberUtils.toInt(ppm / 2 - 1, 13), 1);
        boolean success = checkPeakSupport(derivative, peaks, deviation, 0.10F);
        // check status
        if (!success) return false;
        // gather positions
        cancelToken.checkCancelled(true);
        ObjectList<Size> boundaries = collectPeaks(peaks, 30);
        float average = averageGap(boundaries);
        // A first edge closer than 0.7 times the average gap to the top is dropped. Position 0 is
        // then always inserted as the first boundary.
        if (boundaries.get(0).width < 0.7F * average)
            boundaries.removeAt(0);
        boundaries.insertItem(0, new Size(0, 30));
        // A last interior gap that is too short is merged into the closing boundary.
        if (gapAt(boundaries, boundaries.size() - 2) < 0.7F * average)
            boundaries.removeAt(boundaries.size() - 2);
        // split row
        context.columnCount = boundaries.size() - 1;
        for (int k = 0; k < context.rows.size(); k++)
        {
            cancelToken.checkCancelled(true);
            ScanRow scanRow = context.rows.get(k);
            // scale if necessary
            BitMatrix matrix = scanRow.matrix;
            // Each row is enlarged by the same factor as the combined image, so that the
            // boundaries computed on the upscaled profile line up with its pixels.
            if (1 < magnitude)
                matrix = ImageScaler.enlarge(matrix,
                    new Dimension(matrix.width * magnitude, matrix.height * magnitude));
            // crop pixels
            cancelToken.checkCancelled(true);
            ObjectList<BitMatrix> fragments = cropByBoundaries(matrix, boundaries);
            cancelToken.checkCancelled(true);
            // set empty candidates
            scanRow.candidates = new ObjectList<Fragment>();
            // recognize patterns
            for (int l = 0; l < fragments.size(); l++)
            {
                // set fragment
                Fragment candidate = new Fragment();
                candidate.matrix = fragments.get(l);
                // add fragment
                scanRow.candidates.add(candidate);
            }
        }
        return success;
	}

}
