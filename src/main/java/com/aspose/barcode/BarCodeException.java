/*
 * Barcode exception built on BaseException, created empty, with a message, or with a message and a
 * wrapped cause.
 */
package com.aspose.barcode;

public class BarCodeException extends com.aspose.barcode.internal.lang.BaseException {
    public BarCodeException() {
    }

    public BarCodeException(String message) {
        super(message);
    }

    public BarCodeException(String message, Exception innerException) {
        super(message, innerException);
    }
}
