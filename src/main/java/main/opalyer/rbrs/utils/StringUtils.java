package main.opalyer.rbrs.utils;

import android.icu.text.Transliterator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null or a string of whitespace only.
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String numberToStr(int number) {
        return String.valueOf(number);
    }

    /**
     * prefix followed by value; a null value adds nothing.
     */
    public static String strMontgeStr(String prefix, String value) {
        return (prefix == null ? "" : prefix) + (value == null ? "" : value);
    }

    /**
     * True when regex matches somewhere in input.
     */
    public static boolean regexContain(String input, String regex) {
        return input != null && Pattern.compile(regex).matcher(input).find();
    }

    /**
     * input with every match of regex removed.
     */
    public static String regexReplace(String input, String regex) {
        if (input == null) return null;
        return input.replaceAll(regex, "");
    }

    /**
     * The digits right after key in input: ("http://h/game/123?tab=1", "/game/") gives "123".
     * "" when key is absent or not followed by a digit.
     */
    public static String getNumInString(String input, String key) {
        if (input == null || key == null) return "";
        int index = input.indexOf(key);
        if (index < 0) return "";
        Matcher m = Pattern.compile("^\\d+").matcher(input.substring(index + key.length()));
        return m.find() ? m.group() : "";
    }

    /**
     * UTF-8 bytes of s, or null for null.
     */
    public static byte[] string2byte(String s) {
        if (s == null) return null;
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A stream over the UTF-8 bytes of s, or null for null.
     */
    public static InputStream stringInputStream(String s) {
        if (s == null) return null;
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Chinese characters in s replaced by their pinyin (no tone marks); other text unchanged.
     */
    public static String getPY(String s) {
        if (s == null) return null;
        try {
            return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(s);
        } catch (Throwable e) {
            // The system may lack the transliteration data; the text is then kept as it is.
            e.printStackTrace();
            return s;
        }
    }
}
