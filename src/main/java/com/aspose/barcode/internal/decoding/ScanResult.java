package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.geometry.Quadrangle;

import java.util.ArrayList;
import java.util.List;

public class ScanResult
{
	/**
	 * Must be set before removeDuplicates is called, since that method reads all four corner
	 * points.
	 */
	public Quadrangle region = null;
	public List<Integer> codes = new ArrayList<Integer>();
	public String text = "";
	/**
	 * -1 means the value was not set by a decoder.
	 */
	public int errorCount = -1;
	public String rawText = "";
	public int flags = -1;
	public boolean secondPass = false;
	public boolean fromSubregion = false;
	/**
	 * Macro PDF417 control block: segment index, file ID and segment count; -1 / "" without one.
	 */
	public int segmentIndex = -1;
	public String fileId = "";
	public int segmentCount = -1;
}
