/*
 * Maps a symbology to the ParametersInitializer that fills a BarcodeParameters object with its
 * sample defaults. createPreset is a single linear chain of equals tests against EncodeTypes
 * constants, and the first match returns a newly constructed preset. Callers therefore get a fresh
 * object on each call, and nothing is cached or shared between them. Many of the presets extend
 * another preset and call super.apply first, so one symbology's settings are layered over
 * another's. A type with no branch ends in a BarCodeException rather than a default preset.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.lang.StringHelper;

public class PresetFactory {

    /**
     * The type must be non-null, because every test calls type.equals on it. Each constant is
     * named in only one branch. This mapping, not a preset's class name, decides which defaults a
     * type receives; for example, EAN_13 receives UpcPreset. To support a new symbology, add a
     * branch before the final else.
     */
    public static ParametersInitializer createPreset(BaseEncodeType type) {
        if (type.equals(EncodeTypes.AUSTRALIA_POST)) {
            // AUSTRALIA_POST gets BasePreset itself, the class that PlanetPreset, Rm4SccPreset and
            // SingaporePostPreset extend, so it receives their shared base without any added size
            // or text.
            return new BasePreset();
        } else if (type.equals(EncodeTypes.CODE_39_STANDARD)) {
            return new Wide384AltPreset();
        } else if (type.equals(EncodeTypes.CODE_39_EXTENDED)) {
            return new Wide384Preset();
        } else if (type.equals(EncodeTypes.CODE_93_STANDARD)) {
            return new Width254AltPreset();
        } else if (type.equals(EncodeTypes.CODE_93_EXTENDED)) {
            return new Width254Preset();
        } else if (type.equals(EncodeTypes.CODABAR)) {
            return new CodabarPreset();
        } else if (type.equals(EncodeTypes.CODE_11)) {
            return new Code11Preset2();
        } else if (type.equals(EncodeTypes.CODE_128)) {
            return new MonospaceTextPreset();
        } else if (type.equals(EncodeTypes.GS_1_CODE_128)) {
            return new Gs1128Preset();
        } else if (type.equals(EncodeTypes.EAN_13)) {
            return new UpcPreset();
        } else if (type.equals(EncodeTypes.EAN_8)) {
            return new UpcSupplementPreset();
        } else if (type.equals(EncodeTypes.INTERLEAVED_2_OF_5) || type.equals(EncodeTypes.ITALIAN_POST_25)) {
            // Two types share this branch and so the same defaults: changing Code128Preset changes
            // both INTERLEAVED_2_OF_5 and ITALIAN_POST_25.
            return new Code128Preset();
        } else if (type.equals(EncodeTypes.ISBN)) {
            return new Isbn13Preset();
        } else if (type.equals(EncodeTypes.ISMN)) {
            return new Ismn13Preset();
        } else if (type.equals(EncodeTypes.ISSN)) {
            return new Issn13Preset();
        } else if (type.equals(EncodeTypes.ITF_14)) {
            return new ItfPreset();
        } else if (type.equals(EncodeTypes.ITF_6)) {
            return new Itf6Preset();
        } else if (type.equals(EncodeTypes.PDF_417) || type.equals(EncodeTypes.MACRO_PDF_417)) {
            // PDF_417 and MACRO_PDF_417 share Pdf417Preset2, while MICRO_PDF_417 in the next
            // branch gets a separate preset.
            return new Pdf417Preset2();
        } else if (type.equals(EncodeTypes.MICRO_PDF_417)) {
            return new Pdf417Preset();
        } else if (type.equals(EncodeTypes.MATRIX_2_OF_5)) {
            return new Code11Preset();
        } else if (type.equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
            return new Width218Preset();
        } else if (type.equals(EncodeTypes.MSI)) {
            return new Code93Preset();
        } else if (type.equals(EncodeTypes.ONE_CODE)) {
            return new Code25Preset();
        } else if (type.equals(EncodeTypes.OPC)) {
            return new Ean8Preset();
        } else if (type.equals(EncodeTypes.PHARMACODE)) {
            return new PharmacodePreset();
        } else if (type.equals(EncodeTypes.PLANET) || type.equals(EncodeTypes.POSTNET)) {
            // PLANET and POSTNET both get PlanetPreset, so they share the same 226 by 45 pixel
            // size.
            return new PlanetPreset();
        } else if (type.equals(EncodeTypes.DUTCH_KIX)) {
            return new ExtendedBasePreset();
        } else if (type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            return new AustralianPosteParcelPreset();
        } else if (type.equals(EncodeTypes.PZN)) {
            return new PznPreset();
        } else if (type.equals(EncodeTypes.RM_4_SCC)) {
            return new Rm4SccPreset();
        } else if (type.equals(EncodeTypes.SCC_14)) {
            // SCC_14's preset extends the SSCC_18 preset returned just below. An edit to
            // Sscc18Preset also reaches SCC_14 unless Scc14Preset sets that value again.
            return new Scc14Preset();
        } else if (type.equals(EncodeTypes.SSCC_18)) {
            return new Sscc18Preset();
        } else if (type.equals(EncodeTypes.STANDARD_2_OF_5)) {
            return new Standard2Of5Preset();
        } else if (type.equals(EncodeTypes.SWISS_POST_PARCEL)) {
            return new SwissPostParcelPreset();
        } else if (type.equals(EncodeTypes.UPCA)) {
            // UPCA's preset is the parent of both coupon presets at the end of this chain, so its
            // size and label settings flow into both coupon types.
            return new UpcaPreset();
        } else if (type.equals(EncodeTypes.UPCE)) {
            return new UpcePreset();
        } else if (type.equals(EncodeTypes.SINGAPORE_POST)) {
            return new SingaporePostPreset();
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            return new ElevenDigitPreset();
        } else if (type.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return new ThirteenDigitPreset();
        } else if (type.equals(EncodeTypes.IATA_2_OF_5)) {
            return new WideGs1Preset();
        } else if (type.equals(EncodeTypes.VIN)) {
            return new VinPreset();
        } else if (type.equals(EncodeTypes.EAN_14)) {
            return new Gs1Preset();
        } else if (type.equals(EncodeTypes.PATCH_CODE)) {
            return new PatchCodePreset();
        } else if (type.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) {
            return new Gs1Width192Preset();
        } else if (type.equals(EncodeTypes.DATABAR_TRUNCATED)) {
            return new Gs1Width192AltPreset();
        } else if (type.equals(EncodeTypes.DATABAR_LIMITED)) {
            return new Gs1CompactPreset();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED)) {
            return new Gs1Width266Preset();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED)) {
            return new Gs1ShortPreset();
        } else if (type.equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            return new DataBarAspect34Preset();
        } else if (type.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            return new DataBarAspect33Preset();
        } else if (type.equals(EncodeTypes.AZTEC)) {
            // AZTEC and QR presets both extend TwoDimensionalPreset, which sets the nine aspect
            // ratios before each adds its own image size.
            return new AztecPreset();
        } else if (type.equals(EncodeTypes.DATA_MATRIX)) {
            return new SmallBarcodePreset();
        } else if (type.equals(EncodeTypes.QR)) {
            return new QrPreset();
        } else if (type.equals(EncodeTypes.GS_1_DATA_MATRIX)) {
            return new SmallGs1Preset();
        } else if (type.equals(EncodeTypes.GS_1_QR)) {
            return new CompactGs1Preset();
        } else if (type.equals(EncodeTypes.CODE_32)) {
            return new EightDigitPreset();
        } else if (type.equals(EncodeTypes.CODE_16_K)) {
            return new Code16KPreset();
        } else if (type.equals(EncodeTypes.CODABLOCK_F)) {
            return new CodablockFPreset();
        } else if (type.equals(EncodeTypes.GS_1_CODABLOCK_F)) {
            return new Gs1ExpandedPreset();
        } else if (type.equals(EncodeTypes.DOT_CODE)) {
            return new XDimensionPreset();
        } else if (type.equals(EncodeTypes.MAXI_CODE)) {
            return new MaxiCodePreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            return new UpcaGs1Code128CouponPreset();
        } else if (type.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            return new UpcaGs1DatabarCouponPreset();
        } else {
            // Reached for any type without a branch, including a constant added to EncodeTypes but
            // not listed here. The type name fills the {0} placeholder in the message.
            throw new BarCodeException(StringHelper.format("Symbology {0} is not supported", new Object[]{type.getTypeName()}));
        }
    }
}
