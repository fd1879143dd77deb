package com.aspose.barcode.internal.reedsolomon;

/**
 The fields in use by the PDF417 decoder.
 */
public final class GaloisFields
{
	/**
	 * Built once at class load. Its tables are filled in the constructor and only read afterwards.
	 */
	private static final GaloisField pdf417 = new GaloisField(929, 3);

	private GaloisFields()
	{
	}

	/**
	 GF(929) of PDF417, primitive element 3.
	 */
	public static GaloisField pdf417Field()
	{
		return pdf417;
	}
}
