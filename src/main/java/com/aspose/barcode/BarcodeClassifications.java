package com.aspose.barcode;

/**
 * Kind of a symbology. BaseEncodeType indexes values() by the legacy int code, so the order is
 * that code.
 */
public enum BarcodeClassifications {
    /**
     * Do not reorder or insert values: a value's position is its int code.
     */
    NONE,
    TYPE_1D,
    TYPE_2D,
    POSTAL,
    DATABAR,
    COUPON
}
