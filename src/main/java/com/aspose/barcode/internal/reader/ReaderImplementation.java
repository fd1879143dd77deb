package com.aspose.barcode.internal.reader;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.BarCodeRegion;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.ManualHint;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.RecognitionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoding.BarcodeDecoder;
import com.aspose.barcode.internal.decoding.DecodeOptions;
import com.aspose.barcode.internal.decoding.ScanResult;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.processing.ImageTransform;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.threading.CancelToken;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/// <summary>
/// Recognition behind BarCodeReader: holds the image, the settings and the results of the last run,
/// and steps through the results.
/// </summary>
public class ReaderImplementation {
	/// <summary>
	/// Licence state of a reader. Nothing can set a licence, so a reader is never licensed.
	/// </summary>
	public static final class License {
		private License() {
		}

		/**
		 * This is a constant: no member sets a licence.
		 */
		public boolean isLicensed() {
			return false;
		}
	}

	/// <summary>
	/// One symbol found, in whole-image coordinates.
	/// </summary>
	private static final class Result {
		Point2[] corners;
		byte[] bytes;
		String text;
		SingleDecodeType type;
		String fileId;
		int segmentIndex;
		int segmentCount;
		float quality;
		boolean deniable;
	}

	/**
	 * One instance is shared by every reader.
	 */
	private static final License license = new License();

	private int timeout;
	private ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;
	private QualitySettings qualitySettings = new QualitySettings();
	private boolean stripFNC;
	private CustomerInformationInterpretingType customerInformationInterpretingType = CustomerInformationInterpretingType.C_TABLE;
	private int recognitionMode = RecognitionMode.MAX_BAR_CODES;
	private int manualHints = ManualHint.NONE;
	private boolean detectEncoding = true;
	private Bitmap image;
	private Rect[] areas;
	private BaseDecodeType decodeType = DecodeType.ALL_SUPPORTED_TYPES;
	private List<Result> results;
	private int index;
	/**
	 * Volatile because abort() reads it from another thread while recognize() runs.
	 */
	private volatile CancelToken cancelToken;

	public License getLicense() {
		return license;
	}

