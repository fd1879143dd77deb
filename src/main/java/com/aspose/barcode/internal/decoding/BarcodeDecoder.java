package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.detect.Pdf417Detector;
import com.aspose.barcode.internal.detect.Pdf417Scanner;
import com.aspose.barcode.internal.detection.Bar;
import com.aspose.barcode.internal.detection.BarcodeLocator;
import com.aspose.barcode.internal.detection.BarcodeRegion;
import com.aspose.barcode.internal.detection.BarcodeRegionDetector;
import com.aspose.barcode.internal.detection.ComponentClusterer;
import com.aspose.barcode.internal.detection.EdgeFilter;
import com.aspose.barcode.internal.detection.LocatorResult;
import com.aspose.barcode.internal.detection.PatternLocator;
import com.aspose.barcode.internal.detection.PatternScanner;
import com.aspose.barcode.internal.detection.Phase;
import com.aspose.barcode.internal.detection.RegionCandidate;
import com.aspose.barcode.internal.detection.RegionGrouper;
import com.aspose.barcode.internal.detection.ScanState;
import com.aspose.barcode.internal.detection.SkewCorrector;
import com.aspose.barcode.internal.drawing.Rect2;
import com.aspose.barcode.internal.ecc.ErrorCorrector;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.drawing.Vector;
import com.aspose.barcode.internal.geometry.PolygonBuilder;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.layout.DetectionContext;
import com.aspose.barcode.internal.layout.Fragment;
import com.aspose.barcode.internal.layout.LayoutDetector;
import com.aspose.barcode.internal.layout.ScanHelper;
import com.aspose.barcode.internal.layout.ScanRow;
import com.aspose.barcode.internal.reedsolomon.GaloisFields;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonCorrector;
import com.aspose.barcode.internal.system.ArrayObject;
import com.aspose.barcode.internal.lang.EnumHelper;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.conversion.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 Top-level PDF417 decoder. Orchestrates barcode location, scanning,
 decoding, and deduplication.
 */
public class BarcodeDecoder
{
	protected static class Candidate
	{
		public List<Integer> codewords;
		public float score;
		public Candidate(List<Integer> codewords, float score)
		{
			this.codewords = codewords;
			this.score = score;
		}
	}

	protected static final class DecodeMode extends EnumHelper
	{
		public static final int None = 0;
		public static final int Fast = 1;
		public static final int SyndromeRecheck = 2;
		static
		{
			EnumHelper.register(new EnumHelper.EnumInfo(DecodeMode.class, Integer.class)
			{
				{
					addMember("None", 0L);
					addMember("Fast", 1L);
					addMember("SyndromeRecheck", 2L);
				}
			});
		}

		private DecodeMode()
		{
		}
	}

	/**
	 * Indexed by error correction level 0 to 8; each entry is 2^(level+1), so level 3 gives 16.
	 */
	protected static final int[] blockSizes =
		{2, 4, 8, 16, 32, 64, 128, 256, 512};

