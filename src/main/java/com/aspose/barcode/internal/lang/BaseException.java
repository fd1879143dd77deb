package com.aspose.barcode.internal.lang;

/// <summary>
/// Base of the library's exceptions (the .NET System.Exception); unchecked.
/// </summary>
public class BaseException extends RuntimeException {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    /**
     * innerException becomes the cause that getCause returns and stack traces print.
     */
    public BaseException(String message, Exception innerException) {
        super(message, innerException);
    }
}
