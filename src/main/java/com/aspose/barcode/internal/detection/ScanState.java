/*
 * Holds the state of one scan: a list of candidates plus public fields for the source builder,
 * validity, index, size, phase, score and mode. Each Candidate wraps one Bar and stores its
 * midpoint as center and its length plus one as radius. getPoint exposes that center through
 * PointProvider.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry.PointProvider;
import com.aspose.barcode.internal.geometry.GeometryUtils;
import com.aspose.barcode.internal.geometry.PolygonBuilder;
import com.aspose.barcode.internal.conversion.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanState {
    /**
     * Candidates
     */
    public List<Candidate> candidates = new ArrayList<Candidate>();
    public PolygonBuilder source;
    public boolean valid = false;
    public int index = 0;
    public float width = 0;
    public float height = 0;
    public int phase = 0;
    public float score = 0;
    public byte mode = -1;

    static class Candidate implements PointProvider {
        public Bar symbol = null;
        public Point2 center = new Point2();
        public float radius = 0;
        public boolean merged = false;

        protected void computeCenter() {
            int x = (symbol.start.getX() + symbol.end.getX()) / 2;
            int y = (symbol.start.getY() + symbol.end.getY()) / 2;

            center = new Point2(x, y);
            // Integer division floors the midpoint, so start (10, 4) and end (21, 4) give center
            // (15, 4) and radius 11 + 1 = 12. These values are set only here and are not refreshed
            // if symbol changes later.
            radius = NumberUtils.toFloat(GeometryUtils.distance(symbol.start, symbol.end), 14) + 1;
        }

        @Override
        public Point2 getPoint() {
            return center;
        }

        /**
         * symbol must be non-null, since computeCenter reads its endpoints right away.
         */
        public Candidate(Bar symbol) {
            this.symbol = symbol;

            computeCenter();
        }
    }
}
