package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.lang.BaseException;

/// <summary>
/// This exception is thrown when bar code recognition fails.
/// </summary>
public class BarCodeRecognitionException extends BaseException {

	/// <summary>
	/// Initializes a new instance of the <see cref="BarCodeRecognitionException" /> class with a specified error message.
	/// </summary>
	/// <param name="message">The message that describes the error.</param>
	public BarCodeRecognitionException(String message) {
		// Passes the message unchanged to the base exception.
		super(message);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="BarCodeRecognitionException" /> class with a specified error message 
	/// and a reference to the inner exception that is the cause of this exception.
	/// </summary>
	/// <param name="message">The error message that explains the reason for the exception.</param>
	/// <param name="innerException">The exception that is the cause of the current exception, 
	/// or a null reference if no inner exception is specified.</param>
	public BarCodeRecognitionException(String message, Exception innerException) {
		// innerException may be null when there is no underlying cause.
		super(message, innerException);
	}
}
