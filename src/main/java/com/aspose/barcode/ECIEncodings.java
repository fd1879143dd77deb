package com.aspose.barcode;

/**
 * Provides different encodings supported by ECI encodings for QR barcode
 */

public final class ECIEncodings {

    /**
     * Provide ISO_8859_1 encoding
     */
    public static final int ISO_8859_1 = 3;
    /**

     Provide ISO_8859_2 encoding
     */
    public static final int ISO_8859_2 = 4;
    /**

     Provide ISO_8859_3 encoding
     */
    public static final int ISO_8859_3 = 5;
    /**

     Provide ISO_8859_4 encoding
     */
    public static final int ISO_8859_4 = 6;
    /**

     Provide ISO_8859_5 encoding
     */
    public static final int ISO_8859_5 = 7;
    /**

     Provide ISO_8859_6 encoding
     */
    public static final int ISO_8859_6 = 8;
    /**

     Provide ISO_8859_7 encoding
     */
    public static final int ISO_8859_7 = 9;
    /**

     Provide ISO_8859_8 encoding
     */
    public static final int ISO_8859_8 = 10;
    /**

     Provide ISO_8859_9 encoding
     */
    public static final int ISO_8859_9 = 11;
    /**

     Provide ISO_8859_10 encoding
     */
    public static final int ISO_8859_10 = 12;
    /**

     Provide ISO_8859_11 encoding
     */
    public static final int ISO_8859_11 = 13;
    /**

     Provide ISO_8859_13 encoding
     */
    public static final int ISO_8859_13 = 15;
    /**

     Provide ISO_8859_14 encoding
     */
    public static final int ISO_8859_14 = 16;
    /**

     Provide ISO_8859_15 encoding
     */
    public static final int ISO_8859_15 = 17;
    /**

     Provide ISO_8859_16 encoding
     */
    public static final int ISO_8859_16 = 18;
    /**

     Provide ShiftJIS encoding
     */
    public static final int Shift_JIS = 20;
    /**

     Provide Win1250 encoding
     */
    public static final int Win1250 = 21;
    /**

     Provide Win1251 encoding
     */
    public static final int Win1251 = 22;
    /**

     Provide Win1252 encoding
     */
    public static final int Win1252 = 23;
    /**

     Provide Win1256 encoding
     */
    public static final int Win1256 = 24;
    /**

     Provide UTF16BE encoding
     */
    public static final int UTF16BE = 25;
    /**

     Provide UTF8 encoding
     */
    public static final int UTF8 = 26;
    /**

     Provide USASCII encoding
     */
    public static final int US_ASCII = 27;
    /**

     Provide Big5 encoding
     */
    public static final int Big5 = 28;
    /**

     Provide GB18030 encoding
     */
    public static final int GB18030 = 29;
    /**

     Provide EUCKR encoding
     */
    public static final int EUC_KR = 30;

    /**
     * Holds only constants and is never instantiated.
     */
    private ECIEncodings() {
    }

    static {
        // Registers every constant under its field name, so names here must match the field
        // spellings exactly, including mixed forms such as "Shift_JIS" and "Win1250"; a constant
        // added above without a matching addMember line is invisible to EnumHelper lookups. The
        // codes are not contiguous: there is no entry for 14 or 19, so a lookup of either finds
        // nothing. Each value must stay unique, because a duplicate would make the reverse lookup
        // from value to name ambiguous. Registration happens in the static initialiser, so it only
        // takes effect once this class has been loaded.
        com.aspose.barcode.internal.lang.EnumHelper.register(new com.aspose.barcode.internal.lang.EnumHelper.EnumInfo(ECIEncodings.class, Integer.class) {{
            addMember("ISO_8859_1", ECIEncodings.ISO_8859_1);
            addMember("ISO_8859_2", ECIEncodings.ISO_8859_2);
            addMember("ISO_8859_3", ECIEncodings.ISO_8859_3);
            addMember("ISO_8859_4", ECIEncodings.ISO_8859_4);
            addMember("ISO_8859_5", ECIEncodings.ISO_8859_5);
            addMember("ISO_8859_6", ECIEncodings.ISO_8859_6);
            addMember("ISO_8859_7", ECIEncodings.ISO_8859_7);
            addMember("ISO_8859_8", ECIEncodings.ISO_8859_8);
            addMember("ISO_8859_9", ECIEncodings.ISO_8859_9);
            addMember("ISO_8859_10", ECIEncodings.ISO_8859_10);
            addMember("ISO_8859_11", ECIEncodings.ISO_8859_11);
            addMember("ISO_8859_13", ECIEncodings.ISO_8859_13);
            addMember("ISO_8859_14", ECIEncodings.ISO_8859_14);
            addMember("ISO_8859_15", ECIEncodings.ISO_8859_15);
            addMember("ISO_8859_16", ECIEncodings.ISO_8859_16);
            addMember("Shift_JIS", ECIEncodings.Shift_JIS);
            addMember("Win1250", ECIEncodings.Win1250);
            addMember("Win1251", ECIEncodings.Win1251);
            addMember("Win1252", ECIEncodings.Win1252);
            addMember("Win1256", ECIEncodings.Win1256);
            addMember("UTF16BE", ECIEncodings.UTF16BE);
            addMember("UTF8", ECIEncodings.UTF8);
            addMember("US_ASCII", ECIEncodings.US_ASCII);
            addMember("Big5", ECIEncodings.Big5);
            addMember("GB18030", ECIEncodings.GB18030);
            addMember("EUC_KR", ECIEncodings.EUC_KR);

        }});
    }
}
