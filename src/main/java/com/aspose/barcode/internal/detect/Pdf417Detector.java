/*
 * Turns an image fragment of a PDF417 barcode into a flat list of codeword values for a layout of
 * known rows and data columns. The two entry points resize and binarize the image and then pass it
 * to decodeMatrix. decodeMatrix splits each pixel row into runs, uses the indicator columns to
 * find which barcode row each pixel row belongs to, and drops pixel rows that lie far from the
 * median of their row. It then decodes the data columns of every remaining pixel row into a
 * CodewordGrid that keeps the most confident value per cell. The cancel token is checked between
 * stages, so any stage can be interrupted.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.threading.CancelToken;
import com.aspose.barcode.internal.collections.ValueList;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.detection.LocatorResult;
import com.aspose.barcode.internal.collections.LookupTable;
import com.aspose.barcode.internal.system.MathHelper;
import com.aspose.barcode.internal.system.FloatHelper;
import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.processing.Binarizer;
import com.aspose.barcode.internal.processing.ImageScaler;
import com.aspose.barcode.internal.recognition.RunUtils;
import com.aspose.barcode.internal.conversion.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pdf417Detector extends Pdf417Base {

    /**
     * Resizes the fragment to exactly 102 pixels (17 modules of 6 pixels) per column and 8 pixels
     * per row, then binarizes it and erases speckles. For example, 5 data columns with a left
     * indicator give 7 columns and a width of 714, and 10 rows give a height of 80. A layout with
     * a non-positive row or column count, which Pdf417Layout produces for out-of-range values,
     * yields an empty list.
     */
    public static ValueList detectCodewords(LocatorResult fragment,
        Pdf417Layout pdf417Layout, boolean withLeftIndicator, CancelToken token) {
        if (0 < pdf417Layout.columns && 0 < pdf417Layout.rows) {
            // The column count includes the indicator columns: one when only a single side is
            // read, two when the left one is present too.
            int indicators = (withLeftIndicator) ? 2 : 1;
            // сужение ширины строки
            int totalColumns = pdf417Layout.columns + indicators;
            token.checkCancelled(true);
            BitMatrix bitMap = ImageScaler.resize(fragment.image,
                new Dimension(totalColumns * 17 * 6, pdf417Layout.rows * 8));
            token.checkCancelled(true);
            bitMap = Binarizer.binarize(bitMap);
            token.checkCancelled(true);
            // The speckle pass is done only in this entry point and must run after binarization,
            // because it tests for exact byte values.
            Pdf417Detector.eraseSpeckles(bitMap);
            token.checkCancelled(true);
            CodewordGrid grid = Pdf417Detector.decodeMatrix(bitMap, pdf417Layout.rows, pdf417Layout.columns,
                withLeftIndicator, token);
            if (null == grid) {
                return new ValueList();
            }
            return grid.toResult();
        }
        return new ValueList();
    }

    /**
     * Unlike detectCodewords, this keeps the fragment's height and only widens it when columns are
     * narrower than nominal, and it does no speckle erasing.
     */
    public static ValueList decodeCodewords(LocatorResult fragment,
        Pdf417Layout pdf417Layout, boolean withLeftIndicator, CancelToken token) {
        if (0 < pdf417Layout.columns && 0 < pdf417Layout.rows) {
            int indicators = withLeftIndicator ? 2 : 1;
            // приближение ширины строки к номинальной
            int totalColumns = pdf417Layout.columns + indicators;
            token.checkCancelled(true);
            BitMatrix bitMap = scaleToColumnWidth(fragment.image, totalColumns);
            token.checkCancelled(true);
            bitMap = Binarizer.binarize(bitMap);
            token.checkCancelled(true);
            CodewordGrid grid = Pdf417Detector.decodeMatrix(bitMap, pdf417Layout.rows, pdf417Layout.columns,
                withLeftIndicator, token);
            if (null == grid) {
                return new ValueList();
            }
            return grid.toResult();
        }
        return new ValueList();
    }

    // Заливка заведомо одиночных черных точек на светлом фоне.
    protected static void eraseSpeckles(BitMatrix source) {
        int width = source.width;
        byte[] buffer = source.data;
        List<Point2> speckles = new ArrayList<Point2>();
        // Pixels on the image border never match, because countNonZeroNeighbors finds at most five
        // neighbours there.
        for (int y = 0; y < source.height; y++) {
            for (int x = 0; x < width; x++) {
                // A pixel is selected when it is 0 and all eight cells around it have a non-zero
                // value; it is then set to -1, which is 255 as an unsigned byte.
                if (0 == (buffer[y * width + x] & 255)) {
                    if (8 == countNonZeroNeighbors(source, x, y)) {
                        speckles.add(new Point2(x, y));
                    }
                }
            }
        }
        // Закраска особых точек темным цветом.
        for (int i = 0; i < speckles.size(); i++) {
            Point2 point = speckles.get(i);
            buffer[point.getY() * width + point.getX()] = -1;
        }
    }

    // Количество заведомо темных соседей.
    protected static int countNonZeroNeighbors(BitMatrix source, int x, int y) {
        int count = 0;
        int width = source.width;
        byte[] buffer = source.data;
        // Interior pixels take the unchecked path; pixels on a border take the path that skips
        // coordinates outside the image.
        if (0 != x && 0 != y && source.height - 1 > y && source.width - 1 > x) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (0 < (buffer[(y + dy) * width + (x + dx)] & 255)) {
                        count++;
                    }
                }
            }
        } else {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int yy = y + dy;
                    int xx = x + dx;
                    if (0 <= xx && 0 <= yy && source.height > yy && source.width > xx) {
                        if (0 < (buffer[yy * width + xx] & 255)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    // Сетка прочитанных кодовых слов; индикаторы строк в неё не входят.
    protected static CodewordGrid decodeMatrix(
        BitMatrix detected,
        int pdf417layoutRows,
        int pdf417layoutCols,
        boolean withLeftIndicators,
        CancelToken token) {
        // Derives tolerances from the image size. For example, a width of 714 over 7 columns gives
        // a nominal column width of 102 and a module of 6 pixels, a start tolerance of 9 (1.5
        // modules) and a width tolerance of 12 (2 modules). A height of 80 over 10 rows gives 8
        // pixels per row. The rows are found first, and decoding the data then depends on them.
        if (0 < pdf417layoutRows && 0 < pdf417layoutCols) {
            int indicators = (withLeftIndicators) ? 2 : 1;
            int totalColumns = pdf417layoutCols + indicators;
            float nominalSubwidth = (float) detected.width / totalColumns;
            float widthDeltaLoose = (nominalSubwidth / 17F) * 1.5F;
            float widthMax = (nominalSubwidth / 17F) * 2F;
            float scoreThreshold = 0.6F;

            float nominalSubheight = (float) detected.height / pdf417layoutRows;

            token.checkCancelled(true);
            List<RunUtils.Run>[] blocks = Pdf417Detector.splitRows(detected, token);
            token.checkCancelled(true);
            // Column 0 is always checked as an indicator. The last column is checked too only when
            // both indicators are present; -1 turns that check off.
            int colRight = -1;
            if (withLeftIndicators) {
                colRight = (totalColumns - 1);
            }
            int[] rows = Pdf417Detector.assignRows(
                blocks, pdf417layoutRows, totalColumns, nominalSubheight, 0, colRight,
                nominalSubwidth, widthDeltaLoose, widthMax, scoreThreshold, token);
            token.checkCancelled(true);
            // A column offset of 1 skips the indicator in column 0, so grid column 0 is the first
            // data column.
            return Pdf417Detector.buildGrid(
                blocks, pdf417layoutRows, totalColumns, rows, 1, pdf417layoutCols,
                nominalSubwidth, widthDeltaLoose, widthMax, token);
        } else {
            return null;
        }
    }

    // Растяжение по ширине до номинального размера столбца.
    protected static BitMatrix scaleToColumnWidth(BitMatrix bitMap, int totalColumns) {
        float nominalWidth = 17 * 3;
        float columnWidth = (float) bitMap.width / totalColumns;
        if (nominalWidth <= columnWidth) {
            return bitMap;
        }

        int factor = NumberUtils.toInt(MathHelper.ceiling(nominalWidth / columnWidth), 14);
        return ImageScaler.resize(bitMap, new Dimension(bitMap.width * factor, bitMap.height));
    }

    // Разбиение строк на блоки.
    protected static List<RunUtils.Run>[] splitRows(BitMatrix image, CancelToken token) {
        List<RunUtils.Run>[] blocks = new List[image.height];

        token.checkCancelled(true);
        BitMatrix binary = Binarizer.binarize(image);
        token.checkCancelled(true);

        byte[] buffer = binary.data;
        for (int y = 0; y < image.height; y++) {
            // On a cancellation that does not throw, the array is returned early, and the entries
            // of rows not yet processed stay null.
            if (token.checkCancelled(false)) {
                return blocks;
            }

            int width = image.width;
            byte[] row = new byte[width];
            System.arraycopy(buffer, y * width, row, 0, width);
            blocks[y] = RunUtils.toRuns(row);
        }
        return blocks;
    }

    // Формирование сетки кодовых слов (не полученные слова равны -1).
    protected static CodewordGrid buildGrid(
        List<RunUtils.Run>[] blocks, int pdf417layoutRows, int totalColumns, int[] rows,
        int colOffset, int pdf417layoutCols,
        float nominalSubwidth, float widthDeltaLoose, float widthMax,
        CancelToken token) {
        CodewordGrid result = new CodewordGrid(pdf417layoutRows, pdf417layoutCols);

        // Идём по строкам изображения.
        for (int line = 0; line < blocks.length; line++) {
            token.checkCancelled(true);
            int row = rows[line];
            if (row < 0) {
                continue;
            }
            // The slot repeats every three rows: rows 0, 1, 2 give slots 0, 3, 6, and row 3 starts
            // again at 0.
            int rowSlot = (row % 3) * 3; // смена слота
            RowResult rowResult = Pdf417Detector.decodeRowAt(blocks[line], rowSlot, totalColumns, colOffset,
                pdf417layoutCols, nominalSubwidth, widthDeltaLoose, widthMax, token);
            // заполнение ячеек с зависимостью от точности (без взвешивания) и без сдвигов
            for (int coli = 0; coli < pdf417layoutCols; coli++) {
                // No shifting or weighting is applied: a cell is replaced only when the new
                // codeword has strictly higher confidence.
                result.setIfBetter(row, coli, rowResult.codewords[coli]);
            }
        }
        // The grid average includes cells that were never filled, which count with confidence 0.
        result.computeAverage();
        return result;
    }

    // Формирование слов на общей линии.
    protected static RowResult decodeRowAt(
        List<RunUtils.Run> sequence, int rowSlot, int totalColumns, int colOffset, int dataColumns,
        float nominalSubwidth, float nominalSubdevLoose, float nominalSubwidthMax,
        CancelToken token) {
        RowResult result = new RowResult(dataColumns);
        List<BlockCandidate>[] columns = groupByColumn(sequence, totalColumns, nominalSubwidth, nominalSubdevLoose,
            nominalSubwidthMax);

        for (int coli = 0; coli < dataColumns; coli++) {
            int col = colOffset + coli;
            if (0 <= col && columns.length > col && null != columns[col]) {
                Candidate candidate = Pdf417Detector.findCodeword(columns[col], rowSlot, token);
                if (null != candidate) {
                    Codeword codeword = new Codeword(candidate);
                    result.codewords[coli] = codeword;
                }
            }
        }
        return result;
    }

    // Определение для строки блоков номеров строк.
    protected static int[] assignRows(
        List<RunUtils.Run>[] blocks, int pdf417layoutRows, int totalColumns, float nominalSubheight,
        int colLeft, int colRight,
        float nominalSubwidth, float nominalSubdevLoose, float nominalSubwidthMax, float scoreThreshold,
        CancelToken token) {
        token.checkCancelled(true);
        int[] rows = Pdf417Detector.pickRowPerLine(blocks, pdf417layoutRows, totalColumns,
            colLeft, colRight, nominalSubwidth, nominalSubdevLoose, nominalSubwidthMax, scoreThreshold, token);
        token.checkCancelled(true);
        return Pdf417Detector.groupRows(rows, pdf417layoutRows, nominalSubheight);
    }

    // Определение линий от блоков.
    protected static int[] pickRowPerLine(
        List<RunUtils.Run>[] blocks, int pdf417layoutRows, int totalColumns,
        int colLeft, int colRight,
        float nominalSubwidth, float nominalSubdevLoose, float nominalSubwidthMax,
        float scoreThreshold, CancelToken token) {
        // Row numbers at or above the layout's row count are turned into -1, so later stages only
        // see valid rows or -1.
        int[] rows = new int[blocks.length];
        for (int line = 0; line < blocks.length; line++) {
            token.checkCancelled(true);
            int row = Pdf417Detector.findRowIndex(blocks[line], totalColumns, colLeft, colRight,
                nominalSubwidth, nominalSubdevLoose, nominalSubwidthMax, scoreThreshold, token);
            if (pdf417layoutRows <= row) {
                row = -1;
            }
            rows[line] = row;
        }
        return rows;
    }

    // Определение линии от блоков.
    protected static int findRowIndex(
        List<RunUtils.Run> sequence, int totalColumns, int colLeft, int colRight,
        float nominalSubwidth, float nominalSubdevLoose, float nominalSubwidthMax, float scoreThreshold,
        CancelToken token) {
        // The left and right indicator columns are tried in turn, and the higher score wins. On a
        // tie the left result is kept, because the comparison is strict.
        List<BlockCandidate>[] columns = Pdf417Detector.groupByColumn(sequence, totalColumns, nominalSubwidth,
            nominalSubdevLoose, nominalSubwidthMax);
        int rowPick = -1;
        float score = 0;
        if (0 <= colLeft && colLeft < totalColumns) {
            ColumnMatch matchLeft = Pdf417Detector.findCandidate(columns[colLeft], token);
            if (null != matchLeft && score < matchLeft.score) {
                score = matchLeft.score;
                rowPick = Pdf417Detector.rowFromIndicator(matchLeft.codeword, matchLeft.offset);
            }
        }
        if (0 <= colRight && colRight < totalColumns) {
            ColumnMatch matchRight = Pdf417Detector.findCandidate(columns[colRight], token);
            if (null != matchRight && score < matchRight.score) {
                score = matchRight.score;
                rowPick = Pdf417Detector.rowFromIndicator(matchRight.codeword, matchRight.offset);
            }
        }
        // Because the score starts at 0, a match scoring 0 or less is ignored. With the threshold
        // of 0.6 passed by decodeMatrix, weaker matches give -1.
        if (scoreThreshold <= score) {
            return rowPick;
        } else {
            return -1;
        }
    }

    // Определение общих линий блоков
    protected static int[] groupRows(int[] rows, int pdf417layoutRows, float nominalSubheight) {
        // массив списков номеров блоков
        List<Integer>[] rowGroups = new List[pdf417layoutRows];
        for (int row = 0; row < rowGroups.length; row++) {
            List<Integer> group = new ArrayList<Integer>();
            for (int line = 0; line < rows.length; line++) {
                if (rows[line] == row) {
                    group.add(line);
                }
            }
            Pdf417Detector.removeOutliers(group, nominalSubheight);
            rowGroups[row] = group;
        }
        // проекция обратно на блоки линий
        int[] result = new int[rows.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = -1;
        }
        for (int row = 0; row < rowGroups.length; row++) {
            List<Integer> group = rowGroups[row];
            for (int i = 0; i < group.size(); i++) {
                result[group.get(i)] = row;
            }
        }
        return result;
    }

    // Удаление аномальных координат.
    protected static void removeOutliers(List<Integer> group, float limit) {
        if (0 >= group.size()) {
            return;
        }
        Collections.sort(group);
        int mid = group.get(group.size() / 2);
        for (int i = 0; i < group.size(); ) {
            if (limit < (MathHelper.abs(group.get(i) - mid))) {
                // After a removal the index is not advanced, because the next element has moved
                // into position i.
                group.remove(i);
                continue;
            }
            i++;
        }
    }

    // Группировка блоков в столбцы.
    protected static List<BlockCandidate>[] groupByColumn(
            List<RunUtils.Run> sequence, int totalColumns, float nominalSubwidth, float nominalSubdevLoose,
            float nominalSubwidthMax) {
        List<BlockCandidate>[] columns = new List[totalColumns];
        for (int coli = 0; coli < columns.length; coli++) {
            columns[coli] = new ArrayList<BlockCandidate>();
        }
        for (int runIndex = 0; runIndex < sequence.size(); runIndex++) {
            RunUtils.Run run = sequence.get(runIndex);
            if (0 == (run.color & 255)) {
                int coli = NumberUtils.toInt(MathHelper.round(run.position / nominalSubwidth), 14);
                float error = MathHelper.abs(run.position - coli * nominalSubwidth);
                if (0 <= coli && totalColumns > coli) {
                    if (!(nominalSubdevLoose < error)) {
                        BlockCandidate candidate = buildCandidate(sequence, runIndex, error);
                        if (null != candidate) {
                            // The strip built from this run onward must also be close to the
                            // nominal column width; otherwise it is not kept.
                            float errorWidth = MathHelper.abs(candidate.matrix.width - nominalSubwidth);
                            if (!(nominalSubwidthMax < errorWidth)) {
                                columns[coli].add(candidate);
                            }
                        }
                    }
                }
            }
        }
        for (int coli = 0; coli < columns.length; ) {
            // Sorting by BlockCandidate's score puts the candidates with the smallest position
            // error first, and findCodeword and findCandidate try them in that order.
            Collections.sort(columns[coli]);
            coli++;
        }
        return columns;
    }

    // Возвращает блок, составленный для получения кандидата.
    protected static BlockCandidate buildCandidate(List<RunUtils.Run> sequence, int firstRun, float error) {
        int runCount = sequence.size() - firstRun;
        if (7 > runCount) {
            return null;
        }
        if (8 < runCount) {
            runCount = 8;
        }
        int width = 0;
        for (int i = 0; i < runCount; i++) {
            width += sequence.get(i + firstRun).length;
        }

        // The strip is one pixel high and exactly as wide as the total run length, so the fill
        // value 255 is fully overwritten by the runs' colours.
        BitMatrix strip = new BitMatrix(width, 1, (byte) 255);
        byte[] pixels = strip.data;
        for (int i = 0, offset = 0; i < runCount; i++) {
            RunUtils.Run run = sequence.get(i + firstRun);
            for (int k = 0; k < run.length; k++) {
                pixels[offset++] = run.color;
            }
        }
        return new BlockCandidate(strip, error);
    }

    // Складывание блоков в линии по видимой ответной последовательности (за точные блоки не гарантируется).
    protected static List<BlockCandidate>[] groupCandidatesByRow(
        List<RunUtils.Run> sequence, int totalColumns, float nominalSubwidth, float nominalSubdev) {
        List<BlockCandidate>[] result = new List[totalColumns];
        for (int i = 0; i < result.length; ) {
            result[i] = new ArrayList<BlockCandidate>();
            i++;
        }
        // первый тёмный блок
        int first = 0;
        // Finds the first run whose colour byte is 0; if there is none, first stays 0.
        for (int subi = 0; subi < sequence.size(); subi++) {
            if (0 == (sequence.get(subi).color & 255)) {
                first = subi;
                break;
            }
        }
        for (int coli = 0; coli < totalColumns; coli++) {
            int subi = first + (coli * 8);
            BlockCandidate candidate = buildCandidate(sequence, coli, 0);
            if (null != candidate) {
                // Candidates whose width differs from the nominal column width by more than
                // nominalSubdev are skipped.
                if (nominalSubdev < MathHelper.abs(candidate.matrix.width - nominalSubwidth)) {
                    continue;
                }
                result[coli].add(candidate);
            }
        }

        for (int coli = 0; coli < result.length; ) {
            Collections.sort(result[coli]);
            coli++;
        }
        return result;
    }

    // Первое слово, распознанное в заданном слоте строки.
    protected static Candidate findCodeword(List<BlockCandidate> candidates, int rowSlot, CancelToken token) {
        ScanState state = new ScanState();

        for (int i = 0; i < candidates.size(); i++) {
            List<float[]> hLines = collectScanLines(candidates.get(i).matrix, state, false, token);
            for (int j = 0; j < hLines.size(); j++) {
                Candidate bestCandidate = null;
                float[] hLine = hLines.get(j);
                if (hLine != null) {
                    Candidate forward = decodeInSlot(hLine, rowSlot, state);
                    bestCandidate = pickBetter(bestCandidate, forward);
                }
                if (null != bestCandidate) {
                    return bestCandidate;
                }
            }
        }
        return null;
    }

    // Положение и значение столбцового кандидата в блоке.
    protected static ColumnMatch findCandidate(List<BlockCandidate> candidates, CancelToken token) {
        ScanState state = new ScanState();
        for (int i = 0; i < candidates.size(); i++) {
            List<float[]> hLines = collectScanLines(candidates.get(i).matrix, state, false, token);

            for (int j = 0; j < hLines.size(); j++) {
                Candidate bestCandidate = null;
                float[] hLine = hLines.get(j);
                if (hLine != null) {
                    Candidate forward = toCandidate(hLine, state);
                    bestCandidate = pickBetter(bestCandidate, forward);
                }
                if (null != bestCandidate) {
                    return new ColumnMatch(bestCandidate, 0);
                }
            }
        }
        return null;
    }

    // Номер строки по значению слова и номеру его слота.
    protected static int rowFromIndicator(int codeword, int offset) {
        int row = (codeword / 30);
        int shift = offset / 3;
        row = row * 3 + shift;

        return row;
    }

    // Блок пикселей кандидата и его отклонение от номинальной позиции.
    protected static class BlockCandidate implements Comparable {
        public BitMatrix matrix = null;
        public float score = -1;

        public BlockCandidate(BitMatrix matrix, float score) {
        this.matrix = matrix;
        this.score = score;
        }

        public int compareScore(BlockCandidate other) {
            if (null == other) {
                return 1;
            }
            return FloatHelper.compare(this.score, other.score);
        }

        @Override
        public int compareTo(Object obj) {
            return compareScore((Pdf417Detector.BlockCandidate) obj);
        }
    }

    // -----------------------------------------------------
    // Внутр. класс результата по строке.
    protected static class RowResult {
        public Codeword[] codewords = null;
        public float confidence = 0;

        /**
         * Every slot is filled with an empty Codeword, so the array holds no nulls.
         */
        public RowResult(int dataColumns) {
            this.codewords = new Codeword[dataColumns];
            for (int i = 0; i < codewords.length; ) {
                this.codewords[i] = new Codeword();
                i++;
            }
        }

        // Среднее значение точности.
        public void computeAverage() {
            double total = 0;
            for (int i = 0; i < this.codewords.length; i++) {
                if (null != this.codewords[i]) {
                    total += this.codewords[i].confidence;
                }
            }
            // Divides by the column count, not by the number of decoded words, so empty slots
            // lower the mean.
            this.confidence = (float) (total / this.codewords.length);
        }
    }

    // Кодовое слово, найденное в одной из трёх таблиц, и доверие к нему.
    protected static class Codeword {
        public int value = -1;
        public int index = -1;
        public float confidence = 0;

        public Codeword() {
        }

        /**
         * Maps a score to confidence with (8 - score) / 8; for example, score 2 gives 0.75 and
         * score 0 gives 1. The three tables are searched in order and the first hit wins. index
         * keeps the raw pattern value and value keeps the table's result. With no hit, the
         * defaults stay and index remains -1.
         */
        public Codeword(Candidate candidate) {
            float candidateConfidence = (8.0F - candidate.score) / 8.0F;

            for (int table = 0; table < 3; table++) {
                LookupTable[] tables = CodewordTables.getTables();
                Integer[] found = { 0 };
                boolean isFound = tables[table].tryGetValue(candidate.value, found);
                int foundValue = found[0];
                if (isFound) {
                    // для присвоения по слоту
                    this.index = candidate.value;
                    this.value = foundValue;
                    this.confidence = candidateConfidence;
                    return;
                }
            }
        }
    }

    // Сетка кодовых слов.
    protected static class CodewordGrid {
        public int rows = -1;
        public int cols = -1;
        /**
         * Cells are stored row by row at row * cols + col, and every cell is created with the
         * constructor.
         */
        public Codeword[] cells = null;
        public float average = 0; // confidence

        public CodewordGrid(int rows, int cols) {
            this.rows = rows;
            this.cols = cols;
            this.cells = new Codeword[rows * cols];

            for (int i = 0; i < cells.length; i++) {
                cells[i] = new Codeword();
            }
        }

        public void computeAverage() {
            double total = 0;
            for (int i = 0; i < cells.length; i++) {
                total += cells[i].confidence;
            }
            this.average = (float) (total / cells.length);
        }

        /**
         * Coordinates outside the array are ignored. Fields are copied into the existing cell, so
         * the grid never holds a reference to the row's Codeword. A candidate with confidence
         * equal to or lower than the stored one, such as an empty codeword with 0, never replaces
         * it.
         */
        public void setIfBetter(int row, int col, Codeword candidate) {
            int cell = ((row * cols) + col);
            if (0 > cell || cells.length <= cell) {
                return;
            } else if (!(candidate.confidence <= cells[cell].confidence)) {
                cells[cell].index = candidate.index;
                cells[cell].value = candidate.value;
                cells[cell].confidence = candidate.confidence;
            }
        }

        /**
         * Produces rows * cols values in row order. Any cell whose index stayed negative, which
         * means no table lookup ever succeeded for it, is written as 900.
         */
        public ValueList toResult() {
            ValueList result = new ValueList();

            for (int i = 0; i < cells.length; i++) {
                int value = cells[i].value;
                if (cells[i].index < 0) {
                    value = 900;
                }
                result.add(value);
            }
            return result;
        }
    }
}
