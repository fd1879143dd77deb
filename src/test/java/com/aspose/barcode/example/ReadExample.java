package com.aspose.barcode.example;

import android.graphics.Point;

import com.aspose.barcode.barcoderecognition.BarCodeReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/// <summary>
/// Reads the image file named by the system property "image" (or the first argument of main) and
/// prints each symbol's type, text and corner points. Runs under Robolectric, Android's stand-in.
/// </summary>
@RunWith(RobolectricTestRunner.class)
public class ReadExample {
	public static void main(String[] args) {
		// The test reads the file name only from the "image" property, so the first argument is
		// copied there.
		if (args.length > 0) System.setProperty("image", args[0]);
		// The exit status is 0 only if every test of the class passed.
		System.exit(JUnitCore.runClasses(ReadExample.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void read() {
		BarCodeReader reader = new BarCodeReader(System.getProperty("image"));
		// read returns false once no symbol is left; the getters describe the symbol it just read.
		while (reader.read()) {
			StringBuilder line = new StringBuilder(reader.getCodeTypeName() + " \"" + reader.getCodeText() + "\"");
			for (Point point : reader.getRegion().getPoints())
				line.append(" (").append(point.x).append(",").append(point.y).append(")");
			System.out.println(line);
		}
		reader.dispose();
	}
}
