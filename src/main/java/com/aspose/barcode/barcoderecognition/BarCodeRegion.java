package com.aspose.barcode.barcoderecognition;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.aspose.barcode.internal.diagnostics.Debug;
import com.aspose.barcode.internal.drawing.Point2;

/// <summary>
/// Describes found region.
/// </summary>
public final class BarCodeRegion {
	private final Point[] points;

	/// <summary>
	/// Gets a copy of the array of <see cref="android.graphics.Point"/> objects that represents 
	/// edge points of region in source image.
	/// </summary>
	public Point[] getPoints() {
		// Copies the array itself, but each element is the same Point object, so changing a
		// returned Point changes this region.
		Point[] newPoints = new Point[points.length];
		for (int i = 0; i < newPoints.length; i++)
			newPoints[i] = points[i];

		return newPoints;
	}

	// Returns the internal array without copying it.
	Point[] getPointArray() {
		return points;
	}

	// For internal usage only.
	public BarCodeRegion(Point2[] polygon) {
		Debug.assertTrue(polygon != null);
		// Each Point2 becomes a new Point built from its getX() and getY() values; a null array
		// fails the assert.
		points = new Point[polygon.length];
		for (int i = 0; i < polygon.length; i++) {
			points[i] = new Point(polygon[i].getX(), polygon[i].getY());
		}
	}

	/// <summary>
	/// Paint lines of region
	/// </summary>
	/// <param name="g"></param>
	/// <param name="pen"></param>
	public void drawBarCodeEdges(Canvas g, Integer pen) {
		if (g == null) {
			throw new NullPointerException("g");
		} else if (pen == null) {
			throw new IllegalArgumentException("pen");
		} else {
			int[] xs = new int[points.length];
			int[] ys = new int[points.length];

			for (int i = 0; i < points.length; i++) {
				xs[i] = points[i].x;
				ys[i] = points[i].y;
			}

			Path path = new Path();
			path.reset();

			// Needs at least one point; an empty region throws ArrayIndexOutOfBoundsException
			// here.
			path.moveTo(xs[0], ys[0]);
			for (int i = 1; i < points.length; i++)
				path.lineTo(xs[i], ys[i]);
			// Draws back to the first point so the outline is closed.
			path.lineTo(xs[0], ys[0]);

			Paint paint = new Paint();
			paint.setColor(pen);
			paint.setStyle(Paint.Style.STROKE);
			g.drawPath(path, paint);
		}
	}

	/// <summary>
	/// Fill region by brush
	/// </summary>
	/// <param name="g"></param>
	/// <param name="brush"></param>
	public void fillBarCodeRegion(Canvas g, Integer brush) {
		if (g == null) {
			throw new NullPointerException("g");
		} else if (brush == null) {
			throw new IllegalArgumentException("brush");
		} else {
			int[] xs = new int[points.length];
			int[] ys = new int[points.length];

			for (int i = 0; i < points.length; i++) {
				xs[i] = points[i].x;
				ys[i] = points[i].y;
			}

			Path path = new Path();
			path.reset();

			path.moveTo(xs[0], ys[0]);
			for (int i = 1; i < points.length; i++)
				path.lineTo(xs[i], ys[i]);
			path.lineTo(xs[0], ys[0]);

			Paint paint = new Paint();
			paint.setColor(brush);
			paint.setStyle(Paint.Style.FILL);
			g.drawPath(path, paint);
		}
	}

}
