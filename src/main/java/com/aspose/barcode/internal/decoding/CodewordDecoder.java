package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.text.TextBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 Decodes the data codewords of a PDF417 symbol (ISO/IEC 15438): the symbol length descriptor,
 text, byte and numeric compaction, ECI designators and the macro PDF417 control block.
 The decoded values are bytes 0 to 255; digits and text come out as ASCII.
 */
class CodewordDecoder
{
	/** Bit of {@link #flags()}: the symbol asks for reader initialisation (codeword 921). */
	public static final int READER_INIT = 1;
	/** Bit of {@link #flags()}: the symbol holds a macro PDF417 control block. */
	public static final int MACRO = 2;
	/** Bit of {@link #flags()}: the control block ends with the last-segment terminator 922. */
	public static final int LAST_SEGMENT = 4;
	/** Bit of {@link #flags()}: the data holds ECI designators. */
	public static final int ECI = 8;

	private static final int ALPHA = 0;
	private static final int LOWER = 1;
	private static final int MIXED = 2;
	private static final int PUNCTUATION = 3;

	/**
	 * Mixed sub-mode values 0 to 24 index this table; 25 to 29 are latches, the space and the
	 * shift.
	 */
	private static final String mixedChars = "0123456789&\r\t,:#-.$/+%*=^";
	/**
	 * Punctuation values 0 to 28 index this table; 29 latches back to alpha.
	 */
	private static final String punctuationChars = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'";

	private int[] codewords;
	private int end;
	private int position;
	private int subMode;
	private int shiftMode;
	private List<Integer> data;
	private TextBuilder raw;
	private int errors;
	private int flagBits;
	private int segmentIndex;
	private String fileId;
	private int segmentCount;

	/**
	 @param codewords The data codewords followed by the error correction codewords.
	 @return The decoded bytes, or null when the symbol length descriptor is not valid.
	 */
	public List<Integer> decode(List<Integer> codewords)
	{
		data = new ArrayList<Integer>();
		raw = new TextBuilder();
		errors = 0;
		flagBits = 0;
		segmentIndex = -1;
		fileId = "";
		segmentCount = -1;
		subMode = ALPHA;
		shiftMode = -1;
		// The first codeword counts the data codewords, itself and the padding included.
		end = codewords.isEmpty() ? 0 : codewords.get(0);
		// A descriptor of 0, or one larger than the codewords given, rejects the symbol; a
		// descriptor of 1 gives an empty list.
		if (end < 1 || end > codewords.size())
		{
			return null;
		}
		// Only the data codewords are copied, so error correction codewords never reach the scans
		// below.
		this.codewords = new int[end];
		for (int i = 0; i < end; ++i)
		{
			this.codewords[i] = codewords.get(i);
		}

		// Decoding starts in text compaction, alpha sub-mode, with no latch codeword needed.
		int mode = 900;
		position = 1;
		while (position < end)
		{
			int codeword = this.codewords[position++];
			if (codeword < 900)
			{
				// Data carries on in the mode last latched (text at the start).
				--position;
				if (mode == 900)
				{
					textCompaction();
				}
				else if (mode == 902)
				{
					numericCompaction();
				}
				else
				{
					// 924 decodes every group of five as six bytes; 901 keeps a tail of single
					// bytes.
					byteCompaction(mode == 924);
				}
				continue;
			}
			switch (codeword)
			{
				case 900:
					// A text latch always restarts in alpha and drops a pending shift.
					subMode = ALPHA;
					shiftMode = -1;
					mode = codeword;
					break;
				case 901:
				case 902:
				case 924:
					mode = codeword;
					break;
				case 913:
					byteShift();
					break;
				case 921:
					flagBits |= READER_INIT;
					break;
				case 925:
					// 925 covers ECI 810900 upwards; for example, codeword 5 gives 810905.
					eci(810900 + next());
					break;
				case 926:
					// Java evaluates left to right, so the first next() is the high codeword: 0
					// and 5 give 905.
					eci((next() + 1) * 900 + next());
					break;
				case 927:
					// 927 names ECI 0 to 899 in one codeword.
					eci(next());
					break;
				case 928:
					macroControlBlock();
					break;
				default:
					// Reserved codewords, and 922/923 outside a control block.
					++errors;
					break;
			}
		}
		return data;
	}

