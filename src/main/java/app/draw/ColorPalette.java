/*
 * Defines named RGB colors as int constants with 8 bits per channel: red in bits 16 to 23, green
 * in bits 8 to 15 and blue in bits 0 to 7. Every value fits in 24 bits and leaves the top byte
 * zero, so the ints carry no alpha channel. A caller that needs an opaque ARGB int must OR in an
 * alpha byte, as in 0xff000000 | RED. Several names share one value, and the constants are not in
 * alphabetical order.
 */
package app.draw;

// Named colors as 0xRRGGBB values.
public class ColorPalette {
    public static final int ALICE_BLUE = 0xf0f8ff;
    public static final int ANTIQUE_WHITE = 0xfaebd7;
    /**
     * Leading zero bytes are dropped in these literals, so 0xffff means 0x00ffff: red 0, green
     * 255, blue 255.
     */
    public static final int AQUA = 0xffff;
    public static final int AQUAMARINE = 0x7fffd4;
    public static final int AZURE = 0xf0ffff;
    public static final int BEIGE = 0xf5f5dc;
    public static final int BISQUE = 0xffe4c4;
    /**
     * Zero in all three channels, the smallest value in the table.
     */
    public static final int BLACK = 0;
    public static final int BLANCHED_ALMOND = 0xffebcd;
    /**
     * 0xff sits in the low byte, which is blue, giving 0x0000ff.
     */
    public static final int BLUE = 0xff;
    public static final int BLUE_VIOLET = 0x8a2be2;
    public static final int BROWN = 0xa52a2a;
    public static final int BURLY_WOOD = 0xdeb887;
    public static final int CADET_BLUE = 0x5f9ea0;
    public static final int CHARTREUSE = 0x7fff00;
    public static final int CHOCOLATE = 0xd2691e;
    /**
     * Example split: 0xff7f50 >> 16 & 0xff is red 255, >> 8 & 0xff is green 127, & 0xff is blue
     * 80.
     */
    public static final int CORAL = 0xff7f50;
    public static final int CORNFLOWER_BLUE = 0x6495ed;
    public static final int CORNSILK = 0xfff8dc;
    public static final int CRIMSON = 0xdc143c;
    /**
     * Same value as AQUA, so the two names cannot be told apart at runtime, and a switch on these
     * ints can use only one of them as a case label.
     */
    public static final int CYAN = 0xffff;
    public static final int DARK_BLUE = 0x8b;
    public static final int DARK_CYAN = 0x8b8b;
    public static final int DARK_GOLDEN_ROD = 0xb8860b;
    /**
     * DARK_GRAY and DARK_GREY share 0xa9a9a9, and every GRAY and GREY spelling here is paired the
     * same way. At 169 per channel it is lighter than GRAY at 128.
     */
    public static final int DARK_GRAY = 0xa9a9a9;
    /**
     * 0x6400 reads as red 0, green 0x64 (100), blue 0.
     */
    public static final int DARK_GREEN = 0x6400;
    public static final int DARK_GREY = 0xa9a9a9;
    public static final int DARK_KHAKI = 0xbdb76b;
    public static final int DARK_MAGENTA = 0x8b008b;
    public static final int DARK_OLIVE_GREEN = 0x556b2f;
    public static final int DARK_ORANGE = 0xff8c00;
    public static final int DARK_ORCHID = 0x9932cc;
    public static final int DARK_RED = 0x8b0000;
    public static final int DARK_SALMON = 0xe9967a;
    public static final int DARK_SEA_GREEN = 0x8fbc8f;
    public static final int DARK_SLATE_BLUE = 0x483d8b;
    public static final int DARK_SLATE_GRAY = 0x2f4f4f;
    public static final int DARK_SLATE_GREY = 0x2f4f4f;
    public static final int DARK_TURQUOISE = 0xced1;
    public static final int DARK_VIOLET = 0x9400d3;
    public static final int DEEP_PINK = 0xff1493;
    public static final int DEEP_SKY_BLUE = 0xbfff;
    public static final int DIM_GRAY = 0x696969;
    public static final int DIM_GREY = 0x696969;
    public static final int DODGER_BLUE = 0x1e90ff;
    public static final int FIRE_BRICK = 0xb22222;
    public static final int FLORAL_WHITE = 0xfffaf0;
    public static final int FOREST_GREEN = 0x228b22;
    /**
     * Equal to MAGENTA, 0xff00ff: red and blue at 255, green 0.
     */
    public static final int FUCHSIA = 0xff00ff;
    public static final int GAINSBORO = 0xdcdcdc;
    public static final int GHOST_WHITE = 0xf8f8ff;
    public static final int GOLD = 0xffd700;
    public static final int GOLDEN_ROD = 0xdaa520;
    public static final int OLIVE_DRAB = 0x6b8e23;
    public static final int GRAY = 0x808080;
    public static final int ORANGE = 0xffa500;
    /**
     * Green channel at only 128; the full-intensity green, 0x00ff00, is LIME.
     */
    public static final int GREEN = 0x8000;
    public static final int ORANGE_RED = 0xff4500;
    public static final int GREEN_YELLOW = 0xadff2f;
    public static final int ORCHID = 0xda70d6;
    public static final int GREY = 0x808080;
    public static final int PALE_GOLDEN_ROD = 0xeee8aa;
    public static final int HONEY_DEW = 0xf0fff0;
    public static final int PALE_GREEN = 0x98fb98;
    public static final int HOT_PINK = 0xff69b4;
    public static final int PALE_TURQUOISE = 0xafeeee;
    public static final int INDIAN_RED = 0xcd5c5c;
    public static final int PALE_VIOLET_RED = 0xdb7093;
    public static final int INDIGO = 0x4b0082;
    public static final int PAPAYA_WHIP = 0xffefd5;
    public static final int IVORY = 0xfffff0;
    public static final int PEACH_PUFF = 0xffdab9;
    public static final int KHAKI = 0xf0e68c;
    public static final int PERU = 0xcd853f;
    public static final int LAVENDER = 0xe6e6fa;
    public static final int PINK = 0xffc0cb;
    public static final int LAVENDER_BLUSH = 0xfff0f5;
    public static final int PLUM = 0xdda0dd;
    public static final int LAWN_GREEN = 0x7cfc00;
    public static final int POWDER_BLUE = 0xb0e0e6;
    public static final int LEMON_CHIFFON = 0xfffacd;
    public static final int PURPLE = 0x800080;
    public static final int LIGHT_BLUE = 0xadd8e6;
    public static final int RED = 0xff0000;
    public static final int LIGHT_CORAL = 0xf08080;
    public static final int ROSY_BROWN = 0xbc8f8f;
    public static final int LIGHT_CYAN = 0xe0ffff;
    public static final int ROYAL_BLUE = 0x4169e1;
    public static final int LIGHT_GOLDEN_ROD_YELLOW = 0xfafad2;
    public static final int SADDLE_BROWN = 0x8b4513;
    public static final int LIGHT_GRAY = 0xd3d3d3;
    public static final int SALMON = 0xfa8072;
    public static final int LIGHT_GREEN = 0x90ee90;
    public static final int SANDY_BROWN = 0xf4a460;
    public static final int LIGHT_GREY = 0xd3d3d3;
    public static final int SEA_GREEN = 0x2e8b57;
    public static final int LIGHT_PINK = 0xffb6c1;
    public static final int SEA_SHELL = 0xfff5ee;
    public static final int LIGHT_SALMON = 0xffa07a;
    public static final int SIENNA = 0xa0522d;
    public static final int LIGHT_SEA_GREEN = 0x20b2aa;
    public static final int SILVER = 0xc0c0c0;
    public static final int LIGHT_SKY_BLUE = 0x87cefa;
    public static final int SKY_BLUE = 0x87ceeb;
    public static final int LIGHT_SLATE_GRAY = 0x778899;
    public static final int SLATE_BLUE = 0x6a5acd;
    public static final int LIGHT_SLATE_GREY = 0x778899;
    public static final int SLATE_GRAY = 0x708090;
    public static final int LIGHT_STEEL_BLUE = 0xb0c4de;
    public static final int SLATE_GREY = 0x708090;
    public static final int LIGHT_YELLOW = 0xffffe0;
    public static final int SNOW = 0xfffafa;
    /**
     * Green channel at 255 with red and blue 0, unlike GREEN at 0x008000.
     */
    public static final int LIME = 0xff00;
    public static final int SPRING_GREEN = 0xff7f;
    public static final int LIME_GREEN = 0x32cd32;
    public static final int STEEL_BLUE = 0x4682b4;
    public static final int LINEN = 0xfaf0e6;
    public static final int TAN = 0xd2b48c;
    public static final int MAGENTA = 0xff00ff;
    public static final int TEAL = 0x8080;
    public static final int MAROON = 0x800000;
    public static final int THISTLE = 0xd8bfd8;
    public static final int MEDIUM_AQUA_MARINE = 0x66cdaa;
    public static final int TOMATO = 0xff6347;
    /**
     * Blue channel 205 only, between NAVY at 128 and BLUE at 255.
     */
    public static final int MEDIUM_BLUE = 0xcd;
    public static final int TURQUOISE = 0x40e0d0;
    public static final int MEDIUM_ORCHID = 0xba55d3;
    public static final int VIOLET = 0xee82ee;
    public static final int MEDIUM_PURPLE = 0x9370db;
    public static final int WHEAT = 0xf5deb3;
    public static final int MEDIUM_SEA_GREEN = 0x3cb371;
    /**
     * All channels at 255, the largest value in the table, 16777215.
     */
    public static final int WHITE = 0xffffff;
    public static final int MEDIUM_SLATE_BLUE = 0x7b68ee;
    public static final int WHITE_SMOKE = 0xf5f5f5;
    public static final int MEDIUM_SPRING_GREEN = 0xfa9a;
    public static final int YELLOW = 0xffff00;
    public static final int MEDIUM_TURQUOISE = 0x48d1cc;
    public static final int YELLOW_GREEN = 0x9acd32;
    public static final int MEDIUM_VIOLET_RED = 0xc71585;
    public static final int OLD_GLORY_RED = 0xb22234;
    public static final int MIDNIGHT_BLUE = 0x191970;
    public static final int OLD_GLORY_BLUE = 0x3c3b6e;
    public static final int MINT_CREAM = 0xf5fffa;
    public static final int MISTY_ROSE = 0xffe4e1;
    public static final int MOCCASIN = 0xffe4b5;
    public static final int NAVAJO_WHITE = 0xffdead;
    /**
     * Blue channel 128 only, half of BLUE's intensity.
     */
    public static final int NAVY = 0x80;
    public static final int OLD_LACE = 0xfdf5e6;
    public static final int OLIVE = 0x808000;
}
