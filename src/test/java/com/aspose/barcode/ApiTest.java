/*
 * Checks the build constants: the version string, the product suffix and the release date.
 */
package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;

public class ApiTest {
    @Test
    public void buildVersionInfo() {
        assertEquals("19.6", BuildVersionInfo.ASSEMBLY_VERSION);
        assertTrue(BuildVersionInfo.PRODUCT.endsWith(" for Android via Java"));
        // Calendar months count from zero, so the month is compared with a Calendar constant
        // rather than a number.
        Calendar date = Calendar.getInstance();
        date.setTime(BuildVersionInfo.RELEASE_DATE);
        assertEquals(2019, date.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, date.get(Calendar.MONTH));
        assertEquals(19, date.get(Calendar.DAY_OF_MONTH));
    }
}
