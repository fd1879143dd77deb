/*
 * Checks that the preset factory gives every symbology in EncodeTypes a preset that sets a
 * positive barcode width. It also pins the exact values that a few presets write into fresh
 * BarcodeParameters, and checks that an encode type the factory does not know is refused with a
 * BarCodeException that names it.
 */
package com.aspose.barcode.internal.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarcodeClassifications;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.generation.BarcodeParameters;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Typeface is an Android class, so the Robolectric runner is needed before the font family check
 * can resolve Typeface.MONOSPACE.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetFactoryTest {
    /**
     * Each call builds new parameters, so every assertion sees only what one type's preset writes
     * and nothing left over from another type.
     */
    private static BarcodeParameters apply(BaseEncodeType type) {
        BarcodeParameters parameters = new BarcodeParameters();
        PresetFactory.createPreset(type).apply(parameters);
        return parameters;
    }

    @Test
    public void everyTypeGetsItsPreset() throws Exception {
        for (Field field : EncodeTypes.class.getFields()) {
            // getFields also returns public instance fields, and only the static ones hold the
            // type constants; the field name is the failure message, so a failing symbology is
            // named.
            if (Modifier.isStatic(field.getModifiers()))
                assertTrue(field.getName(), apply((BaseEncodeType) field.get(null)).getBarCodeWidth().getPixels() > 0);
        }

        BarcodeParameters code128 = apply(EncodeTypes.CODE_128);
        // The Code 128 preset in full: 180 by 144 pixels, 32 mm bars and 12-point monospace code
        // text.
        assertEquals(180f, code128.getBarCodeWidth().getPixels(), 1e-4f);
        assertEquals(144f, code128.getBarCodeHeight().getPixels(), 1e-4f);
        assertEquals(32f, code128.getBarHeight().getMillimeters(), 1e-4f);
        // assertSame needs the very MONOSPACE instance, not just an equal family.
        assertSame(Typeface.MONOSPACE, code128.getCodeTextParameters().getFont().getFamily());
        assertEquals(12f, code128.getCodeTextParameters().getFont().getSize(), 0f);
        assertEquals(GraphicsUnit.POINT, code128.getCodeTextParameters().getFont().getUnit());

        BarcodeParameters coupon = apply(EncodeTypes.UPCA_GS_1_CODE_128_COUPON);
        // Six modules of 0.33 mm each, so the expected supplement space is 1.98 mm.
        assertEquals(6 * 0.33f, coupon.getCoupon().getSupplementSpace().getMillimeters(), 1e-4f);
        assertEquals(2, apply(EncodeTypes.UPCA_GS_1_DATABAR_COUPON).getDataBar().getRows());

        BarcodeParameters maxi = apply(EncodeTypes.MAXI_CODE);
        assertEquals(4, maxi.getMaxiCode().getMaxiCodeEncodeMode());
        assertEquals(10f, maxi.getCodeTextParameters().getSpace().getPixels(), 0f);
        assertEquals(10, apply(EncodeTypes.CODE_16_K).getCode16K().getQuietZoneLeftCoef());
        assertEquals(4.8f, apply(EncodeTypes.ITF_14).getITF().getItfBorderThickness().getMillimeters(), 1e-4f);

        // GS1 QR takes the QR-sized preset, GS1 Data Matrix the small one.
        assertEquals(42f, apply(EncodeTypes.GS_1_QR).getBarCodeWidth().getPixels(), 1e-4f);
        assertEquals(32f, apply(EncodeTypes.GS_1_DATA_MATRIX).getBarCodeWidth().getPixels(), 1e-4f);
        // UPC-A takes 11 digits; the GTIN of AI (01) ends in its check digit.
        assertEquals(11, apply(EncodeTypes.UPCA).getCodeText().length());
        assertEquals("(01)12345678901231", apply(EncodeTypes.GS_1_CODABLOCK_F).getCodeText());
        assertEquals("(01)12345678901231", apply(EncodeTypes.GS_1_QR).getCodeText());
    }

    @Test
    public void unsupportedTypeIsRefused() {
        // This anonymous subclass with code 99 has no preset in the factory, and the refusal
        // message carries its name, Other.
        BaseEncodeType other = new BaseEncodeType((short) 99, "Other", BarcodeClassifications.NONE) {
        };
        assertEquals("Symbology Other is not supported",
                assertThrows(BarCodeException.class, () -> PresetFactory.createPreset(other)).getMessage());
    }
}
