package com.aspose.barcode.internal.locale;

/// <summary>
/// The .NET CultureInfo; only the invariant culture is used.
/// </summary>
public final class CultureInfo {
    /**
     * The constructor is private, so getInvariantCulture always returns this one object.
     */
    private static final CultureInfo INVARIANT = new CultureInfo();

    private CultureInfo() {
    }

    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }
}
