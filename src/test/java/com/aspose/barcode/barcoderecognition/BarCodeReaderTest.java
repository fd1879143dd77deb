/*
 * Exercises the reader end to end under Robolectric on images from the test resources. It reads
 * from a path, a Bitmap and a stream, limits the search to a rectangle, filters by decode type,
 * checks the macro fields, timeout, abort, mode names and region drawing, and checks that bad
 * input is refused. Each read call returns the next symbol.
 */
package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.system.ArgumentNullException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BarCodeReaderTest {
	private static String path(String name) {
		// getPath turns the classpath resource into a file-system path, which the path-taking
		// constructor needs.
		return BarCodeReaderTest.class.getResource("/reader/" + name).getPath();
	}

	/// <summary>
	/// The symbol of one.png (zint): text, type and corners at (8,8) (214,8) (214,61) (8,61), within 3 pixels.
	/// </summary>
	private static void assertOneSymbol(BarCodeReader reader) {
		assertTrue(reader.read());
		assertEquals("Hello reader 123", reader.getCodeText());
		assertEquals("Hello reader 123", reader.getCodeText(StandardCharsets.US_ASCII));
		assertArrayEquals("Hello reader 123".getBytes(StandardCharsets.US_ASCII), reader.getCodeBytes());
		assertEquals("PDF417", reader.getCodeTypeName());
		int[][] corners = {{8, 8}, {214, 8}, {214, 61}, {8, 61}};
		Point[] points = reader.getRegion().getPoints();
		for (int i = 0; i < 4; i++) {
			assertEquals(corners[i][0], points[i].x, 3);
			assertEquals(corners[i][1], points[i].y, 3);
		}
		// The angle may come back near 0 or near 360, so the smaller distance to 0 is checked,
		// with 1.5 degrees of slack.
		assertEquals(0, Math.min(reader.getAngle(), 360 - reader.getAngle()), 1.5);
		assertEquals(100, reader.getRecognitionQuality(), 0);
		assertFalse(reader.getIsDeniable());
		// With the only symbol used up, read returns false and the type name falls back to NONE.
		assertFalse(reader.read());
		assertEquals("NONE", reader.getCodeTypeName());
	}

	@Test
	public void readsFileBitmapAndStream() throws Exception {
		assertOneSymbol(new BarCodeReader(path("one.png")));
		assertOneSymbol(new BarCodeReader(BitmapFactory.decodeFile(path("one.png"))));
		try (InputStream stream = new FileInputStream(path("one.png"))) {
			assertOneSymbol(new BarCodeReader(stream));
		}
	}

	@Test
	public void areaHoldsOneOfTwoSymbols() {
		Bitmap image = BitmapFactory.decodeFile(path("two.png"));
		// The rectangle covers x from 250 to 500, so only the right-hand symbol is found, with its
		// first corner near x 270.
		BarCodeReader reader = new BarCodeReader(image, new Rect(250, 0, 500, 84), DecodeType.ALL_SUPPORTED_TYPES);
		assertTrue(reader.read());
		assertEquals("Right one", reader.getCodeText());
		assertEquals(270, reader.getRegion().getPoints()[0].x, 3);
		assertFalse(reader.read());
		// After setBarCodeImage, two reads succeed in a row, so the earlier rectangle no longer
		// limits the search.
		reader.setBarCodeImage(image);
		assertTrue(reader.read());
		assertTrue(reader.read());
	}

	@Test
	public void typesWithoutPdf417FindNothing() {
		Bitmap image = BitmapFactory.decodeFile(path("one.png"));
		assertFalse(new BarCodeReader(image, DecodeType.NONE).read());
		// The macro type alone passes over a symbol without a control block.
		assertFalse(new BarCodeReader(image, DecodeType.MACRO_PDF417).read());
	}

	@Test
	public void macroSymbolFields() {
		BarCodeReader reader = new BarCodeReader(path("macro.png"), DecodeType.MACRO_PDF417);
		assertTrue(reader.read());
		assertEquals("Macro part", reader.getCodeText());
		assertEquals("MACRO_PDF417", reader.getCodeTypeName());
		// zint --structapp=2,3,4711: codewords 471 and 1, three digits each (as ZXing reads it)
		assertEquals("471001", reader.getMacroPdf417FileID());
		assertEquals(1, reader.getMacroPdf417SegmentID());
		assertEquals(3, reader.getMacroPdf417SegmentsCount());
	}

	private static Bitmap largeImage() {
		// A large white canvas with the sample drawn at (900, 900) makes the read last long enough
		// for the timeout and the abort to take effect.
		Bitmap image = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.WHITE);
		new Canvas(image).drawBitmap(BitmapFactory.decodeFile(path("one.png")), 900, 900, null);
		return image;
	}

	@Test
	public void timeoutThrowsAndAbortStops() throws Exception {
		BarCodeReader reader = new BarCodeReader(largeImage());
		// A one-millisecond timeout runs out during the read, which then throws rather than
		// returning false.
		reader.setTimeout(1);
		assertThrows(BarCodeRecognitionException.class, reader::read);

		BarCodeReader aborted = new BarCodeReader(largeImage());
		// The helper thread calls abort in a loop, so the request arrives whatever stage the read
		// has reached; an aborted read returns false.
		Thread aborter = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) aborted.abort();
		});
		aborter.start();
		try {
			assertFalse(aborted.read());
		} finally {
			// interrupt ends the abort loop and join waits for the thread, so it does not outlive
			// the test.
			aborter.interrupt();
			aborter.join();
		}
	}

	@Test
	public void settingNamesAndPasses() {
		BarCodeReader reader = new BarCodeReader(BitmapFactory.decodeFile(path("one.png")));
		assertEquals("MAX_BAR_CODES", reader.getRecognitionModeName());
		reader.setRecognitionMode(RecognitionMode.MANUAL_HINTS);
		assertEquals("MANUAL_HINTS", reader.getRecognitionModeName());
		assertEquals("NONE", reader.getManualHintsName());
		// Without any pass chosen, nothing is read.
		assertFalse(reader.read());
		// Hints are bit flags joined with |, and their name lists them separated by commas.
		reader.setManualHints(ManualHint.LOCATE_REGIONS | ManualHint.WEIGHTED_DECODING);
		assertEquals("LOCATE_REGIONS, WEIGHTED_DECODING", reader.getManualHintsName());
		reader.setMedianSmoothingWindowSize(3);
		assertTrue(reader.read());
		// setRecognitionMode accepts 7; the error only shows when its name is looked up.
		reader.setRecognitionMode(7);
		assertThrows(IllegalArgumentException.class, reader::getRecognitionModeName);
	}

	@Test
	public void regionDrawnOnCanvas() {
		// A Canvas needs a mutable bitmap, so the decoded image is first copied as mutable
		// ARGB_8888.
		Bitmap image = BitmapFactory.decodeFile(path("one.png")).copy(Bitmap.Config.ARGB_8888, true);
		BarCodeReader reader = new BarCodeReader(image);
		assertTrue(reader.read());
		BarCodeRegion region = reader.getRegion();
		Point[] points = region.getPoints();
		// (x, y) is the middle of the top edge, and (x, middle) lies halfway down inside the
		// region.
		int x = (points[0].x + points[1].x) / 2;
		int y = (points[0].y + points[1].y) / 2;
		int middle = (points[0].y + points[3].y) / 2;
		int before = image.getPixel(x, y);
		Canvas canvas = new Canvas(image);
		region.drawBarCodeEdges(canvas, Color.RED);
		int edge = image.getPixel(x, y);
		// The edge pixel is compared by its red and green parts rather than exactly, since the
		// drawn line may be blended.
		assertTrue(edge != before && Color.red(edge) > Color.green(edge));
		assertNotEquals(Color.BLUE, image.getPixel(x, middle));
		region.fillBarCodeRegion(canvas, Color.BLUE);
		assertEquals(Color.BLUE, image.getPixel(x, middle));
	}

	@Test
	public void refusesBadInput() {
		assertEquals("Wrong filename passed.",
				assertThrows(IllegalArgumentException.class, () -> new BarCodeReader("")).getMessage());
		assertEquals("Wrong filename passed.",
				assertThrows(IllegalArgumentException.class, () -> new BarCodeReader(path("one.png") + ".none")).getMessage());
		assertThrows(ArgumentNullException.class, () -> new BarCodeReader((Bitmap) null));
		assertThrows(ArgumentNullException.class, () -> new BarCodeReader((InputStream) null));
		assertFalse(new BarCodeReader().isLicensed());
	}
}
