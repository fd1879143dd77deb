package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.internal.annotations.ClassMarker;
import com.aspose.barcode.internal.imaging.Bitmaps;
import com.aspose.barcode.internal.io.FileInfo;
import com.aspose.barcode.internal.io.FileNames;
import com.aspose.barcode.internal.io.MemoryStream;
import com.aspose.barcode.internal.metering.ImageSizeMeter;
import com.aspose.barcode.internal.reader.ReaderImplementation;
import com.aspose.barcode.internal.system.ArgumentNullException;
import com.aspose.barcode.internal.system.IDisposable;
import com.aspose.barcode.internal.system.StringExtensions;
import com.aspose.barcode.internal.text.Encoding;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/// <summary>
/// The class for barcode recognition
/// </summary>
@ClassMarker(enabled = true)
public class BarCodeReader {
	/**
	 * Holds the path given to the file overload; the Bitmap and stream overloads reset it to an
	 * empty string.
	 */
	private String fileName;

	/**
	 * One instance shared by every reader in the process, so changes made through
	 * getProcessorSettings() affect all readers at once.
	 */
	private final static ProcessorSettings processorSettings = new ProcessorSettings(true);

	boolean isLicensed() {
		return _readerImplementation.getLicense().isLicensed();
	}

	public static ProcessorSettings getProcessorSettings() {
		return processorSettings;
	}

	public String getFileName() {
		return fileName;
	}

	/// <summary>
	/// Maximum time for decode
	/// </summary>
	public int getTimeout() {
		return _readerImplementation.getTimeout();
	}

	public void setTimeout(int value) {
		_readerImplementation.setTimeout(value);
	}

	/// <summary>
	/// Get Checksum validation.
	/// </summary>
	public ChecksumValidation getChecksumValidation() {
		return _readerImplementation.getChecksumValidation();
	}

	/// <summary>
	/// Set Checksum validation
	/// </summary>
	/// <param name="value"></param>
	public void setChecksumValidation(ChecksumValidation value) {
		_readerImplementation.setChecksumValidation(value);
	}

	/// <summary>
	/// Set Checksum validation state
	/// </summary>
	/// <param name="value"></param>
	@Deprecated
	public void setChecksumValidation(int value) {
		// The int is used as an ordinal into ChecksumValidation.values(), so a negative or too
		// large value throws ArrayIndexOutOfBoundsException.
		setChecksumValidation(ChecksumValidation.values()[value]);
	}

	/// <summary>
	/// Median Smoothing Windows Size
	/// </summary>
	public int getMedianSmoothingWindowSize() {
		return getQualitySettings().getMedianSmoothingWindowSize();
	}

	public void setMedianSmoothingWindowSize(int value) {
		getQualitySettings().setMedianSmoothingWindowSize(value);
	}

	/// <summary>
	/// Strip FNC Symbols from data.
	/// </summary>
	public boolean getStripFNC() {
		return _readerImplementation.getStripFNC();
	}

	public void setStripFNC(boolean value) {
		_readerImplementation.setStripFNC(value);
	}

	/// <summary>
	/// Defines the kind of interpreting customer information for a specific code type.
	/// </summary>
	public CustomerInformationInterpretingType getCustomerInformationInterpretingType() {
		return _readerImplementation.getCustomerInformationInterpretingType();
	}


	/// <summary>
	/// Defines the kind of interpreting customer information for a specific code type.
	/// </summary>
	public void setCustomerInformationInterpretingType(CustomerInformationInterpretingType value) {
		_readerImplementation.setCustomerInformationInterpretingType(value);
	}

	/// <summary>
	/// Defines the kind of interpreting customer information for a specific code type.
	/// </summary>
	/// <param name="value">The value.</param>
	public void setCustomerInformationInterpretingType(int value) {
		// The int is an ordinal into CustomerInformationInterpretingType.values(); a value outside
		// that range throws ArrayIndexOutOfBoundsException.
		setCustomerInformationInterpretingType(CustomerInformationInterpretingType.values()[value]);
	}

	/// <summary>
	/// release all resources
	/// </summary>
	public void close() {
		_readerImplementation.close();
	}

