package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.annotations.ClassMarker;
import com.aspose.barcode.internal.conversion.NumberUtils;

/// <summary>
/// Base class of DecodeType
/// </summary>
@ClassMarker
public abstract class BaseDecodeType {
	/// <summary>
	/// Constructor
	/// </summary>
	BaseDecodeType() {
	}

	/// <summary>
	/// Return true if current decodeType contains any of decodeTypes as its sub
	/// </summary>
	/// <param name="decodeTypes">subs of decodeType</param>
	/// <returns>true if contains, else false</returns>
	public abstract boolean containsAny(BaseDecodeType... decodeTypes);

	/// <summary>
	/// Is current decode type equals with another
	/// </summary>
	/// <param name="obj"> another</param>
	/// <returns>true if equals, else is not equals</returns>
	public boolean equals(SingleDecodeType obj) {
		// True only when this object is itself a SingleDecodeType, and the decision is then left
		// to obj.equals.
		return (obj != null) && NumberUtils.is(this, SingleDecodeType.class) && obj.equals(this);
	}

	/// <summary>
	/// Is current decode type equals with another
	/// </summary>
	/// <param name="obj">another</param>
	/// <returns>true if equals, else is not equals</returns>
	public boolean equals(MultyDecodeType obj) {
		return (obj != null) && NumberUtils.is(this, MultyDecodeType.class) && obj.equals(this);
	}

	/// <summary>
	/// Is current decode type equals with another
	/// </summary>
	/// <param name="obj"> another</param>
	/// <returns>true if equals, else is not equals</returns>
	public boolean equals(BaseDecodeType obj) {
		// Dispatches on the runtime type of obj; null and any other subclass give false.
		if (NumberUtils.is(obj, SingleDecodeType.class))
			return this.equals(NumberUtils.as(obj, SingleDecodeType.class));

		if (NumberUtils.is(obj, MultyDecodeType.class))
			return this.equals(NumberUtils.as(obj, MultyDecodeType.class));

		return false;
	}

	/// <summary>
	/// Is current decodeType equals with another
	/// </summary>
	/// <param name="obj">another</param>
	/// <returns>true if equals, else is not equals</returns>
	@Override
	public boolean equals(Object obj) {
		// Any non-BaseDecodeType object is converted to null here and so compares unequal.
		return this.equals(NumberUtils.as(obj, BaseDecodeType.class));
	}

	/// <summary>
	/// HashCode for decodeType
	/// </summary>
	/// <returns>integer</returns>
	@Override
	public int hashCode() {
		// Based on the identity hash of Object, so two instances that are equal by equals() can
		// still get different hash codes.
		return super.hashCode() ^ 0x35;
	}

	/// <summary>
	/// Try parse string to decodeType.
	/// If it can not, than return null.
	/// </summary>
	/// <param name="parsingType">String to parse</param>
	/// <returns></returns>
	public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
		return DecodeType.tryParseSingleDecodeType(parsingType);
	}

	/// <summary>
	/// Try parse string to decodeType.
	/// If it can not, than return null.
	/// </summary>
	/// <param name="parsingType">String to parse</param>
	/// <returns></returns>
	public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
		return DecodeType.tryParseMultyDecodeType(parsingType);
	}

	/// <summary>
	/// Try parse string to decodeType.
	/// Falls back to a multiple decode type when the single parse gives NONE.
	/// </summary>
	/// <param name="parsingType">String to parse</param>
	/// <returns></returns>
	public static BaseDecodeType tryParseBaseDecodeType(String parsingType) {
		// Single parsing is tried first; the multiple-type parse is used only when that gives NONE
		// and returns a non-null result, otherwise NONE is returned.
		BaseDecodeType returnType = DecodeType.parse(parsingType);
		if (returnType.equals(DecodeType.NONE)) {
			MultyDecodeType multiType = DecodeType.tryParseMultyDecodeType(parsingType);
			if (multiType != null)
				returnType = multiType;
		}
		return returnType;
	}
}