	/**
	 Codewords that could not be interpreted (reserved or misplaced ones, bad groups).
	 */
	public int errorCount()
	{
		return errors;
	}

	/**
	 The data as transmitted with ECI: each designator as a backslash and six digits, each
	 backslash of the data doubled. Without ECI it is the plain data.
	 */
	public String rawText()
	{
		if ((flagBits & ECI) != 0)
		{
			return raw.toString();
		}
		TextBuilder text = new TextBuilder();
		for (int value : data)
		{
			text.append((char) value);
		}
		return text.toString();
	}

	/**
	 Combination of {@link #READER_INIT}, {@link #MACRO}, {@link #LAST_SEGMENT} and {@link #ECI}.
	 */
	public int flags()
	{
		return flagBits;
	}

	/** Segment index of the macro control block, or -1. */
	public int segmentIndex()
	{
		return segmentIndex;
	}

	/** File ID of the macro control block (three digits per codeword), or "". */
	public String fileId()
	{
		return fileId;
	}

	/** Segment count (optional field 1) of the macro control block, or -1. */
	public int segmentCount()
	{
		return segmentCount;
	}

	private int next()
	{
		// Past the data it counts an error and yields 0, so a truncated sequence still lets the
		// loop end.
		if (position < end)
		{
			return codewords[position++];
		}
		++errors;
		return 0;
	}

	private void emit(int value)
	{
		data.add(value);
		// Doubling the backslash in raw keeps data apart from ECI escapes.
		if (value == '\\')
		{
			raw.append('\\');
		}
		raw.append((char) value);
	}

	private void eci(int value)
	{
		flagBits |= ECI;
		String digits = Integer.toString(value);
		// Zero-pads to six digits, so 3 gives a backslash and 000003; six or more digits get no
		// padding.
		raw.append('\\').appendString("000000".substring(Math.min(6, digits.length()))).appendString(digits);
	}

	private void byteShift()
	{
		int value = next();
		// Only byte values 0 to 255 are emitted; larger codewords count as errors.
		if (value < 256)
		{
			emit(value);
		}
		else
		{
			++errors;
		}
	}

	/**
	 Each codeword is two values 30 * H + L of the current sub-mode (alpha, lower, mixed,
	 punctuation); 913 shifts one byte in.
	 */
	private void textCompaction()
	{
		// 913 is let through so that a byte shift does not end text compaction.
		while (position < end && (codewords[position] < 900 || codewords[position] == 913))
		{
			int codeword = codewords[position++];
			if (codeword == 913)
			{
				// A shift still pending here was padding.
				shiftMode = -1;
				byteShift();
				continue;
			}
			textValue(codeword / 30);
			textValue(codeword % 30);
		}
	}

	private void textValue(int value)
	{
		// A shift applies to exactly one value; it is cleared before that value is read.
		int mode = shiftMode >= 0 ? shiftMode : subMode;
		shiftMode = -1;
		if (mode == PUNCTUATION)
		{
			if (value < 29)
			{
				emit(punctuationChars.charAt(value));
			}
			else
			{
				subMode = ALPHA;
			}
			return;
		}
		// From alpha, lower or mixed, 26 is a space and 29 shifts to punctuation.
		if (value == 26)
		{
			emit(' ');
		}
		else if (value == 29)
		{
			// A trailing shift with nothing after it is padding.
			shiftMode = PUNCTUATION;
		}
		else if (mode == MIXED)
		{
			if (value < 25)
			{
				emit(mixedChars.charAt(value));
			}
			else
			{
				// 26 and 29 were handled above, leaving 25, 27 and 28 as latches.
				subMode = value == 25 ? PUNCTUATION : value == 27 ? LOWER : ALPHA;
			}
		}
		else if (value < 26)
		{
			// Values 0 to 25 give letters; for example, 2 gives C in alpha and c in lower.
			emit((mode == ALPHA ? 'A' : 'a') + value);
		}
		else if (value == 28)
		{
			// 28 latches mixed from either alpha or lower.
			subMode = MIXED;
		}
		else if (mode == ALPHA)
		{
			// 27 in alpha latches lower.
			subMode = LOWER;
		}
		else
		{
			// "as": one character of the alpha sub-mode
			shiftMode = ALPHA;
		}
	}

