package fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the Roboto fonts of the SDK's widgets from the app's assets (fonts/), once per font.
 */
public final class GcmSpecs {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private GcmSpecs() {
    }

    /**
     * The font file for an awsdkFontStyle value: 1 Bold, 2 Light, 3 Medium, 4 Regular. Other values
     * name no font.
     */
    public static String getFontName(int style) {
        switch (style) {
            case 1:
                return "Roboto-Bold.ttf";
            case 2:
                return "Roboto-Light.ttf";
            case 3:
                return "Roboto-Medium.ttf";
            case 4:
                return "Roboto-Regular.ttf";
            default:
                return null;
        }
    }

    /**
     * The typeface of a font file in the assets. Throws when the font cannot be read.
     */
    public static synchronized Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            CACHE.put(fontName, typeface);
        }
        return typeface;
    }

    /**
     * The typeface for an awsdkFontStyle value, or null when the style names no font or the font
     * cannot be read.
     */
    public static Typeface getTypefaceForStyle(Context context, int style) {
        String fontName = getFontName(style);
        if (fontName == null) {
            return null;
        }
        try {
            return getTypeface(context, fontName);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
