package com.aspose.barcode.internal.encodeargs;

/// <summary>
/// Settings of an encoder.
/// </summary>
public class EncodeArgs {
}
