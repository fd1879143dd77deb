package com.aspose.barcode.metered;

import com.aspose.barcode.internal.de.f;

/**
 * Metered class.
 */
public class Metered {
    /**
     * Set metered key.
     *
     * @param publicKey The metered public key.
     * @param privateKey The metered private key.
     */
    public void setMeteredKey(String publicKey, String privateKey) throws Exception {

        // Null is tested before length so a missing key raises this message rather than a
        // NullPointerException; empty strings are rejected the same way.
        if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
            throw new Exception("Public key and private key should not be empty.");

        f meteredLicense = new f();

        // A false result ends the call with an exception, so returning normally means the key pair
        // was accepted.
        if (!meteredLicense.a(publicKey, privateKey))
          throw new Exception("Authentication failed.");
    }

    /**
     * Get consumption quantity.
     *
     * @return Consumption quantity.
     */
    public static double getConsumptionQuantity() throws Exception {
        return f.a().d();
    }
}
