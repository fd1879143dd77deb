/*
 * Builds the registry of encodable symbologies. Each public constant is created by add, which
 * wraps a fixed type index, a type name and a classification in a SymbologyEncodeType and appends
 * it to the shared types list in declaration order. parse and tryParse both hand off to find,
 * which walks that list and writes the first type whose name matches into result[0]; they differ
 * only in whether letter case must match. The list is filled during class initialization, and
 * afterwards only find reads it.
 */
package com.aspose.barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * The symbologies that can be encoded, one constant each, numbered in the order PresetFactory
 * names them; Code128 and Codabar swap places so that Code128 is 5, as BaseEncodeType.getString's
 * example gives it.
 */
public final class EncodeTypes {
    /**
     * This must stay above the constants. Static fields initialize in textual order, so if this
     * list came after them, the first add would run while types is still null and class
     * initialization would fail with a NullPointerException. The list keeps each constant in
     * declaration order, which is not the same as the order of the type indexes.
     */
    private static final List<SymbologyEncodeType> types = new ArrayList<>();

    public static final SymbologyEncodeType AUSTRALIA_POST = add(0, "AustraliaPost", BarcodeClassifications.POSTAL);
    public static final SymbologyEncodeType CODE_39_STANDARD = add(1, "Code39Standard", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType CODE_39_EXTENDED = add(2, "Code39Extended", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType CODE_93_STANDARD = add(3, "Code93Standard", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType CODE_93_EXTENDED = add(4, "Code93Extended", BarcodeClassifications.TYPE_1D);
    /**
     * These three are declared Codabar, Code11, Code128, but their indexes are 7, 6, 5. In the
     * types list Codabar therefore sits at position 5 and Code128 at position 7, so never use a
     * type index as a position in that list.
     */
    public static final SymbologyEncodeType CODABAR = add(7, "Codabar", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType CODE_11 = add(6, "Code11", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType CODE_128 = add(5, "Code128", BarcodeClassifications.TYPE_1D);
    /**
     * From here on, each index again equals the constant's position in the list, up to 65 for
     * UpcaGs1DatabarCoupon.
     */
    public static final SymbologyEncodeType GS_1_CODE_128 = add(8, "GS1Code128", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType EAN_13 = add(9, "EAN13", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType EAN_8 = add(10, "EAN8", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType INTERLEAVED_2_OF_5 = add(11, "Interleaved2of5", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType ITALIAN_POST_25 = add(12, "ItalianPost25", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType ISBN = add(13, "ISBN", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType ISMN = add(14, "ISMN", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType ISSN = add(15, "ISSN", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType ITF_14 = add(16, "ITF14", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType ITF_6 = add(17, "ITF6", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType PDF_417 = add(18, "Pdf417", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType MACRO_PDF_417 = add(19, "MacroPdf417", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType MICRO_PDF_417 = add(20, "MicroPdf417", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType MATRIX_2_OF_5 = add(21, "Matrix2of5", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType DATA_LOGIC_2_OF_5 = add(22, "DataLogic2of5", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType MSI = add(23, "MSI", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType ONE_CODE = add(24, "OneCode", BarcodeClassifications.POSTAL);
    public static final SymbologyEncodeType OPC = add(25, "OPC", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType PHARMACODE = add(26, "PharmaCode", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType PLANET = add(27, "Planet", BarcodeClassifications.POSTAL);
    public static final SymbologyEncodeType POSTNET = add(28, "Postnet", BarcodeClassifications.POSTAL);
    public static final SymbologyEncodeType DUTCH_KIX = add(29, "DutchKIX", BarcodeClassifications.POSTAL);
    public static final SymbologyEncodeType AUSTRALIAN_POSTE_PARCEL = add(30, "AustralianPosteParcel", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType PZN = add(31, "PZN", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType RM_4_SCC = add(32, "RM4SCC", BarcodeClassifications.POSTAL);
    public static final SymbologyEncodeType SCC_14 = add(33, "SCC14", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType SSCC_18 = add(34, "SSCC18", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType STANDARD_2_OF_5 = add(35, "Standard2of5", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType SWISS_POST_PARCEL = add(36, "SwissPostParcel", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType UPCA = add(37, "UPCA", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType UPCE = add(38, "UPCE", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType SINGAPORE_POST = add(39, "SingaporePost", BarcodeClassifications.POSTAL);
    public static final SymbologyEncodeType DEUTSCHE_POST_IDENTCODE = add(40, "DeutschePostIdentcode", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType DEUTSCHE_POST_LEITCODE = add(41, "DeutschePostLeitcode", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType IATA_2_OF_5 = add(42, "IATA2of5", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType VIN = add(43, "VIN", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType EAN_14 = add(44, "EAN14", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType PATCH_CODE = add(45, "PatchCode", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType DATABAR_OMNI_DIRECTIONAL = add(46, "DatabarOmniDirectional", BarcodeClassifications.DATABAR);
    public static final SymbologyEncodeType DATABAR_TRUNCATED = add(47, "DatabarTruncated", BarcodeClassifications.DATABAR);
    public static final SymbologyEncodeType DATABAR_LIMITED = add(48, "DatabarLimited", BarcodeClassifications.DATABAR);
    public static final SymbologyEncodeType DATABAR_EXPANDED = add(49, "DatabarExpanded", BarcodeClassifications.DATABAR);
    public static final SymbologyEncodeType DATABAR_STACKED = add(50, "DatabarStacked", BarcodeClassifications.DATABAR);
    public static final SymbologyEncodeType DATABAR_EXPANDED_STACKED = add(51, "DatabarExpandedStacked", BarcodeClassifications.DATABAR);
    public static final SymbologyEncodeType DATABAR_STACKED_OMNI_DIRECTIONAL = add(52, "DatabarStackedOmniDirectional", BarcodeClassifications.DATABAR);
    public static final SymbologyEncodeType AZTEC = add(53, "Aztec", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType DATA_MATRIX = add(54, "DataMatrix", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType QR = add(55, "QR", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType GS_1_QR = add(56, "GS1QR", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType GS_1_DATA_MATRIX = add(57, "GS1DataMatrix", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType CODE_32 = add(58, "Code32", BarcodeClassifications.TYPE_1D);
    public static final SymbologyEncodeType CODE_16_K = add(59, "Code16K", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType CODABLOCK_F = add(60, "CodablockF", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType GS_1_CODABLOCK_F = add(61, "GS1CodablockF", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType DOT_CODE = add(62, "DotCode", BarcodeClassifications.TYPE_2D);
    public static final SymbologyEncodeType MAXI_CODE = add(63, "MaxiCode", BarcodeClassifications.TYPE_2D);
    /**
     * These two coupon types are the only ones classified COUPON.
     */
    public static final SymbologyEncodeType UPCA_GS_1_CODE_128_COUPON = add(64, "UpcaGs1Code128Coupon", BarcodeClassifications.COUPON);
    public static final SymbologyEncodeType UPCA_GS_1_DATABAR_COUPON = add(65, "UpcaGs1DatabarCoupon", BarcodeClassifications.COUPON);

    private EncodeTypes() {
    }

    /**
     * Called once per constant from the static initializers. The int index is narrowed to short,
     * which loses nothing for the values 0 to 65 used here. The returned object is the same one
     * appended to types, so the public constant and the list entry are identical, and find hands
     * out the constant itself.
     */
    private static SymbologyEncodeType add(int typeIndex, String typeName, BarcodeClassifications classification) {
        SymbologyEncodeType type = new SymbologyEncodeType((short) typeIndex, typeName, classification);
        types.add(type);
        return type;
    }

    /**
     * Finds the type whose name is exactly parsingType; result[0] is null when there is none.
     */
    public static boolean parse(String parsingType, BaseEncodeType[] result) {
        // The match is exact and case-sensitive. parse("Code128", r) returns true with r[0] ==
        // CODE_128, while parse("code128", r) returns false and leaves r[0] null.
        return find(parsingType, false, result);
    }

    /**
     * As parse, but the letter case of the name may differ.
     */
    public static boolean tryParse(String parsingType, BaseEncodeType[] result) {
        // tryParse("code128", r) returns true with r[0] == CODE_128, because equalsIgnoreCase
        // treats "c" and "C" as equal.
        return find(parsingType, true, result);
    }

    private static boolean find(String name, boolean ignoreCase, BaseEncodeType[] result) {
        // Cleared first so that result[0] is null after every failed lookup rather than holding a
        // value from an earlier call. result must therefore be a non-null array with at least one
        // element, or this line throws.
        result[0] = null;
        // A linear scan in declaration order that returns at the first match. The names passed to
        // add are all distinct, even ignoring case, so which match comes first never changes the
        // result. A null name matches nothing, because equals and equalsIgnoreCase return false
        // for null.
        for (SymbologyEncodeType type : types) {
            if (ignoreCase ? type.getTypeName().equalsIgnoreCase(name) : type.getTypeName().equals(name)) {
                result[0] = type;
                return true;
            }
        }
        // Reached when no name matches, including for an empty name; result[0] stays null from the
        // clearing above.
        return false;
    }
}
