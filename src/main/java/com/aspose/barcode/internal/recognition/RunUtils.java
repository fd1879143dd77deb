package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.internal.imaging.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Runs of equal pixels along a line.
/// </summary>
public class RunUtils {
    /// <summary>
    /// The runs of the line, left to right; e.g. {0, 0, -1} gives (0, 2, 0) and (2, 1, -1).
    /// </summary>
    public static List<Run> toRuns(byte[] line) {
        List<Run> runs = new ArrayList<Run>();
        for (int i = 0; i < line.length; i++) {
            if (i == 0 || line[i] != line[i - 1]) {
                runs.add(new Run(i, 0, line[i]));
            }
            runs.get(runs.size() - 1).length++;
        }
        return runs;
    }

    /// <summary>
    /// Copy of row y.
    /// </summary>
    public static byte[] getRow(BitMatrix image, int y) {
        byte[] row = new byte[image.width];
        System.arraycopy(image.data, y * image.width, row, 0, image.width);
        return row;
    }

    /// <summary>
    /// Pixels of one colour from position on.
    /// </summary>
    public static class Run {
        public int position;
        public int length;
        public byte color;

        public Run(int position, int length, byte color) {
            this.position = position;
            this.length = length;
            this.color = color;
        }
    }
}
