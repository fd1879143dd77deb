package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry.PointProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/// <summary>
/// Spatial index over the items' points, kept sorted by x so a query only looks at the items in
/// its x range.
/// </summary>
public class RTree<T extends PointProvider> implements SpatialIndex<T> {
    private final List<T> items;

    public RTree(List<T> items) {
        this.items = new ArrayList<T>(items);
        // The binary search and the early stop in findNearby both need this order by x. The list
        // given is copied, so later changes to it are not seen.
        Collections.sort(this.items, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return Integer.compare(a.getPoint().getX(), b.getPoint().getX());
            }
        });
    }

    @Override
    public List<T> findNearby(Point2 center, double radius) {
        List<T> result = new ArrayList<T>();
        // first item whose x is at least center.x - radius
        int low = 0;
        int high = items.size();
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (items.get(middle).getPoint().getX() < center.getX() - radius) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        // The loop stops at the first x beyond center.x + radius. The y test makes the query a
        // square, so corners up to radius * sqrt 2 away can pass.
        for (int i = low; i < items.size() && items.get(i).getPoint().getX() <= center.getX() + radius; i++) {
            if (Math.abs(items.get(i).getPoint().getY() - center.getY()) <= radius) {
                result.add(items.get(i));
            }
        }
        return result;
    }
}
