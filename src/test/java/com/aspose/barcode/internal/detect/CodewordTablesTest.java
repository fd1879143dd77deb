/*
 * Checks the three PDF417 cluster tables by brute force. Each 8-digit number from 11111111 to
 * 66666666 is read as bar and space widths, and those totalling 17 modules are looked up in each
 * table. Every hit must belong to that table's cluster and name a codeword not yet seen, and each
 * table must give 929 hits.
 */
package com.aspose.barcode.internal.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.aspose.barcode.internal.collections.LookupTable;
import org.junit.Test;

public class CodewordTablesTest {
    @Test
    public void eachClusterTableMapsItsPatternsOntoAllCodewords() {
        // With a cluster argument of 3, the same pattern gives -1, meaning no match.
        assertEquals(0, CodewordTables.findCodeword(31111136, 0));
        assertEquals(-1, CodewordTables.findCodeword(31111136, 3));
        LookupTable[] tables = CodewordTables.getTables();
        boolean[][] seen = new boolean[3][929];
        int[] found = new int[3];
        // Walk every packed pattern of 8 widths 1..6; a table holds a pattern only if the
        // pattern's cluster (b1 - b2 + b3 - b4 + 9) mod 9 is 3 x its index.
        for (int p = 11111111; p <= 66666666; p++) {
            int[] w = new int[8];
            int sum = 0;
            for (int i = 7, v = p; i >= 0; i--, v /= 10) {
                w[i] = v % 10;
                // A zero digit or one above 6 adds 99, so the sum cannot be 17 and the pattern is
                // skipped; 31111136 sums to 3+1+1+1+1+1+3+6 = 17.
                sum += w[i] == 0 || w[i] > 6 ? 99 : w[i];
            }
            int cluster = (w[0] - w[2] + w[4] - w[6] + 9) % 9;
            for (int t = 0; t < 3; t++) {
                // One-element array that tryGetValue fills with the codeword.
                Integer[] codeword = {-1};
                if (sum == 17 && tables[t].tryGetValue(p, codeword)) {
                    assertEquals(3 * t, cluster);
                    assertFalse(seen[t][codeword[0]]);
                    seen[t][codeword[0]] = true;
                    found[t]++;
                }
            }
        }
        assertEquals(929, found[0]);
        assertEquals(929, found[1]);
        assertEquals(929, found[2]);
    }
}