	/**
	 Five codewords are a base 900 number of six bytes. With 901 the last group, one to five
	 codewords, holds one byte per codeword; with 924 every group is full.
	 */
	private void byteCompaction(boolean fullGroups)
	{
		int start = position;
		while (position < end && codewords[position] < 900)
		{
			++position;
		}
		int count = position - start;
		// 901 always leaves at least one codeword for single bytes: 10 codewords make one group
		// and five bytes, while with 924 they make two groups.
		int groups = fullGroups ? count / 5 : (count - 1) / 5;
		for (int g = 0; g < groups; ++g)
		{
			long value = 0;
			for (int i = 0; i < 5; ++i)
			{
				// Five base 900 digits stay below 900^5, well inside a long.
				value = value * 900 + codewords[start + 5 * g + i];
			}
			// 900^5 exceeds 2^48, so a group beyond six bytes counts as an error and gives
			// nothing.
			if (value >= 1L << 48)
			{
				++errors;
				continue;
			}
			for (int shift = 40; shift >= 0; shift -= 8)
			{
				// Bytes come out most significant first, shifting from 40 down to 0.
				emit((int) (value >> shift) & 0xFF);
			}
		}
		for (int i = start + 5 * groups; i < position; ++i)
		{
			if (codewords[i] < 256)
			{
				emit(codewords[i]);
			}
			else
			{
				++errors;
			}
		}
	}

	/**
	 Groups of up to 15 codewords, each a base 900 number whose decimal digits follow a leading 1.
	 */
	private void numericCompaction()
	{
		while (position < end && codewords[position] < 900)
		{
			int start = position;
			// A group ends at 15 codewords, at a latch, or at the end of the data.
			while (position < end && codewords[position] < 900 && position - start < 15)
			{
				++position;
			}
			String digits = numericGroup(start, position);
			for (int i = 0; i < digits.length(); ++i)
			{
				emit(digits.charAt(i));
			}
		}
	}

	/**
	 The digits of one numeric group, or "" (counted as an error) when it lacks the leading 1.
	 */
	private String numericGroup(int start, int stop)
	{
		BigInteger value = BigInteger.ZERO;
		BigInteger radix = BigInteger.valueOf(900);
		for (int i = start; i < stop; ++i)
		{
			value = value.multiply(radix).add(BigInteger.valueOf(codewords[i]));
		}
		String digits = value.toString();
		// BigInteger always gives at least one digit, so charAt(0) holds; a zero value gives "0"
		// and counts as an error.
		if (digits.charAt(0) != '1')
		{
			++errors;
			return "";
		}
		// For example, codewords 1 and 124 make 1024, giving the digits 024.
		return digits.substring(1);
	}

	/**
	 928, the segment index (two codewords, numeric compaction), the file ID codewords, then
	 optional fields each led by 923 and its field number (1 = segment count, numeric), and 922
	 in the last segment.
	 */
	private void macroControlBlock()
	{
		flagBits |= MACRO;
		// The segment index needs two codewords; without them the rest of the data is skipped.
		if (position + 2 > end)
		{
			++errors;
			position = end;
			return;
		}
		String index = numericGroup(position, position + 2);
		position += 2;
		segmentIndex = index.length() == 0 ? -1 : Integer.parseInt(index);
		TextBuilder id = new TextBuilder();
		while (position < end && codewords[position] < 900)
		{
			int codeword = codewords[position++];
			// Each codeword becomes three digits; for example, 17 gives 017.
			id.append((char) ('0' + codeword / 100)).append((char) ('0' + codeword / 10 % 10)).append((char) ('0' + codeword % 10));
		}
		fileId = id.toString();
		// Only field 1 is kept; other fields are read past and dropped.
		while (position < end && codewords[position] == 923)
		{
			++position;
			// next() past the end gives 0, so a bare 923 at the end reads as field 0.
			int field = next();
			int start = position;
			while (position < end && codewords[position] < 900)
			{
				++position;
			}
			if (field == 1)
			{
				String count = numericGroup(start, position);
				segmentCount = count.length() == 0 ? -1 : Integer.parseInt(count);
			}
		}
		// 922 counts only here, after the fields; decode treats a stray 922 as an error.
		if (position < end && codewords[position] == 922)
		{
			++position;
			flagBits |= LAST_SEGMENT;
		}
	}
}