	/// <summary>
	/// Aborts current search of bar code.
	/// </summary>
	public void abort() {
		// Reads the field once into a local so that a concurrent dispose() setting it to null
		// cannot cause a NullPointerException between the check and the call.
		ReaderImplementation readerImplementation = _readerImplementation;
		// Any RuntimeException thrown while aborting is swallowed, so abort() never throws to the
		// caller.
		try {
			if (null != readerImplementation) {
				readerImplementation.abort();
			}
		} catch (RuntimeException ex) {
			// failures while aborting are ignored
		}
	}

	/// <summary>
	/// function looking for BAR-CODE in loaded image 
	/// </summary>
	/// <returns>true if some barcode was found</returns>
	public boolean read() {
		return _readerImplementation.read();
	}

	/// <summary>Quality Settings
	/// </summary>
	public final QualitySettings getQualitySettings() {
		return _readerImplementation.getQualitySettings();
	}

	public final void setQualitySettings(QualitySettings value) {
		// A null argument is ignored and the current settings are kept instead of being cleared.
		if (null != value) {
			_readerImplementation.setQualitySettings(value);
		}
	}

	/// <summary>
	/// Recognition mode.
	/// </summary>
	public int getRecognitionMode() {
		return _readerImplementation.getRecognitionMode();
	}

	/// <summary>
	/// Name of the current RecognitionMode
	/// </summary>
	/// <returns>Name</returns>
	public String getRecognitionModeName() {
		return RecognitionMode.getRecognitionModeName(getRecognitionMode());
	}

	/// <summary>
	/// Recognition mode.
	/// </summary>
	/// <param name="value"></param>
	public void setRecognitionMode(int value) {
		_readerImplementation.setRecognitionMode(value);
	}

	/// <summary>
	/// Manual hints for recognition.
	/// </summary>
	public int getManualHints() {
		return _readerImplementation.getManualHints();
	}

	String getImageFileName() {
		return fileName;
	}

	/// <summary>
	/// Name of Manual Hint
	/// </summary>
	/// <returns>Name</returns>
	public String getManualHintsName() {
		return ManualHint.getManualHintName(getManualHints());
	}

	/// <summary>
	/// Manual hints for recognition.
	/// </summary>
	/// <param name="value"></param>
	public void setManualHints(int value) {
		_readerImplementation.setManualHints(value);
	}

	/// <summary>
	/// Text of barcoderecognition information
	/// </summary>
	public String getCodeText() {

		return _readerImplementation.getCodeText();
	}

	String getCodeTextInternal(Encoding encoding) {

		return _readerImplementation.getCodeText(encoding);
	}

	public String getCodeText(java.nio.charset.Charset encoding) {

		return getCodeTextInternal(Encoding.fromCharset(encoding));
	}

	/// <summary>
	/// Get Code text with check sum digit
	/// </summary>
	/// <param name="includeCheckSum">bool includeChecksum</param>
	/// <returns>String</returns>
	public String getCodeText(boolean includeCheckSum) {
		String codeText = getCodeText();
		if (includeCheckSum)
			codeText += getCheckSum() == null ? "" : getCheckSum();
		return codeText;
	}

	/// <summary>
	/// Check sum
	/// </summary>
	public String getCheckSum() {
		return _readerImplementation.getCheckSum();
	}

	/// <summary>
	/// Angle of recognized symbols
	/// </summary>
	public float getAngle() {

		return _readerImplementation.getAngle();
	}

	/// <summary>
	/// Bytes of barcode
	/// </summary>
	public byte[] getCodeBytes() {

		return _readerImplementation.getCodeBytes();
	}

	/// <summary>
	/// The ID of the PDF file which the barcode belongs to
	/// </summary>
	public String getMacroPdf417FileID() {
		return _readerImplementation.getMacroPdf417FileID();
	}

	/// <summary>
	/// The ID of the current barcode segment
	/// </summary>
	public int getMacroPdf417SegmentID() {
		return _readerImplementation.getMacroPdf417SegmentID();
	}

	/// <summary>
	/// Get count of Macro PDF417 segments
	/// </summary>
	public int getMacroPdf417SegmentsCount() {

		return _readerImplementation.getMacroPdf417SegmentsCount();
	}

