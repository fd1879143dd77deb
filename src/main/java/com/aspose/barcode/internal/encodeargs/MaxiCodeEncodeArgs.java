package com.aspose.barcode.internal.encodeargs;

/// <summary>
/// Settings of the MaxiCode encoder.
/// </summary>
public class MaxiCodeEncodeArgs extends EncodeArgs {
    private final int mode;

    /// <param name="mode">MaxiCode encode mode, 2 to 6</param>
    public MaxiCodeEncodeArgs(int mode) {
        // Stored without a range check, so the caller must keep mode within 2 to 6.
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
