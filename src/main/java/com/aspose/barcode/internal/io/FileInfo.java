package com.aspose.barcode.internal.io;

import java.io.File;

/// <summary>
/// A file on disk, as .NET's FileInfo.
/// </summary>
public class FileInfo {
	private final File file;

	public FileInfo(String fileName) {
		file = new File(fileName);
	}

	/// <summary>
	/// Size of the file in bytes; 0 when it does not exist.
	/// </summary>
	public long length() {
		// Also returns 0 on an I/O error; the value is unspecified when the name denotes a
		// directory.
		return file.length();
	}
}