	/**
	 Performs Reed-Solomon error correction on the codeword list.

	 @param codewords Codewords to correct.
	 @param errorLevel Error correction level (0-8).
	 @param mode Decoding mode (None, Fast, or SyndromeRecheck).
	 @return Corrected codeword list, or null if correction fails.
	 */
	protected static List<Integer> correctCodewords(List<Integer> codewords, int errorLevel,
		int mode)
	{
		// Only indices 0 through 8 can be used with blockSizes; anything else is rejected with
		// null rather than risking an out-of-bounds read.
		if (errorLevel < 0 || errorLevel >= blockSizes.length)
		{
			return null;
		}

		// создаем поле
		GaloisField field = GaloisFields.pdf417Field();
		ErrorCorrector corrector = new ReedSolomonCorrector(
			field);

		int[] data = new int[codewords.size()];
		for (int i = 0; i < codewords.size(); ++i)
		{
			data[i] = codewords.get(i);
		}

		// копия исходных данных, используется без коррекции
		int[] uncorrected = NumberUtils.cast(
			ArrayObject.wrap(data).cloneArray(), int[].class);

		int[] corrected;
		switch (mode)
		{
			case DecodeMode.None:
			{
				corrected = uncorrected;
			}
			break;
			case DecodeMode.Fast:
			{
				corrected = corrector.correct(data, blockSizes[errorLevel]);
			}
			break;
			case DecodeMode.SyndromeRecheck:
			{
				// Levels 0 and 1 pass a first argument two smaller than the block size, so level 1
				// gives (2, 4); from level 2 up both arguments are equal, so level 3 gives (16,
				// 16).
				switch (errorLevel)
				{
					case 0:
					case 1:
					{
						corrected = corrector.correctRecheck(
							data,
							blockSizes[errorLevel] - 2,
							blockSizes[errorLevel]);
					}
					break;
					default:
					{
						corrected = corrector.correctRecheck(
							data,
							blockSizes[errorLevel],
							blockSizes[errorLevel]);
					}
					break;
				}
			}
			break;
			// Any unregistered mode value falls back to the reduced first argument used for levels
			// 0 and 1.
			default:
			{
				corrected = corrector.correctRecheck(
					data,
					blockSizes[errorLevel] - 2,
					blockSizes[errorLevel]);
			}
			break;
		}

		// A null from the corrector means correction failed; the caller treats null as "try
		// another scan" and never as an empty result.
		if (corrected == null)
		{
			return null;
		}

		List<Integer> result = new ArrayList<Integer>();
		for (int value : corrected)
		{
			result.add(value);
		}
		return result;
	}

	/**
	 Extracts codeword values from the scanned rows of a detection context.

	 @param context The {@link DetectionContext} containing scanned rows.
	 @return List of selected codeword values.
	 */
	protected static List<Integer> extractCodewords(DetectionContext context)
	{
		List<Integer> codewords = new ArrayList<Integer>();

		List<ScanRow> rows = new ArrayList<ScanRow>();
		for (int r = 0; r < context.rows.size(); ++r)
		{
			ScanRow row = context.rows.get(r);
			// With both indicators, the first and last row indices are skipped; otherwise only row
			// index 0 is skipped and the last row is kept.
			if (context.bothIndicators && row.rowIndex != 0 && row.rowIndex != context.rowCount - 1)
			{
				rows.add(row);
			}
			else if (!context.bothIndicators && row.rowIndex != 0)
			{
				rows.add(row);
			}
		}

		// Codewords are emitted column by column, one value from each kept row, so the list is
		// column-major; this assumes every kept row has at least columnCount candidates, which
		// isUniform checks beforehand.
		for (int i = 0; i < context.columnCount; ++i)
		{
			for (int j = 0; j < rows.size(); ++j)
			{
				ScanRow row = rows.get(j);
				Fragment fragment = row.candidates.get(i);
				int val = fragment.value;
				// A fragment with zero or negative weight is replaced by 900, so missing cells
				// still take up a slot and the codeword positions stay aligned for error
				// correction.
				if (fragment.confidence <= 0)
				{
					val = 900;
				}

				codewords.add(val);
			}
		}

		return codewords;
	}

	protected static ScanResult buildResult(List<Integer> codewords, BarcodeRegion top,
		boolean weightedResult)
	{
		ScanResult result = new ScanResult();

		CodewordDecoder codewordDecoder = new CodewordDecoder();
		List<Integer> decodedData;
		try
		{
			// b. Декодируем данные
			decodedData = codewordDecoder.decode(codewords);
		}
		catch (RuntimeException ex)
		{
			throw ex;
		}

		String text = "";
		if (decodedData != null && decodedData.size() > 0)
		{
			TextBuilder builder = new TextBuilder();
			for (int i = 0; i < decodedData.size(); ++i)
			{
				builder.append((char) (int) decodedData.get(i));
			}
			text = builder.toString();
		}

		result.region = top;
		// decodedData is added without a null check, so a null return from decode ends in an
		// exception here even though the text branch above allows for null.
		result.codes.addAll(decodedData);
		result.text = text;
		result.errorCount = codewordDecoder.errorCount();
		result.rawText = codewordDecoder.rawText();
		result.flags = codewordDecoder.flags();
		result.segmentIndex = codewordDecoder.segmentIndex();
		result.fileId = codewordDecoder.fileId();
		result.segmentCount = codewordDecoder.segmentCount();
		// Always false here; decodeWeighted sets it to true afterwards on its own result.
		result.secondPass = false;

		return result;
	}

