package com.aspose.barcode.internal.reedsolomon;

/**
 A finite field for Reed-Solomon codes. A size that is a power of two gives GF(2^m), built
 from a primitive polynomial (MaxiCode: GF(64), x^6+x+1); any other size is a prime field
 GF(p) built from a primitive element (PDF417: GF(929), alpha 3).
 */
public class GaloisField
{
	/**
	 * The MaxiCode field, built once and shared. 0x43 is x^6+x+1 with its x^6 bit set, so one XOR
	 * clears a shift past bit 5.
	 */
	private static final GaloisField maxiCode = new GaloisField(64, 0x43);

	private final int size;
	private final boolean binary;
	private final int[] expTable;
	private final int[] logTable;

	/**
	 @param size Number of elements: 2^m or a prime.
	 @param generator Primitive polynomial (with its top bit) for 2^m, primitive element for a prime.
	 */
	public GaloisField(int size, int generator)
	{
		this.size = size;
		// A power of two has a single bit set, so size & (size - 1) is 0. That picks GF(2^m) over
		// a prime field.
		this.binary = (size & (size - 1)) == 0;
		// The nonzero elements form a cycle of size - 1 powers. logTable[0] is never written, and
		// log refuses 0.
		expTable = new int[size - 1];
		logTable = new int[size];
		int x = 1;
		for (int i = 0; i < size - 1; ++i)
		{
			expTable[i] = x;
			logTable[x] = i;
			// In GF(2^m), multiplying by alpha is a left shift, and the XOR clears bit m once it
			// is set. In GF(64), 32 << 1 = 64, and 64 ^ 0x43 = 3.
			x = binary ? x << 1 : x * generator % size;
			if (binary && x >= size)
			{
				x ^= generator;
			}
		}
	}

	/**
	 GF(64) of MaxiCode, primitive polynomial x^6+x+1.
	 */
	public static GaloisField maxiCodeField()
	{
		return maxiCode;
	}

	public int getSize()
	{
		return size;
	}

	/**
	 alpha^power; any power, negative ones included.
	 */
	public int exp(int power)
	{
		// Java's % keeps the sign, so a negative remainder is moved up by size - 1. In GF(929),
		// exp(-1) reads expTable[927].
		int p = power % (size - 1);
		return expTable[p < 0 ? p + size - 1 : p];
	}

	public int log(int value)
	{
		if (value <= 0 || value >= size)
		{
			throw new IllegalArgumentException("log of " + value);
		}
		return logTable[value];
	}

	public int add(int a, int b)
	{
		return binary ? a ^ b : (a + b) % size;
	}

	public int subtract(int a, int b)
	{
		return binary ? a ^ b : (a - b + size) % size;
	}

	public int multiply(int a, int b)
	{
		if (a == 0 || b == 0)
		{
			return 0;
		}
		// Zero has no logarithm, so it is handled before this line. The sum of two logs is below
		// 2(size - 1), so one % wraps it.
		return expTable[(logTable[a] + logTable[b]) % (size - 1)];
	}

	public int inverse(int value)
	{
		// log throws for 0, so inverse(0) throws rather than returning a value.
		return exp(-log(value));
	}
}
