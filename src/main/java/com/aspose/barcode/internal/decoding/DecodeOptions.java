package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.threading.CancelToken;

/**
 Settings of one {@link BarcodeDecoder#decodeAll} run; every pass is on by default.
 */
public class DecodeOptions
{
	/**
	 * Each options object gets its own token unless another is assigned before the run.
	 */
	public CancelToken cancelToken = new CancelToken();
	/** Decode the regions found from start and stop patterns. */
	public boolean regionsFirst = true;
	/** Sweep the pattern clusters one by one. */
	public boolean sweepStates = true;
	/** Retry a failed candidate with the quality-weighted decode. */
	public boolean weightedFallback = true;
	/** Scan all directions when the first method finds nothing. */
	public boolean fallbackEnabled = true;
}
