package com.aspose.barcode.internal.de;

import com.aspose.barcode.internal.metering.ImageSizeMeter;

/**
 * STAND-IN for the metered-licence client. The real client talks to a licence server that cannot
 * be had here, so this class contacts nothing and refuses every key: no metered licence can be
 * set. Its consumption figure is what the library itself has metered (ImageSizeMeter).
 */
public class f {
    private static final f instance = new f();

    /**
     * Always false: the key pair is refused.
     */
    public boolean a(String publicKey, String privateKey) {
        return false;
    }

    /**
     * The process-wide client; never null.
     */
    public static f a() {
        return instance;
    }

    /**
     * Megabytes of images the library has metered.
     */
    public double d() {
        return ImageSizeMeter.getInstance().getMegabytes();
    }
}
