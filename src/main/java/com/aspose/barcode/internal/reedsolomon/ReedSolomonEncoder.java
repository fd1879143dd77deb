package com.aspose.barcode.internal.reedsolomon;

/// <summary>
/// Systematic Reed-Solomon encoder; the generator polynomial has the roots alpha^1 to alpha^n.
/// </summary>
public class ReedSolomonEncoder {
    private final GaloisField field;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
    }

    /// <summary>
    /// Writes ecCount check symbols, highest degree first, over the last ecCount entries of
    /// codewords; the entries before them are the data. The last entries are not read.
    /// </summary>
    public Integer[] encode(Integer[] codewords, int ecCount) {
        // generator = (x - a^1)...(x - a^ecCount), coefficients from the highest degree
        int[] generator = {1};
        // Each round multiplies by (x - alpha^i): next[k] = generator[k] - alpha^i *
        // generator[k-1]. With ecCount 1 the result is {1, -alpha}.
        for (int i = 1; i <= ecCount; i++) {
            int[] next = new int[generator.length + 1];
            int root = field.exp(i);
            for (int k = 0; k < next.length; k++) {
                int high = k < generator.length ? generator[k] : 0;
                int low = k > 0 ? field.multiply(root, generator[k - 1]) : 0;
                next[k] = field.subtract(high, low);
            }
            generator = next;
        }

        // remainder of data * x^ecCount divided by the generator
        int[] remainder = new int[ecCount];
        // Long division one data codeword at a time. remainder[0] holds the highest power and
        // shifts out on each step.
        int dataCount = codewords.length - ecCount;
        for (int i = 0; i < dataCount; i++) {
            int factor = field.add(codewords[i].intValue(), remainder[0]);
            for (int k = 0; k < ecCount; k++) {
                int next = k + 1 < ecCount ? remainder[k + 1] : 0;
                remainder[k] = field.subtract(next, field.multiply(factor, generator[k + 1]));
            }
        }
        for (int k = 0; k < ecCount; k++) {
            // The checks are the negated remainder, so the whole block divides by the generator.
            // The array is filled in place and returned as the same object.
            codewords[dataCount + k] = Integer.valueOf(field.subtract(0, remainder[k]));
        }
        return codewords;
    }
}
