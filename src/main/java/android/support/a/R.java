package android.support.a;

public final class R {

    /**
     * Every id in this group falls in the 2131165xxx range, while attr uses 2130837xxx. Code reads
     * these values as constants, so changing one changes every use.
     */
    public static final class id {
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165215;
        public static final int blocking = 2131165217;
        public static final int chronometer = 2131165236;
        public static final int forever = 2131165255;
        public static final int icon = 2131165259;
        public static final int icon_group = 2131165260;
        public static final int info = 2131165263;
        public static final int italic = 2131165264;
        public static final int line1 = 2131165266;
        public static final int line3 = 2131165267;
        public static final int normal = 2131165276;
        public static final int notification_background = 2131165277;
        public static final int notification_main_column = 2131165278;
        public static final int notification_main_column_container = 2131165279;
        public static final int right_icon = 2131165285;
        public static final int right_side = 2131165286;
        public static final int tag_transition_group = 2131165316;
        public static final int tag_unhandled_key_event_manager = 2131165317;
        public static final int tag_unhandled_key_listeners = 2131165318;
        public static final int text = 2131165319;
        public static final int text2 = 2131165320;
        public static final int time = 2131165323;
        public static final int title = 2131165324;
    }

    /**
     * The int arrays in styleable embed these values by name, so FontFamily, FontFamilyFont and
     * ColorStateListItem follow any change made here.
     */
    public static final class attr {
        public static final int alpha = 2130837546;
        public static final int font = 2130837622;
        public static final int fontProviderAuthority = 2130837624;
        public static final int fontProviderCerts = 2130837625;
        public static final int fontProviderFetchStrategy = 2130837626;
        public static final int fontProviderFetchTimeout = 2130837627;
        public static final int fontProviderPackage = 2130837628;
        public static final int fontProviderQuery = 2130837629;
        public static final int fontStyle = 2130837630;
        public static final int fontVariationSettings = 2130837631;
        public static final int fontWeight = 2130837632;
        public static final int ttcIndex = 2130837766;
    }

    /**
     * Each int[] lists ids in ascending numeric order. Each Name_attr constant is the position of
     * that attr in the array called Name. Inserting or reordering an entry shifts every later
     * position, and the constants must then be changed to match.
     */
    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        /**
         * For example, ColorStateListItem_android_color = 0 points at android.R.attr.color,
         * _android_alpha = 1 at android.R.attr.alpha, and _alpha = 2 at attr.alpha, which is the
         * largest value.
         */
        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, attr.alpha};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
        /**
         * The five android.R.attr ids come first because they are smaller than any attr value. So
         * the android_ indices are 0 to 4 and the plain ones are 5 to 9, and
         * FontFamilyFont_font = 5 reads attr.font.
         */
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, attr.font, attr.fontStyle, attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        /**
         * There are twelve entries, indexed 0 to 11. The index constants follow the numeric sort
         * of the ids, not the attribute names: startColor is 0, endColor 1 and type 2.
         */
        public static final int[] GradientColor = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        /**
         * This shares android.R.attr.color at position 0 with ColorStateListItem, so both
         * _android_color constants are 0.
         */
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};
    }
}
