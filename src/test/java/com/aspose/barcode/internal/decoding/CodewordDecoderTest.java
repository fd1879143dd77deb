package com.aspose.barcode.internal.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

// Codeword sequences are those of zint PDF417 symbols (data and EC codewords, row indicators left out).
public class CodewordDecoderTest {
    private final CodewordDecoder decoder = new CodewordDecoder();

    private String decode(int... codewords) {
        List<Integer> list = new ArrayList<Integer>();
        for (int c : codewords) {
            list.add(c);
        }
        List<Integer> data = decoder.decode(list);
        if (data == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int value : data) {
            text.append((char) value);
        }
        return text.toString();
    }

    @Test
    public void decodesTextSubModesAndNumericCompaction() {
        assertEquals("Mixed case, punct: a+b=c {ok}; digits 12345678901234567890 end",
                decode(42, 387, 263, 123, 782, 18, 148, 416, 825, 613, 79, 854, 807, 28, 627, 58, 717, 86,
                        896, 430, 865, 810, 897, 783, 246, 259, 566, 902, 211, 358, 354, 304, 269, 753, 190,
                        900, 807, 133, 119, 900, 900, 900, 622, 223));
        assertEquals(0, decoder.errorCount());
    }

    @Test
    public void decodesByteCompactionAndByteShift() {
        // 901: one group of five codewords for six bytes, then five single bytes
        assertEquals("\u00c7\u0051\u0024\u0047\u00e3\u0040\u0043\u0000\u0002\u006b\u006e",
                decode(13, 901, 334, 19, 78, 877, 108, 67, 0, 2, 107, 110, 900, 121, 695, 24, 617, 429, 151,
                        511, 626));
        // 924: two groups
        assertEquals("\u0054\u0055\u0094\u00a0\u0065\u0068\u005d\u0064\u00c4\u0098\u000b\u00b8",
                decode(13, 924, 141, 296, 812, 858, 832, 156, 460, 538, 701, 676, 900, 102, 894, 53, 338, 115,
                        223, 637, 818));
        // 913 in text mode
        assertEquals("\u0082", decode(4, 913, 130, 900, 675, 278, 30, 94, 652, 80, 252, 864));
        // zint "Aus K\u00f6ln": a punctuation shift pads "K" before 913 and ends there
        assertEquals("Aus K\u00f6ln", decode(8, 27, 618, 807, 329, 913, 246, 343));
    }

    @Test
    public void readsTheMacroControlBlock() {
        // zint --structapp=3,3,4567: last of three segments (index 2), file ID 456 007
        assertEquals("Macro part",
                decode(17, 387, 2, 524, 795, 17, 599, 928, 111, 102, 456, 7, 923, 1, 111, 103, 922, 602, 70, 1, 560));
        assertEquals(2, decoder.segmentIndex());
        assertEquals("456007", decoder.fileId());
        assertEquals(3, decoder.segmentCount());
        assertEquals(CodewordDecoder.MACRO | CodewordDecoder.LAST_SEGMENT, decoder.flags());
    }

    @Test
    public void keepsEciDesignatorsInTheRawText() {
        // zint --eci=26 "Grüße €": the bytes are UTF-8
        assertEquals("Gr\u00c3\u00bc\u00c3\u009fe \u00e2\u0082\u00ac",
                decode(16, 927, 26, 901, 119, 661, 576, 235, 307, 101, 32, 226, 130, 172, 900, 900, 875, 672,
                        860, 119, 360, 578, 143, 204));
        assertEquals("\\000026Gr\u00c3\u00bc\u00c3\u009fe \u00e2\u0082\u00ac", decoder.rawText());
        assertEquals(CodewordDecoder.ECI, decoder.flags());
    }

    @Test
    public void refusesABadLengthAndCountsReservedCodewords() {
        assertNull(decode(9, 1, 2));
        assertNull(decode(0, 1, 2));
        assertEquals("ABB", decode(4, 1, 905, 1 * 30 + 29));
        assertEquals(1, decoder.errorCount());
    }
}
