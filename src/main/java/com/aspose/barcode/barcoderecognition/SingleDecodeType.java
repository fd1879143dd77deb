package com.aspose.barcode.barcoderecognition;

/// <summary>
/// One symbology to read; the constants are in DecodeType.
/// </summary>
public class SingleDecodeType extends BaseDecodeType {
	private final short typeIndex;
	private final String typeName;

	SingleDecodeType(short typeIndex, String typeName) {
		this.typeIndex = typeIndex;
		this.typeName = typeName;
	}

	public String getTypeName() {
		return this.typeName;
	}

	/// <summary>
	/// True when a given type is this type, or a given multiple type holds it.
	/// </summary>
	@Override
	public boolean containsAny(BaseDecodeType... decodeTypes) {
		for (BaseDecodeType type : decodeTypes) {
			// A multiple type counts when it holds this type. A single type counts only by equals.
			if (this.equals(type) || (type instanceof MultyDecodeType && type.containsAny(this)))
				return true;
		}
		return false;
	}

	@Override
	public boolean equals(SingleDecodeType obj) {
		// Both index and name must match.
		return obj != null && this.typeIndex == obj.typeIndex && this.typeName.equals(obj.typeName);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal types hash alike.
		return this.typeIndex ^ this.typeName.hashCode();
	}

	@Override
	public String toString() {
		// The name is what DecodeType.parse accepts, so toString output parses back to the same
		// type.
		return this.typeName;
	}
}
