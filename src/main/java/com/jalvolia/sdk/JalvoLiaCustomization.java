/*
 * Groups the settings for a session's screens into one mutable object made of per-area holders.
 * The holder references are final, so a caller changes the look by writing into the nested
 * objects; only the watermark can be replaced outright. An instance goes to
 * JalvoLiaSDK.setCustomization. JalvoLiaSessionActivity reads it once in onCreate, so an edit
 * reaches only screens built after it.
 */
package com.jalvolia.sdk;

import android.graphics.Color;

/**
 * The look of a session's screens. Colours are ARGB ints; brandingImage is a drawable id, or 0 for
 * none.
 */
public class JalvoLiaCustomization {
    /**
     * The holders are created with this object and never swapped, so code holding a holder's
     * reference always sees edits made through this customization.
     */
    public final FrameCustomization frameCustomization = new FrameCustomization();
    public final OverlayCustomization overlayCustomization = new OverlayCustomization();
    public final GuidanceCustomization guidanceCustomization = new GuidanceCustomization();
    public final OvalCustomization ovalCustomization = new OvalCustomization();
    public final FeedbackCustomization feedbackCustomization = new FeedbackCustomization();
    public final JalvoLiaCancelButtonCustomization cancelButtonCustomization = new JalvoLiaCancelButtonCustomization();
    public final ResultScreenCustomization resultScreenCustomization = new ResultScreenCustomization();
    public final IDScanCustomization idScanCustomization = new IDScanCustomization();
    /**
     * Replaceable, unlike the holders; a new customization starts with JALVOLIA.
     */
    public JalvoLiaSecurityWatermarkImage securityWatermarkImage = JalvoLiaSecurityWatermarkImage.JALVOLIA;

    public static class FrameCustomization {
        /**
         * Int fields with no initializer start at 0.
         */
        public int cornerRadius;
        public int backgroundColor;
        public int borderColor;
    }

    public static class OverlayCustomization {
        /**
         * The session screen paints its root view with this colour, so the default screen is
         * white.
         */
        public int backgroundColor = Color.WHITE;
        /**
         * The session screen adds a logo only when this is not 0; a drawable name passed to the
         * module's setCustomization ends up here as a resource id.
         */
        public int brandingImage;
    }

    public static class GuidanceCustomization {
        public int backgroundColors;
        public int foregroundColor;
        public int buttonBackgroundNormalColor;
        public int buttonBackgroundDisabledColor;
        public int buttonBackgroundHighlightColor;
        public int buttonTextNormalColor;
        public int buttonTextDisabledColor;
        public int buttonTextHighlightColor;
        public int retryScreenImageBorderColor;
        public int retryScreenOvalStrokeColor;
    }

    public static class OvalCustomization {
        public int strokeColor;
        public int progressColor1;
        public int progressColor2;
    }

    public static class FeedbackCustomization {
        public int backgroundColors;
        public int textColor;
    }

    public static class ResultScreenCustomization {
        public int backgroundColors;
        public int foregroundColor;
        public int activityIndicatorColor;
        public int resultAnimationBackgroundColor;
        public int resultAnimationForegroundColor;
        /**
         * The FF alpha byte makes the default opaque; the session screen tints its progress bar
         * with this value.
         */
        public int uploadProgressFillColor = 0xFF1565C0;
    }

    public static class IDScanCustomization {
        public int selectionScreenBackgroundColors;
        public int selectionScreenForegroundColor;
        public int reviewScreenBackgroundColors;
        public int reviewScreenForegroundColor;
        public int reviewScreenTextBackgroundColor;
        public int captureScreenBackgroundColor;
        public int captureScreenForegroundColor;
        public int captureScreenTextBackgroundColor;
        public int captureFrameStrokeColor;
        public int buttonBackgroundNormalColor;
        public int buttonBackgroundDisabledColor;
        public int buttonBackgroundHighlightColor;
        public int buttonTextNormalColor;
        public int buttonTextDisabledColor;
        public int buttonTextHighlightColor;
    }
}
