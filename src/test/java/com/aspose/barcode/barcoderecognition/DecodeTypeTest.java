/*
 * Checks how decode types compare, overlap and parse. A SingleDecodeType built from (short) 0 and
 * "PDF417" equals the PDF417 constant. ALL_SUPPORTED_TYPES equals a multiple type built from the
 * two PDF417 constants. containsAny is true when either side holds a member of the other. Unknown
 * names parse to NONE or to null.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DecodeTypeTest {
    @Test
    public void equalityDoesNotRecurse() {
        BaseDecodeType pdf = DecodeType.PDF417;
        assertTrue(pdf.equals(new SingleDecodeType((short) 0, "PDF417")));
        assertFalse(pdf.equals((Object) DecodeType.MACRO_PDF417));
        assertFalse(pdf.equals(DecodeType.ALL_SUPPORTED_TYPES));
        assertFalse(pdf.equals("PDF417"));
        // A multiple type built from both single constants matches ALL_SUPPORTED_TYPES and hashes
        // alike; one holding PDF417 alone does not.
        MultyDecodeType both = new MultyDecodeType(DecodeType.MACRO_PDF417, DecodeType.PDF417);
        assertTrue(DecodeType.ALL_SUPPORTED_TYPES.equals((Object) both));
        assertEquals(DecodeType.ALL_SUPPORTED_TYPES.hashCode(), both.hashCode());
        assertFalse(both.equals(new MultyDecodeType(DecodeType.PDF417)));
    }

    @Test
    public void containsAny() {
        assertTrue(DecodeType.ALL_SUPPORTED_TYPES.containsAny(DecodeType.NONE, DecodeType.MACRO_PDF417));
        // PDF417 is found even with ALL_SUPPORTED_TYPES nested inside another multiple type.
        assertTrue(DecodeType.PDF417.containsAny(new MultyDecodeType(DecodeType.NONE, DecodeType.ALL_SUPPORTED_TYPES)));
        assertFalse(DecodeType.NONE.containsAny(DecodeType.ALL_SUPPORTED_TYPES));
        // An empty multiple type holds nothing, so it overlaps nothing.
        assertFalse(new MultyDecodeType().containsAny(DecodeType.PDF417));
    }

    @Test
    public void parsing() {
        assertSame(DecodeType.PDF417, DecodeType.parse("PDF417"));
        // parse falls back to NONE for an unknown name, while tryParseSingleDecodeType gives null;
        // tryParseMultyDecodeType also refuses a single type's name.
        assertSame(DecodeType.NONE, DecodeType.parse("QR"));
        assertNull(BaseDecodeType.tryParseSingleDecodeType("QR"));
        assertNull(BaseDecodeType.tryParseMultyDecodeType("PDF417"));
        assertSame(DecodeType.MACRO_PDF417, BaseDecodeType.tryParseBaseDecodeType("MACRO_PDF417"));
        assertSame(DecodeType.ALL_SUPPORTED_TYPES, BaseDecodeType.tryParseBaseDecodeType("ALL_SUPPORTED_TYPES"));
        assertSame(DecodeType.NONE, BaseDecodeType.tryParseBaseDecodeType("QR"));
    }
}
