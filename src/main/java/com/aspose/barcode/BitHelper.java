package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ObjectList;

/// <summary>
/// Bits of numbers, most significant bit first.
/// </summary>
public final class BitHelper {
    private BitHelper() {
    }

    /// <summary>
    /// The lowest count bits of value, one 0 or 1 per entry, most significant first.
    /// </summary>
    public static byte[] toBits(int value, int count) {
        byte[] bits = new byte[count];
        for (int i = 0; i < count; i++) {
            // Moves the wanted bit to position 0. For example, value 5 with count 4 gives 0,1,0,1.
            bits[i] = (byte) ((value >> (count - 1 - i)) & 1);
        }
        return bits;
    }

    /// <summary>
    /// Groups the bits into words of bitsPerWord bits, most significant first.
    /// </summary>
    public static ObjectList<Integer> toCodewords(byte[] bits, int bitsPerWord) {
        // bitsPerWord must be above zero, or this division throws.
        ObjectList<Integer> words = new ObjectList<Integer>(bits.length / bitsPerWord);
        // Trailing bits that do not fill a whole word are dropped.
        for (int i = 0; i + bitsPerWord <= bits.length; i += bitsPerWord) {
            int word = 0;
            for (int j = 0; j < bitsPerWord; j++) {
                // For example, bits 1,1,0 with 3 per word give the word 6.
                word = (word << 1) | bits[i + j];
            }
            words.addItem(Integer.valueOf(word));
        }
        return words;
    }
}
