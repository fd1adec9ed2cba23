package main.opalyer.rbrs.utils;

import java.util.regex.Pattern;

/**
 * Text checks.
 */
public class RegexUtils {

    /**
     * 11 digits starting with 1 (a mainland mobile number).
     */
    public static boolean isMobileSimple(String input) {
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }

    /**
     * True when input contains a Chinese character.
     */
    public static boolean isChz(String input) {
        return input != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(input).find();
    }
}
