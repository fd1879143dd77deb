/*
 * Turns input text into a MaxiCode symbol drawn as characters. encode checks the mode and builds
 * 94 data codewords, or 78 in mode 5: either the mode codeword plus text (modes 4 to 6), or a
 * 60-bit primary message from postal code, country code and service class plus secondary text
 * (modes 2 and 3). Reed-Solomon check codewords are added to the first 10 codewords and, in two
 * interleaved halves, to the rest, giving 144 codewords. These are expanded to 6 bits each and
 * placed through MaxiCodeModuleMap into row strings.
 */
package com.aspose.barcode.internal.postal;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BitHelper;
import com.aspose.barcode.StringValidator;
import com.aspose.barcode.internal.conversion.Converter;
import com.aspose.barcode.internal.encodeargs.MaxiCodeEncodeArgs;
import com.aspose.barcode.internal.maxicode.MaxiCodeTextEncoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.symbol.MaxiCodeModuleMap;
import com.aspose.barcode.internal.system.ArrayHelper;
import com.aspose.barcode.internal.system.IntHelper;
import com.aspose.barcode.internal.lang.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

/// <summary>
/// Encode in MaxiCode standard
/// </summary>
public class MaxiCodeEncoder extends BaseEncoder {
    /**
     * Read once from the settings; besides choosing the branch in encode, it sets the secondary
     * capacity (mode 5 gives 68 data and 56 check codewords, other modes 84 and 40) and the mode
     * bits of the primary message.
     */
    private final int mode;

    /// <summary>
    /// Create and initializes an object for encoding
    /// </summary>
    /// <param name="settings">MaxiCode encoding settings</param>
    public MaxiCodeEncoder(MaxiCodeEncodeArgs settings) {
        super(settings);
        mode = settings.getMode();
    }

    /// <summary>
    /// Encode in MaxiCode.
    /// </summary>
    /// <param name="data">Text to encode. In modes 2 and 3 it holds the postal code, the country code
    /// and the class of service, each followed by GS (ASCII 29), then the secondary message.
    /// It may start with a 9-character header beginning with "[)>" RS "01" GS, which is kept
    /// at the start of the secondary message.</param>
    /// <returns>String format of MaxiCode.
    /// Each '^' is a dark module and each ',' a light one, '@' stands at row 16, column 14,
    /// every odd row starts with ':' and every row ends with ';'.</returns>
    @Override
    public String encode(String data) {
        // Checked before any codeword is built, so an out-of-range mode never reaches the capacity
        // choices, which single out only mode 5.
        if (mode < 2 || mode > 6) {
            throw new BarCodeException("Incorrect mode. MaxiCode encode mode must be from 2 to 6.");
        }

        com.aspose.barcode.internal.collections.ObjectList<Integer> codewords = new com.aspose.barcode.internal.collections.ObjectList<Integer>();
        if (mode >= 4 && mode <= 6) {
            // In modes 4 to 6 the first codeword is the mode number itself, for example 4,
            // followed by the text codewords and padding; addPrimaryEcc then protects this
            // codeword and the next nine.
            codewords.addItem(Integer.valueOf(mode));
            padCodewords(codewords, encodeTextSegments(data, codewords));
        } else if (mode == 2 || mode == 3) {
            // Modes 2 and 3 replace the empty list with 10 primary codewords followed by the
            // padded secondary message.
            codewords = buildDataCodewords(data);
        }

        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.maxiCodeField());
        Integer[] primaryCodewords = addPrimaryEcc(codewords, rs);
        // Both steps read the same list: the primary one copies indices 0 to 9, the secondary one
        // starts at index 10.
        Integer[] secondaryCodewords = addSecondaryEcc(codewords, rs);

