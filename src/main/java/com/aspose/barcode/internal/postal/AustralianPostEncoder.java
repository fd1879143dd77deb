/*
 * Checks that a 29-character Australia Post eParcel string has the expected fixed-width fields and
 * throws BarCodeException naming the first bad field. When every check passes, it shows the
 * 16-character article number as display text and hands the whole string to the inherited linear
 * encoding. encode calls validateBarcode first, so setDisplayText and super.encode run only for
 * input that passed every check.
 */
package com.aspose.barcode.internal.postal;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnvironmentHelper;
import com.aspose.barcode.StringValidator;
import com.aspose.barcode.internal.encodeargs.EncodeArgs;
import com.aspose.barcode.internal.lang.StringHelper;

/// <summary>
/// Encodes Australia Post eParcel barcodes
/// </summary>
public class AustralianPostEncoder extends LinearBaseEncoder {
    /**
     * Field layout text placed in front of every validation message; the widths it lists add up to
     * the 29 characters that validateBarcode requires.
     */
    private static final String description =
        "\r\n    Australia Post ID / RSD Trigger: 3-digit which must be always '997'." +
        "\r\n    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services." +
        "\r\n    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code." +
        "\r\n    Eye-readable Article No. (16-chars):" +
        "\r\n        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs." +
        "\r\n        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required." +
        "\r\n        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20)." +
        "\r\n        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'." +
        "\r\n        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment." +
        "\r\n        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID." +
        "\r\n    Available character: 1-digit which must be always '0'" +
        "\r\n    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";

    /// <summary>
    /// Create and initializes an object for encoding
    /// </summary>
    /// <param name="settings">EncodeArgs</param>
    public AustralianPostEncoder(EncodeArgs settings) {
        super(settings);
    }

    /// <summary>
    /// Validates the eParcel barcode, sets the article id text and encodes the barcode.
    /// </summary>
    /// <param name="barcode">29-character eParcel barcode.</param>
    /// <returns>Encoded barcode</returns>
    @Override
    public String encode(String barcode) {
        validateBarcode(barcode);

        // Takes 16 characters starting at offset 8, from the merchant location through the check
        // digit; for example 99701601ABC123456701022503000 gives the display text AP Article ID:
        // ABC1234567010225.
        setDisplayText(StringHelper.concatStrings(new String[]{"AP Article ID: ", StringHelper.substring(barcode, 8, 16)}));

        // All 29 characters are encoded, including the trigger, application ID, product code and
        // postcode, not only the article number shown as text.
        return super.encode(barcode);
    }

    /**
     * Throws on the first field that breaks its rule and returns normally otherwise; it changes
     * neither the barcode nor any state.
     */
    private void validateBarcode(String barcode) {
        // Built before any check so each exception carries it; with the {1}{2}{2}{0} pattern
        // below, the message reads as this text, two line breaks, then the field-specific
        // sentence.
        String err_msg = StringHelper.format("AustralianPost eParcel barcode generation error: {0}", new Object[] { description });
        String nl = EnvironmentHelper.newLine();

        // Checked before the slicing below because the fixed offsets and lengths used there reach
        // index 28.
        if (barcode.length() != 29) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Barcode length is incorrect.", err_msg, nl}));
        }

        // Each call takes a start index and a length; the eleven slices are contiguous and cover
        // indices 0 to 28 exactly once.
        String APIDRSDTrigger = StringHelper.substring(barcode, 0, 3);
        String RSDApplicationID = StringHelper.substring(barcode, 3, 3);
        String ProductCode = StringHelper.substring(barcode, 6, 2);
        String MerchantLocationID = StringHelper.substring(barcode, 8, 3);
        String ConsignmentSuffix = StringHelper.substring(barcode, 11, 7);
        String ArticleSuffix = StringHelper.substring(barcode, 18, 2);
        String ServiceCode = StringHelper.substring(barcode, 20, 2);
        String LastArticleIndicator = StringHelper.substring(barcode, 22, 1);
        String CheckDigit = StringHelper.substring(barcode, 23, 1);
        String AvailableCharacter = StringHelper.substring(barcode, 24, 1);
        String DestinationPostcode = StringHelper.substring(barcode, 25, 4);

        // Two fields are fixed literals rather than character classes: the trigger must equal 997
        // and, further down, the available character must equal 0.
        if (!"997".equals(APIDRSDTrigger)) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Australia Post ID / RSD Trigger is incorrect.", err_msg, nl }));
        }
        // Checks run in slice order, so when several fields are bad only the first one is
        // reported.
        if (!StringValidator.isNumeric(RSDApplicationID) | RSDApplicationID.length() != 3) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"RSD Application ID is incorrect.", err_msg, nl }));
        }
        if (!StringValidator.isNumeric(ProductCode) | ProductCode.length() != 2) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Product Code is incorrect.", err_msg, nl }));
        }
        // Merchant Location ID is the only field allowed letters, matching the 3-alphanumeric
        // identifier in the description; for example ABC passes.
        if (!StringValidator.isAlphanumeric(MerchantLocationID, true) | MerchantLocationID.length() != 3) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Merchant Location ID is incorrect.", err_msg, nl }));
        }
        if (!StringValidator.isNumeric(ConsignmentSuffix) | ConsignmentSuffix.length() != 7) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Consignment Suffix is incorrect.", err_msg, nl }));
        }
        if (!StringValidator.isNumeric(ArticleSuffix) | ArticleSuffix.length() != 2) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Article Suffix is incorrect.", err_msg, nl }));
        }
        if (!StringValidator.isNumeric(ServiceCode) | ServiceCode.length() != 2) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Service Code is incorrect.", err_msg, nl }));
        }
        if (!StringValidator.isNumeric(LastArticleIndicator) | LastArticleIndicator.length() != 1) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Last Article Indicator is incorrect.", err_msg, nl }));
        }
        // The check digit only has to be a single numeric character; its value is not recomputed
        // from the other characters here.
        if (!StringValidator.isNumeric(CheckDigit) | CheckDigit.length() != 1) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Human readable check digit is incorrect.", err_msg, nl }));
        }
        if (!"0".equals(AvailableCharacter)) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Available character is incorrect.", err_msg, nl }));
        }
        // Postcode is the last check; when it passes, the method returns and encode goes on with
        // the unchanged string.
        if (!StringValidator.isNumeric(DestinationPostcode) | DestinationPostcode.length() != 4) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Destination postcode is incorrect.", err_msg, nl }));
        }
    }
}