	/// <summary>
	/// Return list of datacode portions
	/// </summary>
	public Code128DataPortion[] getCode128DataPortions() {
		return _readerImplementation.getCode128DataPortions();
	}

	/// <summary>
	/// Get StructuredAppend Mode Barcodes Quantity
	/// </summary>
	public int getQRStructuredAppendModeBarCodesQuantity() {

		return _readerImplementation.getQRStructuredAppendModeBarCodesQuantity();
	}

	/// <summary>
	/// Get StructuredAppend Mode BarCode Index
	/// </summary>
	public int getQRStructuredAppendModeBarCodeIndex() {

		return _readerImplementation.getQRStructuredAppendModeBarCodeIndex();
	}

	/// <summary>
	/// Get StructuredAppend Mode Parity Data
	/// </summary>
	public int getQRStructuredAppendModeParityData() {
		return _readerImplementation.getQRStructuredAppendModeParityData();
	}

	public boolean getIsDeniable() {

		return _readerImplementation.getIsDeniable();
	}

	/// <summary>
	/// Barcode Region Description
	/// </summary>
	public BarCodeRegion getRegion() {
		return _readerImplementation.getRegion();
	}

	public SingleDecodeType getCodeType() {
		return _readerImplementation.getCodeType();
	}

	public String getCodeTypeName() {
		return _readerImplementation.getCodeType().getTypeName();
	}

	/// <summary>
	/// Recognition quality
	/// </summary>
	public float getRecognitionQuality() {
		return _readerImplementation.getRecognitionQuality();
	}

	/// <summary>
	/// Detect encoding
	/// </summary>
	public boolean getDetectEncoding() {
		return _readerImplementation.getDetectEncoding();
	}

	public void setDetectEncoding(boolean value) {
		// Recreates the implementation if dispose() has set it to null; the image setters and
		// setBarCodeReadType do the same, while the other accessors throw NullPointerException
		// after dispose().
		if (_readerImplementation == null) _readerImplementation = new ReaderImplementation();
		_readerImplementation.setDetectEncoding(value);
	}

