/*
 * Defines four Aztec symbol modes, each holding an int code from 0 to 3. The codes are registered
 * in a static block with EnumHelper so the two deprecated static helpers can convert between a
 * code and its constant name. Both helpers report lookup failures as IllegalArgumentException.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.NumberUtils;

public enum AztecSymbolMode {

    AUTO(0),

    COMPACT(1),

    FULL_RANGE(2),

    RUNE(3);

    private final int value;

    AztecSymbolMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    static {
        // Registers the constants with EnumHelper, as CodabarSymbol does, for the lookups below.
        com.aspose.barcode.internal.lang.EnumHelper.register(new com.aspose.barcode.internal.lang.EnumHelper.EnumInfo(AztecSymbolMode.class, Integer.class) {{
            for (AztecSymbolMode mode : AztecSymbolMode.values()) {
                addMember(mode.name(), mode.getValue());
            }
        }});
    }

    @Deprecated
    public static String getAztecSymbolModeName(int aztecSymbolMode) {
        // The code is checked against the registered members first, so an undefined code such as 7
        // raises IllegalArgumentException with the value quoted and never reaches getName.
        if (com.aspose.barcode.internal.lang.EnumHelper.isDefined(NumberUtils.toType(AztecSymbolMode.class), aztecSymbolMode)) {
            return com.aspose.barcode.internal.lang.EnumHelper.getName(AztecSymbolMode.class, aztecSymbolMode);
        } else {
            throw new IllegalArgumentException("Passed incorrect value \"" + aztecSymbolMode + "\"");
        }
    }

    @Deprecated
    public static int getAztecSymbolModeValue(String aztecSymbolMode) {
        try {
            // The looked-up value is narrowed through int to short and then widened back to int,
            // which leaves codes 0 to 3 unchanged. An ArgumentException from the lookup is
            // rethrown with the name quoted, and any other exception keeps only its message.
            return (short) (int) com.aspose.barcode.internal.lang.EnumHelper.getValue(AztecSymbolMode.class, aztecSymbolMode);
        } catch (com.aspose.barcode.internal.lang.ArgumentException ex) {
            throw new IllegalArgumentException("Passed incorrect value \"" + aztecSymbolMode + "\"");
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }
}
