package com.aspose.barcode.internal.postal;

import com.aspose.barcode.internal.encodeargs.EncodeArgs;

/// <summary>
/// Base of the encoders: text in, the symbol's modules out as text.
/// </summary>
public abstract class BaseEncoder {
    /// <summary>
    /// Create and initializes an object for encoding
    /// </summary>
    /// <param name="settings">Encoding settings; each encoder reads its own.</param>
    protected BaseEncoder(EncodeArgs settings) {
    }

    /// <summary>
    /// Encodes the text.
    /// </summary>
    /// <returns>The modules, one character each: '^' dark, ',' light.</returns>
    public abstract String encode(String data);
}
