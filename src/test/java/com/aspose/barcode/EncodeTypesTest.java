/*
 * Checks the symbology constants through reflection, parsing and equality. One test walks every
 * public static field, one contrasts the exact parse with the case-insensitive tryParse, and one
 * covers getString, equals and hashCode.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class EncodeTypesTest {
    @Test
    public void everyConstantParsesBackFromItsName() throws Exception {
        Set<Short> indexes = new HashSet<>();
        for (Field field : EncodeTypes.class.getFields()) {
            // getFields also returns public instance fields, and only static ones can be read with
            // a null target.
            if (!Modifier.isStatic(field.getModifiers()))
                continue;
            BaseEncodeType type = (BaseEncodeType) field.get(null);
            // Set.add returns false on a repeat, so the test fails as soon as two constants share
            // a type index.
            assertTrue(indexes.add(type.getTypeIndex()));
            assertSame(type, BaseEncodeType.parse(type.getTypeName()));
            assertNotEquals(BarcodeClassifications.NONE, type.getClassification());
        }
        assertEquals(66, indexes.size());
    }

    @Test
    public void parseIsExactAndTryParseIgnoresCase() {
        assertNull(BaseEncodeType.parse("code128"));
        // One-element arrays serve as out parameters that tryParse writes its result into.
        BaseEncodeType[] result = {null};
        assertTrue(BaseEncodeType.tryParse("code128", result));
        assertSame(EncodeTypes.CODE_128, result[0]);
        SymbologyEncodeType[] symbology = {null};
        assertFalse(BaseEncodeType.tryParse("NoSuchCode", symbology));
        assertNull(symbology[0]);
    }

    @Test
    public void stringEqualityAndHash() {
        BaseEncodeType type = EncodeTypes.CODE_128;
        assertEquals("Index:5; Name:Code128", type.getString());
        assertEquals("", BaseEncodeType.getString(null));
        BaseEncodeType same = new SymbologyEncodeType(type.getTypeIndex(), "Code128", BarcodeClassifications.TYPE_1D);
        // The cast makes the call resolve to equals(Object), the overload that collections use.
        assertTrue(type.equals((Object) same));
        assertEquals(type.hashCode(), same.hashCode());
        // The same index with another name is not equal, so equality compares the name as well.
        assertFalse(type.equals(new SymbologyEncodeType(type.getTypeIndex(), "Other", BarcodeClassifications.TYPE_1D)));
        assertFalse(type.equals("Code128"));
    }
}
