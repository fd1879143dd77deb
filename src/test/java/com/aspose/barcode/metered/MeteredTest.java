/*
 * Checks that Metered refuses empty and rejected key pairs with fixed messages. It also checks
 * that its consumption figure rises by exactly the amount ImageSizeMeter registers.
 */
package com.aspose.barcode.metered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.aspose.barcode.internal.metering.ImageSizeMeter;
import org.junit.Test;

public class MeteredTest {
    @Test
    public void keysAreRefusedAndConsumptionIsWhatWasMetered() throws Exception {
        Metered metered = new Metered();
        // A null public key and an empty private key give the same message, so the emptiness check
        // covers both keys.
        assertEquals("Public key and private key should not be empty.",
                assertThrows(Exception.class, () -> metered.setMeteredKey(null, "b")).getMessage());
        assertEquals("Public key and private key should not be empty.",
                assertThrows(Exception.class, () -> metered.setMeteredKey("a", "")).getMessage());
        // A pair with both keys present still fails, here with the authentication message.
        assertEquals("Authentication failed.",
                assertThrows(Exception.class, () -> metered.setMeteredKey("public", "private")).getMessage());

        // Consumption is process-wide and may already hold amounts from other tests, so the check
        // compares against the figure read just before registering, not an absolute value.
        double before = Metered.getConsumptionQuantity();
        ImageSizeMeter.getInstance().register(1.5);
        assertEquals(before + 1.5, Metered.getConsumptionQuantity(), 1e-9);
    }
}
