package com.aspose.barcode;

/**
 * Rendering quality of a graphics context.
 */
public enum ImageQualityMode {
}
