/*
 * Holds the settings used to produce a barcode image as plain mutable state. The code text and
 * overall sizes sit in fields with getters and setters. The code-text settings and each
 * symbology's settings live in nested holder objects created once with the outer object. Those
 * holders are final and have no setters, so callers change them through the getters. Several
 * symbologies share the AspectRatioParameters type, but each has its own instance.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.GraphicsUnit;

/**
 * Settings of a barcode image: code text, sizes, code-text font and each symbology's own settings.
 * The symbology getters return live objects: what is set on them stays in these parameters.
 */
public class BarcodeParameters {
    /**
     * Null until set; nothing here checks or converts the text.
     */
    private String codeText;
    /**
     * These Unit fields start null, and the setters keep the reference they are given. The
     * caller's Unit and these parameters are therefore one shared object, not a copy.
     */
    private Unit barHeight;
    private Unit xDimension;
    private Unit barCodeWidth;
    private Unit barCodeHeight;
    /**
     * Starts at 0 until set; no range is enforced.
     */
    private float wideNarrowRatio;
    /**
     * Each holder is built once per BarcodeParameters instance, so two parameter objects never
     * share settings. Aztec, QR, Pdf417, DotCode, DataMatrix and Codablock each get a separate
     * AspectRatioParameters, so setting one aspect ratio leaves the others unchanged.
     */
    private final CodetextParameters codeTextParameters = new CodetextParameters();
    private final AustralianPostParameters australianPost = new AustralianPostParameters();
    private final PostalParameters postal = new PostalParameters();
    private final AspectRatioParameters aztec = new AspectRatioParameters();
    private final MaxiCodeParameters maxiCode = new MaxiCodeParameters();
    private final AspectRatioParameters qr = new AspectRatioParameters();
    private final AspectRatioParameters pdf417 = new AspectRatioParameters();
    private final AspectRatioParameters dotCode = new AspectRatioParameters();
    /**
     * The Code16K, MaxiCode and DataBar holders extend AspectRatioParameters, so each carries an
     * aspect ratio besides its own fields.
     */
    private final Code16KParameters code16K = new Code16KParameters();
    private final AspectRatioParameters dataMatrix = new AspectRatioParameters();
    private final AspectRatioParameters codablock = new AspectRatioParameters();
    private final DataBarParameters dataBar = new DataBarParameters();
    private final ItfParameters itf = new ItfParameters();
    private final CouponParameters coupon = new CouponParameters();

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String value) {
        codeText = value;
    }

    public Unit getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(Unit value) {
        barHeight = value;
    }

    /**
     * The X dimension, bar height, whole width and whole height are four independent fields;
     * setting one does not recompute the others.
     */
    public Unit getXDimension() {
        return xDimension;
    }

    public void setXDimension(Unit value) {
        xDimension = value;
    }

    public Unit getBarCodeWidth() {
        return barCodeWidth;
    }

    public void setBarCodeWidth(Unit value) {
        barCodeWidth = value;
    }

    public Unit getBarCodeHeight() {
        return barCodeHeight;
    }

    public void setBarCodeHeight(Unit value) {
        barCodeHeight = value;
    }

    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    public void setWideNarrowRatio(float value) {
        wideNarrowRatio = value;
    }

    public CodetextParameters getCodeTextParameters() {
        return codeTextParameters;
    }

    public AustralianPostParameters getAustralianPost() {
        return australianPost;
    }

    public PostalParameters getPostal() {
        return postal;
    }

    public AspectRatioParameters getAztec() {
        return aztec;
    }

    public MaxiCodeParameters getMaxiCode() {
        return maxiCode;
    }

    public AspectRatioParameters getQR() {
        return qr;
    }

    public AspectRatioParameters getPdf417() {
        return pdf417;
    }

    public AspectRatioParameters getDotCode() {
        return dotCode;
    }

    public Code16KParameters getCode16K() {
        return code16K;
    }

    public AspectRatioParameters getDataMatrix() {
        return dataMatrix;
    }

    public AspectRatioParameters getCodablock() {
        return codablock;
    }

    public DataBarParameters getDataBar() {
        return dataBar;
    }

    public ItfParameters getITF() {
        return itf;
    }

    public CouponParameters getCoupon() {
        return coupon;
    }

    /**
     * Font, placement and details of the human-readable code text.
     */
    public static class CodetextParameters {
        /**
         * Null until set; the two detail flags start false and the auto ratio starts at 0.
         */
        private FontUnit font;
        private float fontSizeXDimAutoRatio;
        private boolean leftDetail;
        private boolean rightDetail;
        /**
         * Each CodetextParameters gets its own Unit of zero pixels here, and it is never replaced
         * because the field is final and has no setter.
         */
        private final Unit space = new Unit(0f, GraphicsUnit.PIXEL);

        public FontUnit getFont() {
            return font;
        }

        public void setFont(FontUnit value) {
            font = value;
        }

        public float getFontSizeXDimAutoRatio() {
            return fontSizeXDimAutoRatio;
        }

        public void setFontSizeXDimAutoRatio(float value) {
            fontSizeXDimAutoRatio = value;
        }

        public boolean getLeftDetail() {
            return leftDetail;
        }

        public void setLeftDetail(boolean value) {
            leftDetail = value;
        }

        public boolean getRightDetail() {
            return rightDetail;
        }

        public void setRightDetail(boolean value) {
            rightDetail = value;
        }

        /**
         * Gap between the code text and the symbol; change it in place.
         */
        public Unit getSpace() {
            return space;
        }
    }

    public static class AustralianPostParameters {
        /**
         * Null until set, like every Unit in the small holders below: postal short bar height, ITF
         * border thickness and coupon supplement space.
         */
        private Unit australianPostShortBarHeight;

        public Unit getAustralianPostShortBarHeight() {
            return australianPostShortBarHeight;
        }

        public void setAustralianPostShortBarHeight(Unit value) {
            australianPostShortBarHeight = value;
        }
    }

    public static class PostalParameters {
        private Unit postalShortBarHeight;

        public Unit getPostalShortBarHeight() {
            return postalShortBarHeight;
        }

        public void setPostalShortBarHeight(Unit value) {
            postalShortBarHeight = value;
        }
    }

    /**
     * Settings of a symbology that has only an aspect ratio.
     */
    public static class AspectRatioParameters {
        /**
         * Defaults to 0 in every instance, including instances of the subclasses.
         */
        private float aspectRatio;

        public float getAspectRatio() {
            return aspectRatio;
        }

        public void setAspectRatio(float value) {
            aspectRatio = value;
        }
    }

    public static class MaxiCodeParameters extends AspectRatioParameters {
        /**
         * An int code that is 0 until set; nothing here checks its range.
         */
        private int maxiCodeEncodeMode;

        public int getMaxiCodeEncodeMode() {
            return maxiCodeEncodeMode;
        }

        public void setMaxiCodeEncodeMode(int value) {
            maxiCodeEncodeMode = value;
        }
    }

    public static class Code16KParameters extends AspectRatioParameters {
        /**
         * Both coefficients default to 0 and accept any int, negatives included.
         */
        private int quietZoneLeftCoef;
        private int quietZoneRightCoef;

        public int getQuietZoneLeftCoef() {
            return quietZoneLeftCoef;
        }

        public void setQuietZoneLeftCoef(int value) {
            quietZoneLeftCoef = value;
        }

        public int getQuietZoneRightCoef() {
            return quietZoneRightCoef;
        }

        public void setQuietZoneRightCoef(int value) {
            quietZoneRightCoef = value;
        }
    }

    public static class DataBarParameters extends AspectRatioParameters {
        /**
         * 0 until set; nothing checks that the row count is positive.
         */
        private int rows;

        public int getRows() {
            return rows;
        }

        public void setRows(int value) {
            rows = value;
        }
    }

    public static class ItfParameters {
        private Unit itfBorderThickness;

        public Unit getItfBorderThickness() {
            return itfBorderThickness;
        }

        public void setItfBorderThickness(Unit value) {
            itfBorderThickness = value;
        }
    }

    public static class CouponParameters {
        private Unit supplementSpace;

        public Unit getSupplementSpace() {
            return supplementSpace;
        }

        public void setSupplementSpace(Unit value) {
            supplementSpace = value;
        }
    }
}
