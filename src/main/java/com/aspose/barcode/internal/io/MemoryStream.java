package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.system.IDisposable;

import java.io.ByteArrayOutputStream;

/// <summary>
/// A stream held in memory, as .NET's MemoryStream.
/// </summary>
public class MemoryStream extends ByteArrayOutputStream implements IDisposable {
	public void dispose() {
		// Clears the contents but keeps the buffer, so the stream stays usable afterwards.
		reset();
	}
}
