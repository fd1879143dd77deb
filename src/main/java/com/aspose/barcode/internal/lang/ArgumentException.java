package com.aspose.barcode.internal.lang;

/// <summary>
/// Thrown when an argument is not valid (the .NET ArgumentException).
/// </summary>
public class ArgumentException extends BaseException {
    /**
     * Unchecked through BaseException, so callers are not forced to catch it.
     */
    public ArgumentException(String message) {
        super(message);
    }
}
