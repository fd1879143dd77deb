package com.aspose.barcode.internal.metering;

/// <summary>
/// Process-wide total of the image megabytes the library has processed, for the metered licence.
/// </summary>
public final class ImageSizeMeter {
    private static final ImageSizeMeter instance = new ImageSizeMeter();
    private double megabytes;

    private ImageSizeMeter() {
    }

    public static ImageSizeMeter getInstance() {
        return instance;
    }

    /**
     * Synchronized because += on a double is not atomic; concurrent calls would otherwise lose
     * additions.
     */
    public synchronized void register(double megabytes) {
        this.megabytes += megabytes;
    }

    /**
     * Synchronized so the read sees every completed register.
     */
    public synchronized double getMegabytes() {
        return megabytes;
    }
}