        // The 20 primary codewords come first, then the 124 secondary ones; 144 codewords of 6
        // bits each give 864 bits.
        com.aspose.barcode.internal.collections.ObjectList<Integer> result = new com.aspose.barcode.internal.collections.ObjectList<Integer>(ArrayHelper.toCollection(ArrayHelper.wrap(primaryCodewords)));
        result.addRange(ArrayHelper.toCollection(ArrayHelper.wrap(secondaryCodewords)));
        return formatCodewords(codewordsToBits(result));
    }

    /**
     * Splits the text at the first three GS characters after any header; for example 12345 GS 123
     * GS 001 GS HELLO gives postal code 12345, country code 123, service class 001 and secondary
     * text HELLO. A missing GS throws.
     */
    private com.aspose.barcode.internal.collections.ObjectList<Integer> buildDataCodewords(String data) {
        final char GS = '\u001D', RS = '\u001E';
        String header = StringHelper.concatObjects(new Object[]{"[)>", Converter.stringOf(Character.valueOf(RS)), "01", Converter.stringOf(Character.valueOf(GS))});
        char[] dataChars = StringHelper.toCharArray(data);

        int fieldStart = 0;
        String prefix = "";
        if (StringHelper.startsWith(data, header)) {
            // the header and the two characters after it stay in the secondary message
            fieldStart = 9;
            prefix = StringHelper.fromChars(dataChars, 0, fieldStart);
        }

        int fieldEnd = StringHelper.indexOf(data, GS, fieldStart);
        if (fieldEnd < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String postalCode = StringHelper.fromChars(dataChars, fieldStart, fieldEnd - fieldStart);

        fieldStart = fieldEnd + 1;
        fieldEnd = StringHelper.indexOf(data, GS, fieldStart);
        if (fieldEnd < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String countryCode = StringHelper.fromChars(dataChars, fieldStart, fieldEnd - fieldStart);

        fieldStart = fieldEnd + 1;
        fieldEnd = StringHelper.indexOf(data, GS, fieldStart);
        if (fieldEnd < 0) {
            throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");
        }
        String serviceClass = StringHelper.fromChars(dataChars, fieldStart, fieldEnd - fieldStart);

        fieldStart = fieldEnd + 1;
        byte[] primaryBits = buildPrimaryMessage(postalCode, countryCode, serviceClass);

        // The kept header characters are put back in front of the text after the third GS, so they
        // are encoded as the start of the secondary message.
        String dataString = StringHelper.concatStrings(new String[]{prefix, StringHelper.fromChars(dataChars, fieldStart, dataChars.length - fieldStart)});
        com.aspose.barcode.internal.collections.ObjectList<Integer> codewords = new com.aspose.barcode.internal.collections.ObjectList<Integer>();
        int lastSet = encodeTextSegments(dataString, codewords);

        // The 60 primary bits become ten 6-bit codewords, the count addPrimaryEcc copies; padding
        // then uses the code set left by the secondary text.
        com.aspose.barcode.internal.collections.ObjectList<Integer> result = BitHelper.toCodewords(primaryBits, 6);
        result.addRange(codewords);
        padCodewords(result, lastSet);

        return result;
    }

    /**
     * Runs the code set state machine: 0 means set A, 1 set B, and 2 to 4 sets C to E. Each
     * MaxiCodeTextEncoder call advances the position through a one-element array and returns the
     * set to use next, so set A can hand over to set B within one pass. Returns the last set in
     * use, which padCodewords reads.
     */
    private int encodeTextSegments(String data, com.aspose.barcode.internal.collections.ObjectList<Integer> codewords) {
        int prevSet = 0;
        int currSet = 0;

        int i = 0;
        while (i < data.length()) {
            if (currSet == 0) {
                int[] position = {i};
                currSet = MaxiCodeTextEncoder.encodeCodeSetA(data, codewords, position);
                i = position[0];
            }

            if (currSet == 1) {
                int[] position = {i};
                currSet = MaxiCodeTextEncoder.encodeCodeSetB(data, codewords, position);
                i = position[0];                
            } else if (currSet == 2
                || currSet == 3
                || currSet == 4) {

                prevSet = currSet;
                currSet = 0;
                int[] position = {i};
                int[] nextSet = {currSet};
                boolean isMulti = MaxiCodeTextEncoder.encodeCodeSetsCToE(data, prevSet, codewords, position, nextSet);
                i = position[0];
                currSet = nextSet[0];
                
                // When the C to E call returns false, the loop stops at once and the set it was
                // entered with is returned.
                if (!isMulti) {
                    return prevSet;
                }
            }
        }
        return currSet;
    }

    /**
     * Builds the 60-bit primary message from the service class and country code as 10-bit numbers,
     * the postal code as 36 bits and four mode bits.
     */
    private byte[] buildPrimaryMessage(String postalCode, String countryCode, String serviceClass) {
        if (serviceClass.length() > 3) {
            throw new BarCodeException("Incorrect data for the primary message.");
        }
        // A service class of at most three characters is parsed as an integer, so 001 becomes 1 in
        // 10 bits.
        byte[] serviceBits = BitHelper.toBits(IntHelper.parse(serviceClass), 10);

        if (countryCode.length() > 3) {
            throw new BarCodeException("Incorrect data for the primary message.");
        }
        byte[] countryBits = BitHelper.toBits(IntHelper.parse(countryCode), 10);

        Byte[] postalBits = new Byte[36];
        if (mode == 2) {
            if (postalCode.length() > 9 || !StringValidator.isNumeric(postalCode)) {
                throw new BarCodeException("Incorrect data for the primary message: postal code for mode 2 must be 9 digits.");
            }
            // The mode 2 postal field is 6 bits holding the digit count followed by 30 bits
            // holding the numeric value, so 12345 stores 5 and 12345; 30 bits hold any value up to
            // 999999999.
            byte[] postalValueBits = BitHelper.toBits(IntHelper.parse(postalCode), 30);

            ArrayHelper.copy(ArrayHelper.wrapBytes(BitHelper.toBits(postalCode.length(), 6)), 0, ArrayHelper.wrap(postalBits), 0, 6);
            ArrayHelper.copy(ArrayHelper.wrapBytes(postalValueBits), 0, ArrayHelper.wrap(postalBits), 6, 30);
        } else if (mode == 3) {
            if (postalCode.length() > 6 || !MaxiCodeTextEncoder.isCodeSetA(postalCode)) {
                throw new BarCodeException("Incorrect data for the primary message: postal code for mode 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A).");
            }
            // The code is padded with spaces to 6 characters, so set A gives 6 codewords, or 36
            // bits, which fills postalBits.
            if (postalCode.length() < 6) {
                postalCode = StringHelper.concat(postalCode, StringHelper.repeat(' ', 6 - postalCode.length()));
            }
                    
            int[] position = {0};
            com.aspose.barcode.internal.collections.ObjectList<Integer> postalCodewords = new com.aspose.barcode.internal.collections.ObjectList<Integer>();
            MaxiCodeTextEncoder.encodeCodeSetA(postalCode, postalCodewords, position);
            postalBits = codewordsToBits(postalCodewords);
        }

        byte[] modeBits = BitHelper.toBits(mode, 6);
        byte[] primaryBits = new byte[60];

        // The fields are scattered into fixed bit ranges: mode into 2-5, postal bits into 0-1,
        // 6-35 and 38-41, country into 36-37, 42-47 and 52-53, and service into 48-51 and 54-59.
        // Each of the 60 positions is written once, so each 6-bit codeword mixes fields; codeword
        // 0 holds postal bits 34-35 and the mode bits.
        ArrayHelper.copy(ArrayHelper.wrapBytes(modeBits), 2, ArrayHelper.wrapBytes(primaryBits), 2, 4);
        ArrayHelper.copy(ArrayHelper.wrapBytes(serviceBits), 0, ArrayHelper.wrapBytes(primaryBits), 54, 6);
        ArrayHelper.copy(ArrayHelper.wrapBytes(serviceBits), 6, ArrayHelper.wrapBytes(primaryBits), 48, 4);
        ArrayHelper.copy(ArrayHelper.wrapBytes(countryBits), 0, ArrayHelper.wrapBytes(primaryBits), 52, 2);
        ArrayHelper.copy(ArrayHelper.wrapBytes(countryBits), 2, ArrayHelper.wrapBytes(primaryBits), 42, 6);
        ArrayHelper.copy(ArrayHelper.wrapBytes(countryBits), 8, ArrayHelper.wrapBytes(primaryBits), 36, 2);
        ArrayHelper.copy(ArrayHelper.wrap(postalBits), 0, ArrayHelper.wrapBytes(primaryBits), 38, 4);
        ArrayHelper.copy(ArrayHelper.wrap(postalBits), 4, ArrayHelper.wrapBytes(primaryBits), 30, 6);
        ArrayHelper.copy(ArrayHelper.wrap(postalBits), 10, ArrayHelper.wrapBytes(primaryBits), 24, 6);
        ArrayHelper.copy(ArrayHelper.wrap(postalBits), 16, ArrayHelper.wrapBytes(primaryBits), 18, 6);
        ArrayHelper.copy(ArrayHelper.wrap(postalBits), 22, ArrayHelper.wrapBytes(primaryBits), 12, 6);
        ArrayHelper.copy(ArrayHelper.wrap(postalBits), 28, ArrayHelper.wrapBytes(primaryBits), 6, 6);
        ArrayHelper.copy(ArrayHelper.wrap(postalBits), 34, ArrayHelper.wrapBytes(primaryBits), 0, 2);

        return primaryBits;
    }

    /**
     * Walks the module map row by row. A positive entry is a 1-based index into bits and draws '^'
     * or ',' from that bit, fixed dark and light markers draw '^' and ',', and any other entry
     * leaves the character 0xFFFF.
     */
    private static String formatCodewords(Byte[] bits) {
        int width = MaxiCodeModuleMap.modules.length;
        int height = MaxiCodeModuleMap.modules[0].length;
        TextBuilder sb = new TextBuilder(width * (height + 1));

        for (int i = 0; i < width; i++) {
            if (i % 2 == 1) {
                sb.appendString(":");
            }

            for (int j = 0; j < height; j++) {
                int bit = MaxiCodeModuleMap.modules[i][j];
                int symb = 0xFFFF;
                if (bit > 0) {
                    symb = Converter.toInt32(bits[bit - 1], 6) == 1
                        ? '^' : ',';
                } else if (bit == MaxiCodeModuleMap.darkMarker) {
                    symb = '^';
                } else if (bit == MaxiCodeModuleMap.lightMarker) {
                    symb = ',';
                }

                // The cell at row 16, column 14 is overwritten with '@' whatever the map holds for
                // it.
                if (i == 16 && j == 14) {
                    symb = '@';
                }

                sb.appendChar((char) symb);
            }

            sb.appendString(";");
        }

        return sb.toString();
    }

    /**
     * Expands each codeword to 6 bits in list order, so n codewords give 6n bits; it is used both
     * for the mode 3 postal code and for the final 144 codewords.
     */
    public static Byte[] codewordsToBits(com.aspose.barcode.internal.collections.ObjectList<Integer> codewords) {
        com.aspose.barcode.internal.collections.ObjectList<Byte> bits = new com.aspose.barcode.internal.collections.ObjectList<Byte>(codewords.size() * 6);
        for(int i = 0; i < codewords.size(); i++) {
            bits.addRange(ArrayHelper.toCollection(ArrayHelper.wrapBytes(BitHelper.toBits(codewords.getItem(i).intValue(), 6))));
        }
        return bits.toArray(new Byte[]{});
    }

    /**
     * Copies codewords 0 to 9 into a 20-slot array, leaving slots 10 to 19 for the 10 check
     * codewords that rs.encode is asked for; the whole array is returned.
     */
    private static Integer[] addPrimaryEcc(com.aspose.barcode.internal.collections.ObjectList<Integer> codewords, ReedSolomonEncoder rs) {
        Integer[] primary = new Integer[20];
        codewords.copyTo(0, primary, 0, 10);
        rs.encode(primary, 10);
        return primary;
    }

    /**
     * Copies the secondary data codewords (84, or 68 in mode 5) into a 124-slot array and splits
     * it into even-index and odd-index halves of 62. Each half is encoded with half the check
     * count, and the check codewords are written back interleaved. In mode 4, the even half holds
     * data in rsEven 0-41, and its 20 check codewords at 42-61 go to rsInput 84, 86, ..., 122; the
     * odd half's go to 85 through 123.
     */
    private Integer[] addSecondaryEcc(com.aspose.barcode.internal.collections.ObjectList<Integer> codewords, ReedSolomonEncoder rs) {
        int allSize = 124;
		Integer[] rsInput = new Integer[allSize];

        int halfSize = 62;
        Integer[] rsOdd = new Integer[halfSize];
		Integer[] rsEven = new Integer[halfSize];

        int dataSize = mode == 5 ? 68 : 84;
        int eccSize = allSize - dataSize;
        codewords.copyTo(10, rsInput, 0, dataSize);

        for (int i = 0; i < rsInput.length / 2; i++) {
            rsEven[i] = rsInput[2 * i];
            rsOdd[i] = rsInput[2 * i + 1];
        }
        rs.encode(rsEven, eccSize / 2);
        rs.encode(rsOdd, eccSize / 2);

        for (int i = 0; i < eccSize / 2; i++) {
            // The byte cast followed by masking keeps only the low 8 bits as 0 to 255, so codeword
            // values below 256 pass unchanged.
            rsInput[dataSize + 2 * i] = ((byte) (int)rsEven[dataSize / 2 + i]) & 0xFF;
            rsInput[dataSize + 2 * i + 1] = ((byte) (int)rsOdd[dataSize / 2 + i]) & 0xFF;
        }

        return rsInput;
    }

    /**
     * Fills the list up to 94 codewords, or 78 in mode 5. If the text ended in sets C to E and
     * room remains, one extra codeword derived from ':' is added first, then the rest is filled
     * with 33. A list already longer than the limit throws, since padding never shortens it; for
     * example, 50 codewords ending in set A gain 44 pads.
     */
    private void padCodewords(com.aspose.barcode.internal.collections.ObjectList<Integer> codewords, int lastSet) {
        int padCW = 33;
        int maxDataCW = (mode == 5 ? 78 : 94);

        if (codewords.size() < maxDataCW &&
            (lastSet == 2 || lastSet == 3 || lastSet == 4)) {
            
            codewords.addItem(Integer.valueOf(Converter.toInt32(Byte.valueOf((byte)':'), 6)));
        }

        while (codewords.size() < maxDataCW) {
            codewords.addItem(Integer.valueOf(padCW));
        }

        if (codewords.size() > maxDataCW) {
            throw new BarCodeException("The input string is too long. Maximum data size is 93 alphabetic or 138 numeric characters");
        }
    }
}
