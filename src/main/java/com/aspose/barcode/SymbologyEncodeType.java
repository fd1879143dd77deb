package com.aspose.barcode;

/**
 * A symbology that can be encoded; the constants are in EncodeTypes.
 */
public class SymbologyEncodeType extends BaseEncodeType {
    /**
     * Package-private: only classes in this package, such as EncodeTypes, can create types.
     */
    SymbologyEncodeType(short typeIndex, String typeName, BarcodeClassifications classification) {
        super(typeIndex, typeName, classification);
    }
}
