/*
 * Declares the surface that barcode drawing code renders onto. It reports resolution, size and
 * quality mode, makes Brush and Pen objects from packed ARGB colours, and accepts line, rectangle,
 * text, ellipse, polygon and fill calls plus rotation and translation.
 */
package com.aspose.barcode;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.Dimension;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.Rect2;

/**
 * Surface that drawing code draws a barcode on.
 */
public interface GraphicsContext {
    float getDpiX();

    float getDpiY();

    Dimension getSize();

    ImageQualityMode getImageQualityMode();

    void clear(int argb);

    /**
     * Colours are packed ARGB ints, as in Brush and Pen; both of those types declare dispose.
     */
    Brush createBrush(int argb);

    Pen createPen(int argb, float thickness);

    /**
     * Lines come in two overloads: one takes PointF (float) and one takes Point (int).
     */
    void drawLine(Pen pen, PointF start, PointF end);

    void drawLine(Pen pen, Point start, Point end);

    void drawRectangle(Pen pen, FloatRect rect);

    void drawRectangle(Pen pen, Rect2 rect);

    void drawString(String text, TextPaint paint, Brush brush, PointF point);

    void drawString(String text, TextPaint paint, Brush brush, float x, float y);

    void drawString(String text, TextPaint paint, Brush brush, FloatRect rect);

    void drawString(String text, TextPaint paint, Brush brush, FloatRect rect, TextFormat format);

    void fillEllipse(Brush brush, FloatRect rect);

    void fillPolygon(Brush brush, Point[] points);

    void fillRectangle(Brush brush, FloatRect rect);

    void fillRectangle(Brush brush, Rect2 rect);

    void rotateTransform(float angle);

    void translateTransform(float dx, float dy);
}
