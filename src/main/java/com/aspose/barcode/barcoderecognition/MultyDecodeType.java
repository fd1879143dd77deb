package com.aspose.barcode.barcoderecognition;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/// <summary>
/// Several decode types read together.
/// </summary>
public class MultyDecodeType extends BaseDecodeType {
	private final Set<BaseDecodeType> types;

	public MultyDecodeType(BaseDecodeType... types) {
		// The set drops duplicates and ignores the order given.
		this.types = new HashSet<>(Arrays.asList(types));
	}

	/// <summary>
	/// True when one of the members contains one of the given types.
	/// </summary>
	@Override
	public boolean containsAny(BaseDecodeType... decodeTypes) {
		for (BaseDecodeType type : this.types) {
			// Null members are skipped rather than dereferenced.
			if (type != null && type.containsAny(decodeTypes))
				return true;
		}
		return false;
	}

	/// <summary>
	/// Equal when both hold the same set of types.
	/// </summary>
	@Override
	public boolean equals(MultyDecodeType obj) {
		// Set equality: (A,B) equals (B,A,A).
		return obj != null && this.types.equals(obj.types);
	}

	@Override
	public int hashCode() {
		// Built from the same set as equals, so equal objects hash alike.
		return this.types.hashCode();
	}
}
