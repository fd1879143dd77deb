/*
 * Exposes the library version and product name as constants, and parses the release date once in
 * the static initializer with a US-locale yyyy.MM.dd format.
 */
package com.aspose.barcode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BuildVersionInfo {
    public static final String ASSEMBLY_VERSION = "19.6";
    public static final String PRODUCT = "Aspose.BarCode for Android via Java";
    public static Date RELEASE_DATE;

    public BuildVersionInfo() {
    }

    static {
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.US);

        try {
            // A ParseException is swallowed, which leaves RELEASE_DATE null.
            RELEASE_DATE = format.parse("2019.06.19");
        } catch (ParseException e) {
        }

    }
}
