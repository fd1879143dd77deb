/*
 * Defines four Codabar symbols A to D as short constants equal to their ASCII codes 65 to 68. A
 * static block registers them with EnumHelper, and two static helpers convert between a code and
 * its name. Unknown input to either helper ends in IllegalArgumentException.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.NumberUtils;

/**
 * Provides different symbols for codabar barcode
 */
public final class CodabarSymbol {
    /**
     * Uppercase symbol A
     */
    public static final short A = 65;
    /**
     * Uppercase symbol B
     */
    public static final short B = 66;
    /**
     * Uppercase symbol C
     */
    public static final short C = 67;
    /**
     * Uppercase symbol D
     */
    public static final short D = 68;

    /**
     * The private constructor leaves only the constants and static helpers in use.
     */
    private CodabarSymbol() {
    }

    static {
        com.aspose.barcode.internal.lang.EnumHelper.register(new com.aspose.barcode.internal.lang.EnumHelper.EnumInfo(CodabarSymbol.class, Short.class) {{
            addMember("A", CodabarSymbol.A);
            addMember("B", CodabarSymbol.B);
            addMember("C", CodabarSymbol.C);
            addMember("D", CodabarSymbol.D);
        }});
    }

    public static String getCodabarSymbolName(short codabarSymbol) {
        // A code such as 69 is not registered, so it raises IllegalArgumentException with the
        // value quoted and never reaches getName.
        if (com.aspose.barcode.internal.lang.EnumHelper.isDefined(NumberUtils.toType(CodabarSymbol.class), codabarSymbol)) {
            return com.aspose.barcode.internal.lang.EnumHelper.getName(CodabarSymbol.class, codabarSymbol);
        } else {
            throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        }
    }

    public static short getCodabarSymbolValue(String codabarSymbol) {
        try {
            // The looked-up value is narrowed through int to short; 65 to 68 fit unchanged. An
            // ArgumentException from the lookup becomes an IllegalArgumentException quoting the
            // name, and any other exception keeps only its message.
            return (short) (int) com.aspose.barcode.internal.lang.EnumHelper.getValue(CodabarSymbol.class, codabarSymbol);
        } catch (com.aspose.barcode.internal.lang.ArgumentException ex) {
            throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }
}
