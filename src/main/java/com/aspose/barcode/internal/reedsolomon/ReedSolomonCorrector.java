package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.ecc.ErrorCorrector;

/**
 Reed-Solomon decoder over any {@link GaloisField} for codes whose generator polynomial has the
 roots alpha^1 .. alpha^k (PDF417, MaxiCode). The first codeword is the highest power.
 Berlekamp-Massey finds the error locator, a Chien search its roots, Forney the error values.
 */
public class ReedSolomonCorrector implements ErrorCorrector
{
	private final GaloisField field;

	public ReedSolomonCorrector(GaloisField field)
	{
		this.field = field;
	}

	public int[] correct(int[] received, int ecCount)
	{
		return correctRecheck(received, ecCount, ecCount);
	}

	public int[] correctRecheck(int[] received, int ecUsed, int ecTotal)
	{
		int n = received.length;
		// Returns null when the block has no room for data beyond its checks, when it is too long
		// for each position to get its own locator in the field, or when ecUsed exceeds ecTotal.
		if (n <= ecTotal || n >= field.getSize() || ecUsed > ecTotal)
		{
			return null;
		}
		// Only the copy is changed; received stays as it was.
		int[] result = received.clone();
		// All ecTotal syndromes are computed, although only the first ecUsed drive
		// Berlekamp-Massey.
		int[] syndromes = syndromes(result, ecTotal);
		if (isZero(syndromes))
		{
			return result;
		}

		// Berlekamp-Massey on the first ecUsed syndromes; lambda is the error locator,
		// lowest power first.
		int[] lambda = new int[ecUsed + 1];
		int[] previous = new int[ecUsed + 1];
		lambda[0] = 1;
		previous[0] = 1;
		int errors = 0;
		int shift = 1;
		int previousDiscrepancy = 1;
		for (int step = 0; step < ecUsed; ++step)
		{
			int discrepancy = syndromes[step];
			for (int i = 1; i <= errors; ++i)
			{
				discrepancy = field.add(discrepancy, field.multiply(lambda[i], syndromes[step - i]));
			}
			// Lambda already fits this syndrome, so only its distance to previous grows.
			if (discrepancy == 0)
			{
				++shift;
				continue;
			}
			int[] saved = lambda.clone();
			int factor = field.multiply(discrepancy, field.inverse(previousDiscrepancy));
			for (int i = 0; i + shift <= ecUsed; ++i)
			{
				lambda[i + shift] = field.subtract(lambda[i + shift], field.multiply(factor, previous[i]));
			}
			// The length changes when 2L <= step. L becomes step + 1 - L, and the locator from
			// before this update becomes previous.
			if (2 * errors <= step)
			{
				errors = step + 1 - errors;
				previous = saved;
				previousDiscrepancy = discrepancy;
				shift = 1;
			}
			else
			{
				++shift;
			}
		}
		// A nonzero syndrome with an empty locator, or more than ecUsed / 2 errors, cannot be
		// corrected.
		if (errors == 0 || 2 * errors > ecUsed)
		{
			return null;
		}

		// omega = S(x) * lambda(x) mod x^ecUsed, with S(x) = S1 + S2 x + ...
		int[] omega = new int[ecUsed];
		for (int i = 0; i < ecUsed; ++i)
		{
			for (int j = 0; j <= i && j <= errors; ++j)
			{
				omega[i] = field.add(omega[i], field.multiply(lambda[j], syndromes[i - j]));
			}
		}

		// Formal derivative of lambda: the coefficient of x^j is j * lambda[j + 1], j counted in the field.
		int[] derivative = new int[errors];
		int count = 0;
		for (int j = 1; j <= errors; ++j)
		{
			// This is j as a field element. In GF(2^m) it alternates 1, 0, so even terms drop out;
			// in GF(929) it is j itself.
			count = field.add(count, 1);
			derivative[j - 1] = field.multiply(count, lambda[j]);
		}

		// Chien search over the positions of the block; the codeword at index i stands for
		// x^(n-1-i), so its locator is alpha^(n-1-i).
		int found = 0;
		for (int i = 0; i < n; ++i)
		{
			int inverseLocator = field.exp(-(n - 1 - i));
			if (evaluate(lambda, inverseLocator) != 0)
			{
				continue;
			}
			++found;
			// Forney: the error is -omega(X^-1) / lambda'(X^-1), and it is subtracted.
			int slope = evaluate(derivative, inverseLocator);
			// A zero derivative means a repeated root, and Forney would divide by it.
			if (slope == 0)
			{
				return null;
			}
			int value = field.multiply(evaluate(omega, inverseLocator), field.inverse(slope));
			result[i] = field.add(result[i], value);
		}
		// The roots found must equal the locator degree. The repaired block must also give zero
		// syndromes over all ecTotal checks; otherwise the whole result is refused.
		if (found != errors || !isZero(syndromes(result, ecTotal)))
		{
			return null;
		}
		return result;
	}

	/**
	 * Horner's rule with the first codeword as the highest power, so result[j] = r(alpha^(j+1)).
	 */
	private int[] syndromes(int[] codewords, int count)
	{
		int[] result = new int[count];
		for (int j = 0; j < count; ++j)
		{
			int x = field.exp(j + 1);
			int sum = 0;
			for (int codeword : codewords)
			{
				sum = field.add(field.multiply(sum, x), codeword);
			}
			result[j] = sum;
		}
		return result;
	}

	/**
	 * Here poly[0] is the constant term, the reverse of the codeword order.
	 */
	private int evaluate(int[] poly, int x)
	{
		int sum = 0;
		for (int i = poly.length - 1; i >= 0; --i)
		{
			sum = field.add(field.multiply(sum, x), poly[i]);
		}
		return sum;
	}

	private static boolean isZero(int[] values)
	{
		for (int value : values)
		{
			if (value != 0)
			{
				return false;
			}
		}
		return true;
	}
}
