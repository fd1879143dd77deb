package com.aspose.barcode;

/**
 * Layout options for text drawn into a rectangle.
 */
public class TextFormat {
}
