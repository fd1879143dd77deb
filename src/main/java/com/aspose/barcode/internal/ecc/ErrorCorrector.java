package com.aspose.barcode.internal.ecc;

/**
 Corrects a received block of codewords whose last codewords are error correction codewords.
 */
public interface ErrorCorrector
{
	/**
	 @return The corrected copy of received, or null when it cannot be corrected.
	 */
	int[] correct(int[] received, int ecCount);

	/**
	 Corrects with the first ecUsed check values, then accepts the result only when all ecTotal
	 check values are zero.

	 @return The corrected copy of received, or null when it cannot be corrected.
	 */
	int[] correctRecheck(int[] received, int ecUsed, int ecTotal);
}
