package com.aspose.barcode.internal.detect;

// Компоновка PDF417 штрихкода.
public class Pdf417Layout
{
	// Уровень коррекции.
	public int errorLevel = -1;

	// Номинальная высота штрихкода в строках.
	public int rows = -1;

	// Номинальный размер информационной части в кодовых словах.
	public int columns = -1;

	public Pdf417Layout() {
	
	}

	/**
	 * Values out of range become -1: error level 0 to 8, rows 3 to 90, columns 1 to 30.
	 */
	public Pdf417Layout(int errorLevel, int rows, int columns) {
		this.errorLevel = errorLevel;
		this.rows = rows;
		this.columns = columns;
		if (0 > this.errorLevel || 8 < this.errorLevel) {
			this.errorLevel = -1;
		}
		if (3 > this.rows || 90 < this.rows) {
			this.rows = -1;
		}
		if (1 > this.columns || 30 < this.columns) {
			this.columns = -1;
		}

	}
}