	/**
	 Checks whether all rows in the detection context have the same
	 number of candidates (scanning completed uniformly).

	 @param context The {@link DetectionContext} to check.
	 @return True if all rows have equal candidate counts.
	 */
	protected static boolean isUniform(DetectionContext context)
	{
		// Every row, including the edge rows, must have exactly columnCount candidates;
		// extractCodewords and averageQuality index by column and depend on this.
		for (int i = 0; i < context.rows.size(); ++i)
		{
			ScanRow row = context.rows.get(i);
			if (row.candidates.size() != context.columnCount)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 Calculates the average quality score across middle rows of a scan.

	 @param context The {@link DetectionContext} to evaluate.
	 @return Average quality score.
	 */
	protected static float averageQuality(DetectionContext context)
	{
		float quality = 0.0f;
		float weight = 0.0f;

		List<ScanRow> rows = new ArrayList<ScanRow>();
		for (int r = 0; r < context.rows.size(); ++r)
		{
			ScanRow row = context.rows.get(r);
			// Unlike extractCodewords, this always drops both the first and last rows, whatever
			// the value of bothIndicators.
			if (row.rowIndex != 0 && row.rowIndex != context.rowCount - 1)
			{
				rows.add(row);
			}
		}

		for (int i = 0; i < context.columnCount; ++i)
		{
			for (int j = 0; j < rows.size(); ++j)
			{
				ScanRow row = rows.get(j);
				quality += row.candidates.get(i).confidence;
				weight += 1.0f;
			}
		}

		// With no middle rows or zero columns the weight stays 0, so 0 is returned to avoid
		// dividing by zero.
		if (weight == 0.0f)
		{
			return 0.0f;
		}

		return quality / weight;
	}

	/**
	 * Tries up to five codeword sources in order and stops at the first one that passes
	 * syndrome-recheck correction; returns null if none does.
	 */
	public static ScanResult decodeSingle(LocatorResult location,
		boolean bothIndicators, CancelToken cancelToken)
	{
		cancelToken.checkCancelled(true);

		DetectionContext context;
		try
		{
			cancelToken.checkCancelled(true);

			context = ScanHelper.buildContext(location, cancelToken);
			// The bothIndicators flag is stored in the context, which changes which rows
			// extractCodewords drops.
			context.bothIndicators = bothIndicators;

			cancelToken.checkCancelled(true);
			LayoutDetector.updateLayout(context, cancelToken);
			if (!isUniform(context))
			{
				return null;
			}

			// The layout's errorLevel becomes the error correction level; values outside 0 to 8
			// would make correctCodewords return null anyway, so this exits early.
			int errorLevel = context.layout.errorLevel;
			if (errorLevel < 0 || errorLevel > 8)
			{
				return null;
			}

			cancelToken.checkCancelled(true);

			// Сброс состояния строк
			Pdf417Scanner.resetRows(context);

			// b. Сканируем коды по всем строкам в контексте
			Pdf417Scanner.scanRowsChecked(context, cancelToken);

			List<Integer> codewords = correctCodewords(extractCodewords(context), errorLevel,
				DecodeMode.SyndromeRecheck);
			if (codewords == null)
			{
				cancelToken.checkCancelled(true);

				Pdf417Scanner.resetRows(context);

				Pdf417Scanner.scanRowsScaled(context, cancelToken);
				codewords = correctCodewords(extractCodewords(context), errorLevel,
					DecodeMode.SyndromeRecheck);
			}
			if (codewords == null)
			{
				cancelToken.checkCancelled(true);

				// Сброс состояния строк
				Pdf417Scanner.resetRows(context);

				// b. Сканируем коды по всем строкам в контексте
				Pdf417Scanner.decodeAllRowsChecked(context, cancelToken);
				codewords = correctCodewords(extractCodewords(context), errorLevel,
					DecodeMode.SyndromeRecheck);
			}

			if (codewords == null)
			{
				cancelToken.checkCancelled(true);

				// The last two attempts read codewords straight from the locator result and do not
				// use the scanned rows in context.
				codewords = Pdf417Detector.decodeCodewords(location, context.layout,
					context.bothIndicators, cancelToken);

				codewords = correctCodewords(codewords, errorLevel,
					DecodeMode.SyndromeRecheck);
			}

			if (codewords == null)
			{
				cancelToken.checkCancelled(true);

				codewords = Pdf417Detector.detectCodewords(location, context.layout,
					context.bothIndicators, cancelToken);
				codewords = correctCodewords(codewords, errorLevel,
					DecodeMode.SyndromeRecheck);
			}

			if (codewords == null)
			{
				return null;
			}

			cancelToken.checkCancelled(true);
			return buildResult(codewords, location.top, false);
		}
		catch (RuntimeException ex)
		{
			cancelToken.checkCancelled(true);
			return null;
		}
	}

	/**
	 * Unlike decodeSingle, this runs all three row scans, keeps the one with the highest average
	 * quality, and returns a result even when correction fails.
	 */
	public static ScanResult decodeWeighted(LocatorResult location,
		boolean bothIndicators, CancelToken cancelToken)
	{
		cancelToken.checkCancelled(true);

		DetectionContext context;
		try
		{
			cancelToken.checkCancelled(true);

			context = ScanHelper.buildContext(location, cancelToken);
			context.bothIndicators = bothIndicators;

			LayoutDetector.updateLayout(context, cancelToken);

			cancelToken.checkCancelled(true);
			if (!isUniform(context))
			{
				return null;
			}

			int errorLevel = context.layout.errorLevel;
			if (errorLevel < 0 || errorLevel > 8)
			{
				return null;
			}

			List<Candidate> candidates = new ArrayList<Candidate>();

			cancelToken.checkCancelled(true);

			// Сброс состояния строк
			Pdf417Scanner.resetRows(context);

			// b. Сканируем коды по всем строкам в контексте
			Pdf417Scanner.scanRowsChecked(context, cancelToken);

			List<Integer> codewords = extractCodewords(context);
			float quality = averageQuality(context);
			Candidate candidate = new Candidate(codewords, quality);
			candidates.add(candidate);

			cancelToken.checkCancelled(true);

			// Сброс состояния строк
			Pdf417Scanner.resetRows(context);

			// b. Сканируем коды по всем строкам в контексте
			Pdf417Scanner.scanRowsScaled(context, cancelToken);

			codewords = extractCodewords(context);
			quality = averageQuality(context);
			candidate = new Candidate(codewords, quality);
			candidates.add(candidate);

			cancelToken.checkCancelled(true);

			// Сброс состояния строк
			Pdf417Scanner.resetRows(context);

			// b. Сканируем коды по всем строкам в контексте
			Pdf417Scanner.decodeAllRowsChecked(context, cancelToken);

			codewords = extractCodewords(context);
			quality = averageQuality(context);
			candidate = new Candidate(codewords, quality);
			candidates.add(candidate);

			if (candidates.size() == 0)
			{
				return null;
			}

			candidate = candidates.get(0);
			// The comparison is a strict less-than, so on equal scores the earliest scan is kept.
			for (int i = 0; i < candidates.size(); ++i)
			{
				if (candidate.score < candidates.get(i).score)
				{
					candidate = candidates.get(i);
				}
			}

			cancelToken.checkCancelled(true);
			codewords = candidate.codewords;

			List<Integer> corrected = correctCodewords(codewords, errorLevel,
				DecodeMode.Fast);
			// If Fast correction fails, the uncorrected codewords are decoded as they are, so this
			// result may contain errors.
			if (null == corrected)
			{
				corrected = new ArrayList<Integer>(codewords);
			}

			cancelToken.checkCancelled(true);
			ScanResult result = buildResult(corrected, location.top, true);
			result.secondPass = true;

			return result;
		}
		catch (RuntimeException ex)
		{
			cancelToken.checkCancelled(true);
			return null;
		}
	}

	/**
	 * True only if at least one result came from decodeSingle, meaning secondPass is false.
	 */
	protected static boolean hasFirstPassResult(List<ScanResult> results)
	{
		if (results.size() <= 0)
		{
			return false;
		}

		for (int i = 0; i < results.size(); ++i)
		{
			ScanResult result = results.get(i);
			if (!result.secondPass)
			{
				return true;
			}
		}

		return false;
	}

	public static List<ScanResult> removeDuplicates(
		List<ScanResult> results)
	{
		List<ScanResult> filtered = new ArrayList<ScanResult>();

		List<Rect2> boxes = new ArrayList<Rect2>(results.size());
		for (int i = 0; i < results.size(); ++i)
		{
			ScanResult result = results.get(i);

			List<Vector> points = new ArrayList<Vector>();
			points.add(result.region.topLeft.toVector());
			points.add(result.region.topRight.toVector());
			points.add(result.region.bottomRight.toVector());
			points.add(result.region.bottomLeft.toVector());

			PolygonBuilder builder = new PolygonBuilder(points);

			Rect2 box = builder.build().getBounds();
			boxes.add(box);
		}

		// Second-pass results are dropped when their bounding box intersects the box of a
		// first-pass result or of a second-pass one already kept; first-pass results are always
		// kept.
		for (int i = 0; i < results.size(); ++i)
		{
			ScanResult result = results.get(i);
			if (result.secondPass)
			{
				Rect2 box = boxes.get(i);
				boolean excluded = false;
				for (int j = 0; j < results.size(); ++j)
				{
					if (j != i && (!results.get(j).secondPass || filtered.contains(results.get(j))))
					{
						Rect2 other = boxes.get(j);
						if (box.intersectsWith(other))
						{
							excluded = true;
							break;
						}
					}
				}

				if (!excluded)
				{
					filtered.add(result);
				}
			}
			else
			{
				filtered.add(result);
			}
		}

		return filtered;
	}

	/**
	 Returns the scan states of start patterns from a list.

	 @param scanStates List of scan states to filter.
	 @return List of start-pattern scan states.
	 */
	protected static List<ScanState> filterStartPatterns(
		List<ScanState> scanStates)
	{
		List<ScanState> unvisited = new ArrayList<ScanState>();
		for (int i = 0; i < scanStates.size(); ++i)
		{
			ScanState state = scanStates.get(i);
			if (state.phase == Phase.start)
			{
				unvisited.add(state);
			}
		}
		return unvisited;
	}

	/**
	 Removes a decoded region's scan states from the pending candidates list.

	 @param pending The pending scan states list to modify.
	 @param region The decoded region whose states should be removed.
	 */
	protected static void removeRegion(List<ScanState> pending,
		RegionCandidate region)
	{
		// Only left-side states are removed, so right-side states of a decoded region can still be
		// swept later.
		for (int i = 0; i < region.leftSide.size(); ++i)
		{
			ScanState state = region.leftSide.get(i).candidate;
			pending.remove(state);
		}
	}

	/**
	 Collects all scan states from region candidates into a flat list.

	 @param regions List of region candidates.
	 @return Flat list of scan states from all regions.
	 */
	protected static List<ScanState> collectCandidates(
		List<RegionCandidate> regions)
	{
		List<ScanState> candidates = new ArrayList<ScanState>();
		for (int i = 0; i < regions.size(); ++i)
		{
			RegionCandidate region = regions.get(i);

			for (int j = 0; j < region.leftSide.size(); ++j)
			{
				ScanState state = region.leftSide.get(j).candidate;
				candidates.add(state);
			}
			for (int j = 0; j < region.rightSide.size(); ++j)
			{
				ScanState state = region.rightSide.get(j).candidate;
				candidates.add(state);
			}
		}
		return candidates;
	}

	/**
	 Decodes barcode candidates from detected regions and scan states.
	 Uses the configured options to decide which phases to execute.

	 @param binary The binarized bit matrix for fallback scanning.
	 @param options Decoding options controlling which phases to run.
	 @param scanStates Scan states to sweep.
	 @param regions Detected region candidates.
	 @param cancelToken A cancellation token.
	 @return List of successfully decoded results.
	 */
	protected static List<ScanResult> decodeCandidates(BitMatrix binary,
		DecodeOptions options, List<ScanState> scanStates, List<RegionCandidate> regions,
		CancelToken cancelToken)
	{
		List<ScanResult> results = new ArrayList<ScanResult>();

		cancelToken.checkCancelled(true);

		List<ScanState> unvisited = filterStartPatterns(scanStates);

		// Each region gets up to three attempts: the default locate, locateDefault, and, if
		// enabled, weighted decoding on a fresh locate.
		if (options.regionsFirst)
		{
			for (int i = 0; i < regions.size(); ++i)
			{
				cancelToken.checkCancelled(true);

				RegionCandidate region = regions.get(i);

				LocatorResult location = BarcodeLocator.locate(binary, region, cancelToken);
				ScanResult result = decodeSingle(location, true, cancelToken);

				if (result == null)
				{
					LocatorResult defaultLocation = BarcodeLocator
						.locateDefault(binary, region, cancelToken);
					result = decodeSingle(defaultLocation, true, cancelToken);
				}

				if (result == null && options.weightedFallback)
				{
					location = BarcodeLocator.locate(binary, region, cancelToken);
					result = decodeWeighted(location, true, cancelToken);
				}

				if (result != null)
				{
					results.add(result);
					removeRegion(unvisited, region);
				}
			}
		}

		if (options.sweepStates)
		{
			for (int i = 0; i < unvisited.size(); ++i)
			{
				cancelToken.checkCancelled(true);

				ScanState state = unvisited.get(i);
				// Checked again because a state's phase may have changed since filterStartPatterns
				// ran.
				if (state.phase == Phase.start)
				{
					LocatorResult location = PatternLocator.locate(binary, state, scanStates,
						cancelToken);

					ScanResult result;
					if (null != location)
					{
						result = decodeSingle(location, false, cancelToken);

						if (result == null && options.weightedFallback)
						{
							result = decodeWeighted(location, false, cancelToken);
						}

						if (result != null)
						{
							// Marks results found by sweeping single scan states rather than whole
							// regions.
							result.fromSubregion = true;
							results.add(result);
						}
					}
				}
			}
		}

		return results;
	}

	/**
	 First barcode detection method: brute-force scan columns on full image,
	 cluster, and group regions.

	 @param binary The binarized bit matrix.
	 @param options Decoding options.
	 @return List of decoded results.
	 */
	public static List<ScanResult> decodeFirstMethod(BitMatrix binary,
		DecodeOptions options)
	{
		options.cancelToken.checkCancelled(true);

		List<Bar> bars;
		List<ScanState> components;
		List<RegionCandidate> regions;
		List<ScanResult> regionResults;

		try
		{
			// a. Находим состояния сканирования, соответствующие паттернам кода
			bars = PatternScanner.scanRowsForward(binary, 1, 0, 0,
				options.cancelToken);

			// d. Попробуем найти кандидатов регионов напрямую
			options.cancelToken.checkCancelled(true);
			regions = BarcodeRegionDetector.detectRegions(bars, binary,
				options.cancelToken);

			// Clustering, skew correction and edge filtering run only when direct region detection
			// finds nothing.
			if (regions.size() <= 0)
			{
				// e. Кластеризуем компоненты для получения кандидатов регионов
				options.cancelToken.checkCancelled(true);
				components = ComponentClusterer.findGroups(bars,
					options.cancelToken);

				// f. Корректируем перекос компонентов
				options.cancelToken.checkCancelled(true);
				SkewCorrector.estimateSkewAll(components, binary, options.cancelToken);

				// g. Отфильтровываем ложные детали на краях компонентов
				options.cancelToken.checkCancelled(true);
				EdgeFilter.filter(components, binary, options.cancelToken);

				// h. Собираем компоненты в регионы
				options.cancelToken.checkCancelled(true);
				regions = RegionGrouper.buildGroups(components, options.cancelToken);
			}
			else
			{
				options.cancelToken.checkCancelled(true);
				// In this branch the states to sweep are the ones from the detected regions, not
				// every scanned state.
				components = collectCandidates(regions);
			}

			// Попытка декодирования для каждого региона
			options.cancelToken.checkCancelled(true);
			regionResults = decodeCandidates(binary, options, components,
				regions, options.cancelToken);
		}
		catch (RuntimeException ex)
		{
			regionResults = new ArrayList<ScanResult>();
		}

		options.cancelToken.checkCancelled(true);
		return regionResults;
	}

	/**
	 Second barcode detection method: scan all directions (forward + reverse),
	 cluster, and group by direction.

	 @param binary The binarized bit matrix.
	 @param options Decoding options.
	 @return List of decoded results.
	 */
	public static List<ScanResult> decodeSecondMethod(BitMatrix binary,
		DecodeOptions options)
	{
		options.cancelToken.checkCancelled(true);

		List<Bar> bars;
		List<ScanState> components;
		List<RegionCandidate> regions;
		List<ScanResult> regionResults;

		try
		{
			// a. Находим состояния сканирования, соответствующие паттернам кода
			bars = PatternScanner.scanAllDirections(binary, 1, 0, 0,
				options.cancelToken);

			// c. Кластеризуем компоненты для получения кандидатов регионов
			options.cancelToken.checkCancelled(true);
			components = ComponentClusterer.findGroups(bars, options.cancelToken);

			// d. Корректируем перекос компонентов
			options.cancelToken.checkCancelled(true);
			SkewCorrector.estimateSkewAll(components, binary, options.cancelToken);

			// e. Отфильтровываем ложные детали на краях компонентов
			options.cancelToken.checkCancelled(true);
			EdgeFilter.filter(components, binary, options.cancelToken);

			// f. Собираем компоненты в регионы
			options.cancelToken.checkCancelled(true);
			regions = RegionGrouper.buildGroups(components, options.cancelToken);

			// Попытка декодирования для каждого региона
			options.cancelToken.checkCancelled(true);
			regionResults = decodeCandidates(binary, options, components,
				regions, options.cancelToken);
		}
		catch (RuntimeException ex)
		{
			regionResults = new ArrayList<ScanResult>();
		}

		options.cancelToken.checkCancelled(true);
		return regionResults;
	}

	/**
	 Main barcode decoding orchestrator. Runs both detection methods
	 and returns all decoded results (deduplicated).

	 Detection pipeline:
	 <list type="bullet">
	 <item><b>Step 1</b> -- Check the cancel token</item>
	 <item><b>Step 2</b> -- Run the first detection method (forward scan)</item>
	 <item><b>Step 3</b> -- If no first-pass results and fallback enabled, run second method</item>
	 <item><b>Step 4</b> -- Remove duplicate results</item>
	 </list>

	 @param binaryImage  PDF417 bitmap in binary format.
	 @param options  decoding options.
	 @return A list of decoded barcodes.
	 */
	public static List<ScanResult> decodeAll(BitMatrix binaryImage,
		DecodeOptions options)
	{
		// Шаг 1: Проверяем токен отмены
		options.cancelToken.checkCancelled(true);

		// Шаг 2: Пытаемся декодировать используя первый метод детекции
		List<ScanResult> results = decodeFirstMethod(binaryImage, options);

		// Шаг 3: Если нет результатов первого прохода и включён fallback, пытаемся второй метод
		options.cancelToken.checkCancelled(true);

		// The second method runs only when the first produced no first-pass result; its output
		// then replaces the first method's results entirely.
		if (!hasFirstPassResult(results) && options.fallbackEnabled)
		{
			results = decodeSecondMethod(binaryImage, options);
		}

		// Шаг 4: Удаляем дублирующиеся результаты
		options.cancelToken.checkCancelled(true);
		List<ScanResult> filtered = removeDuplicates(results);
		options.cancelToken.checkCancelled(true);
		return filtered;
	}
}