	/// <summary>
	/// Create BarCodeReader with ALL_SUPPORTED_TYPES
	/// </summary>
	public BarCodeReader() {
		// The constructor overwrites the instance made by the field initializer, so each
		// constructor starts from a new ReaderImplementation.
		_readerImplementation = new ReaderImplementation();
		setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);
	}

	private ReaderImplementation _readerImplementation = new ReaderImplementation();

	/// <summary>
	/// Set barcodeImage as image + areas for decode
	/// </summary>
	public final void setBarCodeImage(Bitmap value, Rect[] areas) {
		if (_readerImplementation == null) _readerImplementation = new ReaderImplementation();
		// The reader keeps its own copy, so later changes to the caller's Bitmap do not reach the
		// decoder.
		Bitmap imageCopy = copyBitmap(value);

		_readerImplementation.setBarCodeImage(imageCopy, areas);
		fileName = StringExtensions.EMPTY;
	}

	/// <summary>
	/// Set barcodeImage as image + area for decode
	/// </summary>
	public final void setBarCodeImage(Bitmap value, Rect area) {
		if (_readerImplementation == null) _readerImplementation = new ReaderImplementation();

		Bitmap imageCopy = copyBitmap(value);

		_readerImplementation.setBarCodeImage(imageCopy, area);
		fileName = StringExtensions.EMPTY;
	}

	/// <summary>
	/// Set barcodeImage from stream for decode
	/// </summary>
	public final void setBarCodeImage(InputStream stream) {
		if (stream == null) throw new ArgumentNullException("stream");

		if (_readerImplementation == null) _readerImplementation = new ReaderImplementation();

		// decodeStream returns null when the data cannot be decoded; that null goes on to
		// copyBitmap and the implementation without a check here.
		Bitmap bitmap = BitmapFactory.decodeStream(stream);

		_readerImplementation.setBarCodeImage(copyBitmap(bitmap));
		fileName = StringExtensions.EMPTY;
	}

	/// <summary>
	/// Set barcodeImage as image for decode 
	/// </summary>
	public void setBarCodeImage(Bitmap value) {
		if (_readerImplementation == null) _readerImplementation = new ReaderImplementation();

		// Unlike the other image setters, this overload passes the caller's Bitmap itself, not a
		// copy.
		IDisposable memoryStream = new MemoryStream();
		try {
			// Buffer size is rowBytes times height; for example a 100x50 ARGB_8888 bitmap gives
			// 400 * 50 = 20000 bytes.
			ByteBuffer buffer = ByteBuffer.allocate(value.getRowBytes() * value.getHeight());
			value.copyPixelsToBuffer(buffer);
			// Registers the raw pixel size in megabytes; 20000 bytes are recorded as about 0.019.
			ImageSizeMeter.getInstance().register((double) buffer.array().length / (1024.0d * 1024.0d));
		} finally {
			if (memoryStream != null)
				memoryStream.dispose();
		}
		_readerImplementation.setBarCodeImage(value);
		fileName = StringExtensions.EMPTY;
	}

	/// <summary>
	/// Set barcodeImage as image from file for decode 
	/// </summary>
	/// <param name="filename">Image file name</param>	
	public void setBarCodeImage(String filename) {
		// The name is checked twice: first for emptiness and validity, then for existence on disk,
		// and both failures give the same message.
		if (StringExtensions.isNullOrEmpty(filename) || !FileNames.isValid(filename))
			throw new IllegalArgumentException("Wrong filename passed.");

		if (_readerImplementation == null) _readerImplementation = new ReaderImplementation();

		File file = new File(filename);
		if (!file.exists())
			throw new IllegalArgumentException("Wrong filename passed.");

		Bitmap bitmap = BitmapFactory
				.decodeFile(file.getAbsolutePath());

		FileInfo fileInfo = new FileInfo(filename);
		// Registers the file size on disk in megabytes, not the decoded pixel size; a 2097152-byte
		// file counts as 2.0.
		ImageSizeMeter.getInstance().register((double) (fileInfo.length()) / (1024.0d * 1024.0d));

		_readerImplementation.setBarCodeImage(copyBitmap(bitmap));
		// fileName is set only after the image has been loaded, so a failed load keeps the
		// previous name.
		fileName = filename;
	}

	/// <summary>
	/// Set barcode decode type
	/// </summary>
	/// <param name="decodeType">Barcode decode types</param>		
	public void setBarCodeReadType(BaseDecodeType decodeType) {
		if (_readerImplementation == null) _readerImplementation = new ReaderImplementation();
		_readerImplementation.setBarCodeReadType(decodeType);
	}

	/// <summary>
	/// Create BarCodeReader from Bitmap with ALL_SUPPORTED_TYPES
	/// </summary>
	/// <param name="image">Barcode image </param>
	public BarCodeReader(Bitmap image) {
		if (image == null) throw new ArgumentNullException("image");

		_readerImplementation = new ReaderImplementation();

		setBarCodeReadType(DecodeType.ALL_SUPPORTED_TYPES);
		setBarCodeImage(image);
	}

	/// <summary>
	/// Create BarCodeReader from Bitmap with barcode read type set
	/// </summary>
	/// <param name="image">Barcode image </param>
	/// <param name="decodeType">Barcode decode types</param>
	public BarCodeReader(Bitmap image, BaseDecodeType... decodeTypes) {
		this(image, new MultyDecodeType(decodeTypes));
	}

	/// <summary>
	/// Create BarCodeReader from Bitmap with barcode read type set
	/// </summary>
	/// <param name="image">Barcode image </param>
	/// <param name="decodeType">Barcode decode type</param>
	public BarCodeReader(Bitmap image, BaseDecodeType decodeType) {
		if (image == null) throw new ArgumentNullException("image");

		_readerImplementation = new ReaderImplementation();

		setBarCodeReadType(decodeType);

		setBarCodeImage(image);
	}

	static Bitmap copyBitmap(Bitmap originalBitmap) {
		return Bitmaps.copy(originalBitmap);
	}

	/// <summary>
	/// Create BarCodeReader from Bitmap with barcode read type set
	/// </summary>
	/// <param name="image">Barcode image </param>
	/// <param name="decodeType">Barcode decode types</param>
	/// <param name="area">Barcode area</param>
	public BarCodeReader(Bitmap image, Rect area, BaseDecodeType... decodeTypes) {
		this(image, area, new MultyDecodeType(decodeTypes));
	}

	/// <summary>
	/// Create BarCodeReader from Bitmap with barcode read type set
	/// </summary>
	/// <param name="image">Barcode image </param>
	/// <param name="decodeType">Barcode decode types</param>
	/// <param name="area">Barcoder areas</param>
	public BarCodeReader(Bitmap image, Rect[] areas, BaseDecodeType decodeType) {
		if (image == null) throw new ArgumentNullException("image");

		_readerImplementation = new ReaderImplementation();

		setBarCodeReadType(decodeType);

		setBarCodeImage(image, areas);
	}

	/// <summary>
	/// Create BarCodeReader from Bitmap with barcode read type set
	/// </summary>
	/// <param name="image">Barcode image </param>
	/// <param name="decodeType">Barcode decode type</param>
	/// <param name="area">Barcode area </param>
	public BarCodeReader(Bitmap image, Rect area, BaseDecodeType decodeType) {
		if (image == null) throw new ArgumentNullException("image");

		_readerImplementation = new ReaderImplementation();

		setBarCodeReadType(decodeType);

		setBarCodeImage(image, area);
	}

	/// <summary>
	/// Create BarCodeReader from filename with ALL_SUPPORTED_TYPES
	/// </summary>
	/// <param name="filename">File name</param>
	public BarCodeReader(String filename) {
		this(filename, DecodeType.ALL_SUPPORTED_TYPES);
	}

	/// <summary>
	/// Create BarCodeReader from filename with barcode read type set
	/// </summary>
	/// <param name="filename">File name</param>
	/// <param name="decodeType">Barcode decode types</param>
	public BarCodeReader(String filename, BaseDecodeType decodeType) {
		if (StringExtensions.isNullOrEmpty(filename) || !FileNames.isValid(filename))
			throw new IllegalArgumentException("Wrong filename passed.");

		_readerImplementation = new ReaderImplementation();

		setBarCodeReadType(decodeType);
		setBarCodeImage(filename);
	}

	/// <summary>
	/// Create BarCodeReader from filename with barcode read type of each decode type
	/// </summary>
	/// <param name="filename">File name</param>
	/// <param name="decodeType">Barcode array decode types</param>
	public BarCodeReader(String filename, BaseDecodeType... decodeTypes) {
		this(filename, new MultyDecodeType(decodeTypes));
	}

	/// <summary>
	/// Create BarCodeReader from Stream with barcode read type is ALL_SUPPORTED_TYPES
	/// </summary>
	/// <param name="stream">Stream with barcode</param>
	public BarCodeReader(InputStream stream) {
		this(stream, DecodeType.ALL_SUPPORTED_TYPES);
	}

	/// <summary>
	/// Create BarCodeReader from Stream with barcode read type set
	/// </summary>
	/// <param name="stream">Stream with barcode</param>
	/// <param name="decodeType">Barcode decode type</param>
	public BarCodeReader(InputStream stream, BaseDecodeType decodeType) {
		if (stream == null) throw new ArgumentNullException("stream");

		_readerImplementation = new ReaderImplementation();

		// Here the image is set before the decode type, the reverse of the Bitmap and file
		// constructors.
		setBarCodeImage(stream);
		setBarCodeReadType(decodeType);
	}

	/// <summary>
	/// Create BarCodeReader from Stream and barcode read type set
	/// </summary>
	/// <param name="stream">Stream with barcode</param>
	/// <param name="decodeTypes">Barcode array decodeTypes</param>
	public BarCodeReader(InputStream stream, BaseDecodeType... decodeTypes) {
		this(stream, new MultyDecodeType(decodeTypes));
	}

	public void dispose() {
		this.disposeAllResources();
	}

	/// <summary>
	/// Dispose all resources
	/// </summary>
	private void disposeAllResources() {
		if (_readerImplementation != null) {
			// After this the field is null; most getters then throw NullPointerException until a
			// setter recreates the implementation.
			_readerImplementation.dispose(true);
			_readerImplementation = null;
		}
	}


	/// <summary>
	/// Parsed decode type of current barcode
	/// </summary>
	public BaseDecodeType getBarCodeDecodeType() {
		return _readerImplementation.getBarCodeDecodeType();
	}
}
