package com.aspose.barcode.internal.text;

import java.nio.charset.Charset;

/// <summary>
/// A character encoding, as .NET's Encoding.
/// </summary>
public final class Encoding {
	private final Charset charset;

	private Encoding(Charset charset) {
		this.charset = charset;
	}

	public static Encoding fromCharset(Charset charset) {
		// Checked here, so a null charset fails at creation and not at the first getString.
		if (charset == null) throw new NullPointerException("charset");
		return new Encoding(charset);
	}

	/// <summary>
	/// Decodes the bytes into text.
	/// </summary>
	public String getString(byte[] bytes) {
		// Malformed bytes become the charset's replacement character instead of throwing.
		return new String(bytes, charset);
	}
}
