package com.aspose.barcode.internal.io;

import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

/// <summary>
/// Checks of file names.
/// </summary>
public final class FileNames {
	private FileNames() {
	}

	/// <summary>
	/// True when the name is a syntactically valid path on this platform; whether the file exists is not checked.
	/// </summary>
	public static boolean isValid(String fileName) {
		try {
			// Paths.get throws NullPointerException for a null name, which is not caught here.
			Paths.get(fileName);
			return true;
		} catch (InvalidPathException ex) {
			return false;
		}
	}
}
