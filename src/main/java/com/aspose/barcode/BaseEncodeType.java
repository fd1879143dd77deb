/*
 * Holds a barcode type as an index, a name and a classification, and gives it value equality on
 * index plus name. The static parse and tryParse methods hand name lookup to EncodeTypes, passing
 * a one-element array whose slot receives the found type. getString renders the index and name in
 * the invariant culture as "Index:{0}; Name:{1}".
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.NumberUtils;

@com.aspose.barcode.internal.annotations.ClassMarker
public class BaseEncodeType {
    private short typeIndex;
    private String typeName;
    private final BarcodeClassifications classification;

    protected BaseEncodeType(short typeIndex, String typeName, BarcodeClassifications classification) {
        this.typeIndex = typeIndex;
        this.typeName = typeName;
        this.classification = classification;
    }

    @Deprecated
    protected BaseEncodeType(short typeIndex, String typeName, int classification) {
        // The int is used as an ordinal into BarcodeClassifications.values(), so it must lie from
        // 0 to the constant count minus one, or an ArrayIndexOutOfBoundsException is thrown.
        this(typeIndex, typeName, BarcodeClassifications.values()[classification]);
    }

    private BaseEncodeType() {
        this.classification = BarcodeClassifications.NONE;
    }

    public short getTypeIndex() {
        return this.typeIndex;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public BarcodeClassifications getClassification() {
        return this.classification;
    }

    @Override
    public String toString() {
        return this.typeName;
    }

    public String getString() {
        return com.aspose.barcode.internal.lang.StringHelper.format(com.aspose.barcode.internal.locale.CultureInfo.getInvariantCulture(), "Index:{0}; Name:{1}", new Object[]{this.typeIndex, this.typeName});
    }

    public static String getString(BaseEncodeType instance) {
        if (instance != null) {
            return instance.getString();
        } else {
            return com.aspose.barcode.internal.lang.StringHelper.EMPTY;
        }
    }

    public static boolean tryParse(String parsingType, BaseEncodeType[] result) {
        // EncodeTypes.parse is tried first, and EncodeTypes.tryParse runs only when parse returns
        // false; both write into result[0].
        if (EncodeTypes.parse(parsingType, result)) {
            return true;
        } else {
            return EncodeTypes.tryParse(parsingType, result);
        }
    }

    public static boolean tryParse(String parsingType, SymbologyEncodeType[] result) {
        BaseEncodeType[] types = new BaseEncodeType[]{null};
        boolean parsed = EncodeTypes.tryParse(parsingType, types);
        // The cast throws ClassCastException when the found type is not a SymbologyEncodeType,
        // while a null slot stays null.
        result[0] = (SymbologyEncodeType) types[0];
        return parsed;
    }

    public boolean equals(BaseEncodeType other) {
        return other != null ? this.getTypeIndex() == other.getTypeIndex() && com.aspose.barcode.internal.lang.StringHelper.areEqual(this.getTypeName(), other.getTypeName()) : false;
    }

    @Override
    public boolean equals(Object obj) {
        // A non-BaseEncodeType argument becomes null through as, which makes the result false.
        return this.equals(NumberUtils.as(obj, BaseEncodeType.class));
    }

    @Override
    public int hashCode() {
        // XORs the index, the constant 37 and the name's hash, so two instances equal under
        // equals, with the same index and name, get the same hash.
        return this.getTypeIndex() ^ 37 ^ this.getTypeName().hashCode();
    }

    public static BaseEncodeType parse(String stringEncodeType) {
        BaseEncodeType[] result = new BaseEncodeType[]{null};
        // The boolean from parse is ignored; result[0] starts as null, so whatever parse leaves
        // there, possibly null, is returned.
        EncodeTypes.parse(stringEncodeType, result);
        return result[0];
    }
}
