/*
 * Null-tolerant string checks: null and "" count as empty, and isBlank also treats whitespace-only
 * text as blank.
 */
package br.com.eldaro.util;

public class StringUtils {

    public static boolean isNotEmpty(String string) {
        return string != null && string.length() > 0;
    }

    public static String nullToEmpty(String string) {
        return (string == null || string.length() <= 0) ? "" : string;
    }

    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }

}