	/// <summary>
	/// Time limit of one recognition run in milliseconds; 0 or less for no limit.
	/// </summary>
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int value) {
		timeout = value;
	}

	public ChecksumValidation getChecksumValidation() {
		return checksumValidation;
	}

	public void setChecksumValidation(ChecksumValidation value) {
		checksumValidation = value;
	}

	public QualitySettings getQualitySettings() {
		return qualitySettings;
	}

	public void setQualitySettings(QualitySettings value) {
		qualitySettings = value;
		// Settings that change what is found drop the results, so the next read() runs recognition
		// again.
		reset();
	}

	public boolean getStripFNC() {
		return stripFNC;
	}

	public void setStripFNC(boolean value) {
		stripFNC = value;
	}

	public CustomerInformationInterpretingType getCustomerInformationInterpretingType() {
		return customerInformationInterpretingType;
	}

	public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) {
		customerInformationInterpretingType = value;
	}

	public int getRecognitionMode() {
		return recognitionMode;
	}

	public void setRecognitionMode(int value) {
		recognitionMode = value;
		reset();
	}

	public int getManualHints() {
		return manualHints;
	}

	public void setManualHints(int value) {
		manualHints = value;
		reset();
	}

	public boolean getDetectEncoding() {
		return detectEncoding;
	}

	public void setDetectEncoding(boolean value) {
		detectEncoding = value;
	}

	public void setBarCodeImage(Bitmap value, Rect[] areas) {
		image = value;
		this.areas = areas;
		reset();
	}

	public void setBarCodeImage(Bitmap value, Rect area) {
		// A null area becomes a null array, which searches the whole image.
		setBarCodeImage(value, area == null ? null : new Rect[]{area});
	}

	public void setBarCodeImage(Bitmap value) {
		setBarCodeImage(value, (Rect[]) null);
	}

	public void setBarCodeReadType(BaseDecodeType value) {
		decodeType = value;
		reset();
	}

	/// <summary>
	/// Releases the image and the results.
	/// </summary>
	public void close() {
		image = null;
		areas = null;
		reset();
	}

	public void dispose(boolean disposing) {
		close();
	}

	/// <summary>
	/// Stops a run in progress (from another thread); read() then returns false.
	/// </summary>
	public void abort() {
		CancelToken token = cancelToken;
		if (token != null) token.cancel();
	}

	/// <summary>
	/// Recognizes the image on the first call after a change, then moves to the next result.
	/// </summary>
	/// <returns>true while there is a current result</returns>
	public boolean read() {
		if (results == null) results = recognize();
		// After the last result, index stays at size. Further reads keep returning false without
		// running recognition again until reset().
		if (index < results.size()) index++;
		return index < results.size();
	}

	private void reset() {
		results = null;
		// -1 puts the first read() on result 0, and current() is null before it.
		index = -1;
	}

	private Result current() {
		return results != null && index >= 0 && index < results.size() ? results.get(index) : null;
	}

	private List<Result> recognize() {
		List<Result> found = new ArrayList<Result>();
		// Only PDF417 and Macro PDF417 are read; any other read type gives no results.
		if (image == null || decodeType == null || !decodeType.containsAny(DecodeType.PDF417, DecodeType.MACRO_PDF417))
			return found;
		long start = System.currentTimeMillis();
		CancelToken token = new CancelToken(timeout);
		// This is published so abort() can reach the token of the run in progress.
		cancelToken = token;
		try {
			BitMatrix grey = toGrey(image);
			for (Rect area : searchAreas(grey)) {
				token.checkCancelled(true);
				BitMatrix part = crop(grey, area);
				int window = qualitySettings.getMedianSmoothingWindowSize();
				if (window > 1) part = medianSmooth(part, window, token);
				token.checkCancelled(true);
				BitMatrix binary = Binarizer.binarize(part);
				for (ScanResult scan : BarcodeDecoder.decodeAll(binary, createOptions(token))) {
					Result result = toResult(scan, area.left, area.top);
					// The type is filtered after decoding. For example, a read type of PDF417
					// alone drops Macro results.
					if (decodeType.containsAny(result.type)) found.add(result);
				}
			}
		} catch (CancelToken.CanceledException ex) {
			// Cancelled before the time limit: abort() was called.
			if (timeout <= 0 || System.currentTimeMillis() - start < timeout) return new ArrayList<Result>();
			throw new BarCodeRecognitionException("Recognition did not finish within " + timeout + " ms.", ex);
		} finally {
			// Cleared so a later abort() does nothing.
			cancelToken = null;
		}
		return found;
	}

	/// <summary>
	/// Engine passes chosen by the recognition mode, or by the manual hints in ManualHints mode.
	/// </summary>
	private DecodeOptions createOptions(CancelToken token) {
		// In Max Performance mode only region location runs; every mode except Manual Hints and
		// Max Performance turns on all passes.
		int hints = recognitionMode == RecognitionMode.MANUAL_HINTS ? manualHints
				: recognitionMode == RecognitionMode.MAX_PERFORMANCE ? ManualHint.LOCATE_REGIONS : ManualHint.ALL;
		DecodeOptions options = new DecodeOptions();
		options.cancelToken = token;
		options.regionsFirst = (hints & ManualHint.LOCATE_REGIONS) != 0;
		options.weightedFallback = (hints & ManualHint.WEIGHTED_DECODING) != 0;
		options.sweepStates = (hints & ManualHint.SWEEP_STATES) != 0;
		options.fallbackEnabled = (hints & ManualHint.ALL_DIRECTIONS) != 0;
		return options;
	}

	/// <summary>
	/// Grey levels of the image (0 dark, 0xFF light), transparent pixels laid over white.
	/// </summary>
	private static BitMatrix toGrey(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BitMatrix grey = new BitMatrix(width, height);
		for (int i = 0; i < pixels.length; i++) {
			int argb = pixels[i];
			// The unsigned shift keeps alpha in 0 to 255.
			int alpha = argb >>> 24;
			// The weights sum to 1000, so white gives 255. For example, pure red gives 299 * 255 /
			// 1000 = 76.
			int luma = (299 * ((argb >> 16) & 0xFF) + 587 * ((argb >> 8) & 0xFF) + 114 * (argb & 0xFF)) / 1000;
			// Alpha blend over white. Alpha 0 gives 0xFF; alpha 128 on black gives 255 * 127 / 255
			// = 127.
			grey.data[i] = (byte) ((luma * alpha + 0xFF * (0xFF - alpha)) / 0xFF);
		}
		return grey;
	}

	/// <summary>
	/// The areas clipped to the image; the whole image when none is given.
	/// </summary>
	private List<Rect> searchAreas(BitMatrix grey) {
		List<Rect> areasToSearch = new ArrayList<Rect>();
		if (areas == null || areas.length == 0) {
			areasToSearch.add(new Rect(0, 0, grey.width, grey.height));
			return areasToSearch;
		}
		for (Rect area : areas) {
			// Rect.intersect changes the rectangle in place, so a copy keeps the caller's areas
			// unchanged. Areas wholly outside are dropped, and if every area is outside nothing is
			// searched.
			Rect clipped = area == null ? null : new Rect(area);
			if (clipped != null && clipped.intersect(0, 0, grey.width, grey.height)) areasToSearch.add(clipped);
		}
		return areasToSearch;
	}

	private static BitMatrix crop(BitMatrix source, Rect area) {
		// The whole image is returned as is, not copied.
		if (area.left == 0 && area.top == 0 && area.width() == source.width && area.height() == source.height)
			return source;
		return ImageTransform.crop(source, new Rect2(area.left, area.top, area.width(), area.height()));
	}

	/// <summary>
	/// Median of the window x window neighbourhood (clipped at the borders) of each pixel.
	/// </summary>
	private static BitMatrix medianSmooth(BitMatrix source, int window, CancelToken token) {
		BitMatrix result = new BitMatrix(source.width, source.height);
		// For an even window the extra row and column lie after the pixel. For example, window 4
		// spans y - 1 to y + 2.
		int before = (window - 1) / 2;
		int[] values = new int[window * window];
		for (int y = 0; y < source.height; y++) {
			// Cancellation is checked once per row, since this pass is slow for large windows.
			token.checkCancelled(true);
			for (int x = 0; x < source.width; x++) {
				int count = 0;
				for (int v = Math.max(0, y - before); v < Math.min(source.height, y - before + window); v++)
					for (int u = Math.max(0, x - before); u < Math.min(source.width, x - before + window); u++)
						values[count++] = source.get(u, v);
				Arrays.sort(values, 0, count);
				// This is the upper middle of the values actually gathered, so border pixels use
				// smaller windows.
				result.data[y * source.width + x] = (byte) values[count / 2];
			}
		}
		return result;
	}

	private static Result toResult(ScanResult scan, int left, int top) {
		Result result = new Result();
		// The engine's region runs down the start pattern from topLeft to topRight; in the symbol's
		// own upright view its corners are topLeft, bottomLeft, bottomRight, topRight, clockwise.
		Point2[] corners = {scan.region.topLeft, scan.region.bottomLeft, scan.region.bottomRight, scan.region.topRight};
		result.corners = new Point2[4];
		for (int i = 0; i < 4; i++)
			result.corners[i] = new Point2(corners[i].getX() + left, corners[i].getY() + top);
		result.bytes = new byte[scan.codes.size()];
		for (int i = 0; i < result.bytes.length; i++)
			result.bytes[i] = (byte) (int) scan.codes.get(i);
		result.text = scan.text;
		result.type = scan.segmentIndex >= 0 ? DecodeType.MACRO_PDF417 : DecodeType.PDF417;
		result.fileId = scan.fileId;
		result.segmentIndex = scan.segmentIndex;
		result.segmentCount = scan.segmentCount;
		// 100 less 10 per codeword the decoder could not interpret; a symbol decoded from codewords
		// that error correction could not repair (second pass) scores half. Either may be misread.
		float quality = 100f - 10f * Math.max(0, scan.errorCount);
		// For example, 2 errors on the second pass gives (100 - 20) / 2 = 40.
		if (scan.secondPass) quality /= 2;
		// More than 10 errors would go below 0, so the score is held at 0.
		result.quality = Math.max(0f, quality);
		result.deniable = scan.secondPass || scan.errorCount > 0;
		return result;
	}

	public String getCodeText() {
		Result result = current();
		if (result == null) return null;
		if (detectEncoding) {
			try {
				// A decoder from newDecoder reports malformed input as an exception, which is what
				// sends non-UTF-8 bytes to the fallback.
				return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(result.bytes)).toString();
			} catch (CharacterCodingException ex) {
				// not UTF-8: one character per byte, as decoded
			}
		}
		return result.text;
	}

	public String getCodeText(Encoding encoding) {
		Result result = current();
		return result == null ? null : encoding.getString(result.bytes);
	}

	/// <summary>
	/// PDF417 has no check digit.
	/// </summary>
	public String getCheckSum() {
		return null;
	}

	/// <summary>
	/// Direction of the top edge of the symbol in degrees, 0 to 360, clockwise in image coordinates.
	/// </summary>
	public float getAngle() {
		Result result = current();
		if (result == null) return 0f;
		Point2 tl = result.corners[0];
		Point2 tr = result.corners[1];
		// atan2 with y pointing down gives a clockwise angle from corners[0] to corners[1]. For
		// example, -90 becomes 270.
		double angle = Math.toDegrees(Math.atan2(tr.getY() - tl.getY(), tr.getX() - tl.getX()));
		return (float) (angle < 0 ? angle + 360 : angle);
	}

	public byte[] getCodeBytes() {
		Result result = current();
		// This is a copy, so callers cannot change the stored bytes.
		return result == null ? null : result.bytes.clone();
	}

	public String getMacroPdf417FileID() {
		Result result = current();
		// With no current result this gives "", while the segment getters give -1.
		return result == null ? "" : result.fileId;
	}

	public int getMacroPdf417SegmentID() {
		Result result = current();
		return result == null ? -1 : result.segmentIndex;
	}

	public int getMacroPdf417SegmentsCount() {
		Result result = current();
		return result == null ? -1 : result.segmentCount;
	}

	public Code128DataPortion[] getCode128DataPortions() {
		return new Code128DataPortion[0];
	}

	/// <summary>
	/// -1: not a QR symbol.
	/// </summary>
	public int getQRStructuredAppendModeBarCodesQuantity() {
		return -1;
	}

	public int getQRStructuredAppendModeBarCodeIndex() {
		return -1;
	}

	public int getQRStructuredAppendModeParityData() {
		return -1;
	}

	public boolean getIsDeniable() {
		Result result = current();
		return result != null && result.deniable;
	}

	public BarCodeRegion getRegion() {
		Result result = current();
		// A new region is built on each call.
		return result == null ? null : new BarCodeRegion(result.corners);
	}

	public SingleDecodeType getCodeType() {
		Result result = current();
		return result == null ? DecodeType.NONE : result.type;
	}

	public float getRecognitionQuality() {
		Result result = current();
		return result == null ? 0f : result.quality;
	}

	/// <summary>
	/// Decode type of the current result.
	/// </summary>
	public BaseDecodeType getBarCodeDecodeType() {
		return getCodeType();
	}
}
