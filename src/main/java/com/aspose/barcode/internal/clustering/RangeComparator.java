/*
 * Orders Range objects by startIndex only, so endIndex plays no part; compare casts both arguments
 * to Range.
 */
package com.aspose.barcode.internal.clustering;

import com.aspose.barcode.internal.system.IntHelper;

import java.util.Comparator;

public class RangeComparator implements Comparator {
    public int compareRanges(Range first, Range second) {
        return IntHelper.compare(first.startIndex, second.startIndex);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareRanges((Range) first, (Range) second);
    }
}
