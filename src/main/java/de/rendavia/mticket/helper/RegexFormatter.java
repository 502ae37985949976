package de.rendavia.mticket.helper;

import java.util.regex.Pattern;

/**
 * Turns the PHP (PCRE) regular expressions sent by the server, such as {@code /^[0-9]{5}$/i}, into
 * Java patterns: the delimiters are dropped and the trailing modifiers become pattern flags.
 */
public final class RegexFormatter {

    private RegexFormatter() {
    }

    /**
     * A pattern without PHP delimiters (first character alphanumeric, a backslash or whitespace) is
     * compiled as it is.
     */
    public static Pattern createPatternFromPHP(String phpPattern) {
        if (phpPattern == null || phpPattern.length() < 2) {
            return Pattern.compile(phpPattern == null ? "" : phpPattern);
        }
        char start = phpPattern.charAt(0);
        if (Character.isLetterOrDigit(start) || Character.isWhitespace(start) || start == '\\') {
            return Pattern.compile(phpPattern);
        }
        char end = start == '(' ? ')' : start == '{' ? '}' : start == '[' ? ']' : start == '<' ? '>' : start;
        int close = phpPattern.lastIndexOf(end);
        if (close <= 0) {
            return Pattern.compile(phpPattern);
        }
        int flags = 0;
        for (char modifier : phpPattern.substring(close + 1).toCharArray()) {
            switch (modifier) {
                case 'i': flags |= Pattern.CASE_INSENSITIVE; break;
                case 'm': flags |= Pattern.MULTILINE; break;
                case 's': flags |= Pattern.DOTALL; break;
                case 'x': flags |= Pattern.COMMENTS; break;
                case 'u': flags |= Pattern.UNICODE_CASE | Pattern.UNICODE_CHARACTER_CLASS; break;
                default: break;
            }
        }
        return Pattern.compile(phpPattern.substring(1, close), flags);
    }
}
