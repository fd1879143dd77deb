package com.aspose.barcode.internal.binarization;

/// <summary>
/// Tells blank lines from lines that may hold bars.
/// </summary>
public class RowFilter {
    /// <summary>
    /// A line of one colour only holds no bars.
    /// </summary>
    public boolean isRejected(byte[] row) {
        // Each byte is compared with the first; an empty or one-byte row counts as rejected.
        for (int i = 1; i < row.length; i++) {
            if (row[i] != row[0]) {
                return false;
            }
        }
        return true;
    }
}
