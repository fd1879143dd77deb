/*
 * Measures how far drawing would reach instead of drawing it. Each supported fill, and outlining a
 * Rect2, raises width to the largest right edge or x coordinate seen and height to the largest
 * bottom edge or y coordinate seen; both start at zero. The left and top edges of shapes are
 * ignored, so the result is an extent measured from the origin. Brushes and pens can still be
 * created so callers can run their usual drawing code, while text, lines, transforms, clearing,
 * reset and the size and DPI queries throw UnsupportedOperationException.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.Brush;
import com.aspose.barcode.GraphicsContext;
import com.aspose.barcode.ImageQualityMode;
import com.aspose.barcode.Pen;
import com.aspose.barcode.TextFormat;
import com.aspose.barcode.internal.system.MathHelper;

/**
 * Graphics context that draws nothing and only tracks the extent of filled and outlined shapes.
 */
public class Bounds implements GraphicsContext {

    /**
     * Largest right edge or x coordinate seen so far. The updates never lower it, so shapes lying
     * left of zero leave it at zero.
     */
    private float width;
    private float height;

    public float getWidth() {
        return width;
    }

    /**
     * Setting width and height back to zero is how this object is reused, because reset throws.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }


    @Override
    public float getDpiX() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getDpiY() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Dimension getSize() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImageQualityMode getImageQualityMode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear(int argb) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Brush createBrush(int argb) {
        return new ColorBrush(argb);
    }

    @Override
    public Pen createPen(int argb, float thickness) {
        return new StrokeStyle(argb, thickness);
    }

    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawLine(Pen stroke, PointF start, PointF end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawLine(Pen stroke, Point start, Point end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawRectangle(Pen stroke, FloatRect rect) {
        throw new UnsupportedOperationException();
    }

    /**
     * The pen thickness is not added, so a stroked rectangle counts only up to its own right and
     * bottom edges.
     */
    @Override
    public void drawRectangle(Pen stroke, Rect2 rect) {
        setWidth(MathHelper.max(this.getWidth(), rect.getRight()));
        setHeight(MathHelper.max(this.getHeight(), rect.getBottom()));
    }

    @Override
    public void drawString(String text, TextPaint paint, Brush brush, PointF point) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawString(String text, TextPaint paint, Brush brush, float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawString(String text, TextPaint paint, Brush brush, FloatRect rect) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawString(String text, TextPaint paint, Brush brush, FloatRect rect, TextFormat format) {
        throw new UnsupportedOperationException();
    }

    /**
     * Uses the ellipse's bounding rectangle. For example, after a fill reaching (40, 5), an
     * ellipse with right 30 and bottom 12 leaves width at 40 and raises height to 12.
     */
    @Override
    public void fillEllipse(Brush brush, FloatRect rect) {
        this.setWidth(Math.max(this.getWidth(), rect.getRight()));
        this.setHeight(Math.max(this.getHeight(), rect.getBottom()));
    }

    @Override
    public void fillPolygon(Brush brush, Point[] points) {
        // Each vertex is checked on its own. An empty array leaves the extent unchanged, and a
        // null array throws NullPointerException.
        for(int i =0; i < points.length; ++i) {
            this.setWidth(Math.max(this.getWidth(), points[i].x));
            this.setHeight(Math.max(this.getHeight(), points[i].y));
        }
    }

    @Override
    public void fillRectangle(Brush brush, FloatRect rect) {
        this.setWidth(MathHelper.max(this.getWidth(), rect.getRight()));
        this.setHeight(MathHelper.max(this.getHeight(), rect.getBottom()));
    }

    @Override
    public void fillRectangle(Brush brush, Rect2 rect) {
        // Converts the rectangle to a FloatRect so that both fill overloads share one update path.
        fillRectangle(brush, FloatRect.fromRect(rect));
    }

    @Override
    public void rotateTransform(float angle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void translateTransform(float dx, float dy) {
        throw new UnsupportedOperationException();
    }
}
