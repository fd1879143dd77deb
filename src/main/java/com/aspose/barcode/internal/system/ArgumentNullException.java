package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.lang.ArgumentException;

/// <summary>
/// Thrown when a required argument is null (the .NET ArgumentNullException).
/// </summary>
public class ArgumentNullException extends ArgumentException {
	/// <param name="paramName">name of the null parameter</param>
	public ArgumentNullException(String paramName) {
		// The message follows the .NET layout, with the parameter name on its own line.
		super("Value cannot be null.\nParameter name: " + paramName);
	}
}
