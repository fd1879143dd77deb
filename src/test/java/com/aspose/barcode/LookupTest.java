/*
 * Checks the name and value lookups of the symbol enums in both directions, the exception message
 * for an unknown value or name, and EnumHelper's reflective lookups on ECIEncodings.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.internal.lang.EnumHelper;
import org.junit.Test;

public class LookupTest {
    @Test
    public void codabarSymbolNamesAndValues() {
        // Codabar symbols are keyed by character codes: 65 is 'A' and 68 is 'D'.
        assertEquals("A", CodabarSymbol.getCodabarSymbolName((short) 65));
        assertEquals(68, CodabarSymbol.getCodabarSymbolValue("D"));
        // 69 has no symbol name, and the message quotes the refused value.
        assertEquals("Passed incorrect value \"69\"",
                assertThrows(IllegalArgumentException.class, () -> CodabarSymbol.getCodabarSymbolName((short) 69)).getMessage());
        // Lower-case "a" is refused, so the name lookup is case-sensitive.
        assertEquals("Passed incorrect value \"a\"",
                assertThrows(IllegalArgumentException.class, () -> CodabarSymbol.getCodabarSymbolValue("a")).getMessage());
    }

    @Test
    public void aztecSymbolModeNamesAndValues() {
        assertEquals("COMPACT", AztecSymbolMode.getAztecSymbolModeName(1));
        assertEquals(3, AztecSymbolMode.getAztecSymbolModeValue("RUNE"));
        assertThrows(IllegalArgumentException.class, () -> AztecSymbolMode.getAztecSymbolModeName(4));
    }

    @Test
    public void eciEncodingsResolveWithoutLoadingTheClassFirst() {
        assertEquals(ECIEncodings.UTF8, EnumHelper.getValue(ECIEncodings.class, "UTF8"));
        assertEquals("Shift_JIS", EnumHelper.getName(ECIEncodings.class, ECIEncodings.Shift_JIS));
        // isDefined is false for the integers 14 and 19, which no constant in the class uses.
        assertFalse(EnumHelper.isDefined(ECIEncodings.class, 14));
        assertFalse(EnumHelper.isDefined(ECIEncodings.class, 19));
        assertTrue(EnumHelper.isDefined(ECIEncodings.class, ECIEncodings.ISO_8859_1));
    }
}
