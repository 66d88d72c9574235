/*
 * Emoticon tokens of the chat: each public static field f_static_0N holds the token ("[fN]") that
 * stands in the text for the drawable of the same name. getSmiledText shows every known token of a
 * text as its image; containsKey tells whether a "[..]" piece is such a token.
 */
package com.selnorex.gzsj_internalversion.different.util;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every public static String field is one emoticon: the static block maps its value to its field
 * name, and getSmiledText then looks up a drawable with that exact name. To add an emoticon, add a
 * public String field and a drawable named like the field.
 */
public class SmileUtils {
    public static final String f_static_00 = "[f0]", f_static_01 = "[f1]", f_static_02 = "[f2]", f_static_03 = "[f3]", f_static_04 = "[f4]";
    public static final String f_static_05 = "[f5]", f_static_06 = "[f6]", f_static_07 = "[f7]", f_static_08 = "[f8]", f_static_09 = "[f9]";
    public static final String f_static_010 = "[f10]", f_static_011 = "[f11]", f_static_012 = "[f12]", f_static_013 = "[f13]", f_static_014 = "[f14]";
    public static final String f_static_015 = "[f15]", f_static_016 = "[f16]", f_static_017 = "[f17]", f_static_018 = "[f18]", f_static_019 = "[f19]";
    public static final String f_static_020 = "[f20]", f_static_021 = "[f21]", f_static_022 = "[f22]", f_static_023 = "[f23]", f_static_024 = "[f24]";
    public static final String f_static_025 = "[f25]", f_static_026 = "[f26]", f_static_027 = "[f27]", f_static_028 = "[f28]", f_static_029 = "[f29]";
    public static final String f_static_030 = "[f30]", f_static_031 = "[f31]", f_static_032 = "[f32]", f_static_033 = "[f33]", f_static_034 = "[f34]";
    public static final String f_static_035 = "[f35]", f_static_036 = "[f36]", f_static_037 = "[f37]", f_static_038 = "[f38]", f_static_039 = "[f39]";
    public static final String f_static_040 = "[f40]", f_static_041 = "[f41]", f_static_042 = "[f42]", f_static_043 = "[f43]", f_static_044 = "[f44]";
    public static final String f_static_045 = "[f45]", f_static_046 = "[f46]", f_static_047 = "[f47]", f_static_048 = "[f48]", f_static_049 = "[f49]";

    /** token -> drawable name */
    private static final Map<String, String> emoticons = new HashMap<String, String>();
    /**
     * Matches a bracketed piece with at least one character and no brackets inside. In "a[[f3]b"
     * it finds only "[f3]", and "[]" is never matched.
     */
    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        // The map and the pattern are declared above this block, so they already exist when it
        // runs. getFields returns only public fields, so the private map and pattern are not read.
        // Each public field must hold a String, because of the cast below.
        for (Field field : SmileUtils.class.getFields()) {
            try {
                emoticons.put((String) field.get(null), field.getName());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unknown tokens, and tokens whose drawable cannot be found, stay as plain text. For "a[f3]b",
     * the image covers positions 1 to 5, and "a" and "b" stay as text.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            String name = emoticons.get(matcher.group());
            // getIdentifier returns 0 when no drawable has that name, so the check below skips the
            // span.
            int resId = name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId != 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the token out of
                // the image span.
                spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Only an exact, whole token matches: "[f7]" is true, while "f7" or "[f7] " is false.
     */
    public static boolean containsKey(String key) {
        return emoticons.containsKey(key);
    }
}
