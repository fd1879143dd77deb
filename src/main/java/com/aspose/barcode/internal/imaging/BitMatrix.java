package com.aspose.barcode.internal.imaging;

/// <summary>
/// An 8-bit one-channel image, row-major: 0 is dark, 0xFF is light.
/// </summary>
public class BitMatrix {
    public int width;
    public int height;
    public byte[] data;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        // Java zero-fills the array, so a new matrix is all dark.
        this.data = new byte[width * height];
    }

    public BitMatrix(int width, int height, byte fill) {
        this(width, height);
        java.util.Arrays.fill(data, fill);
    }

    public BitMatrix(BitMatrix source) {
        this(source.width, source.height);
        // Copies the pixels, so the new matrix shares no data with source.
        System.arraycopy(source.data, 0, data, 0, data.length);
    }

    /// <summary>
    /// The pixel at column x, row y, as 0..255.
    /// </summary>
    public int get(int x, int y) {
        // The mask turns the signed byte into 0..255: (byte) 0xFF reads as 255, not -1.
        return data[y * width + x] & 0xFF;
    }
}
