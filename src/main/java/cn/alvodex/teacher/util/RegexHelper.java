package cn.alvodex.teacher.util;

import cn.selvonia.commons.tools.RegexU;
import cn.selvonia.commons.tools.StringU;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对正则表达式的包装
 */
public class RegexHelper extends RegexU {

    /**
     * Bracket headers are removed first. Then each *, ^ or > becomes a line break before
     * splitting.
     */
    public static String[] splitLines(String text) {
        text = removeBracketHeaders(text);

        text = StringU.replacePattern(text, "[*^>]", "\n");

        String sep = "\n";

        return StringU.split(text, sep);
    }

    /**
     * Null or empty text gives null, not an empty string. Most methods here do the same.
     */
    public static String removeNewlines(String text) {
        if (StringU.isEmpty(text))
            return null;

        return StringU.replace(text, "\n", "");
    }

    public static String newlinesToSpaces(String text) {
        if (StringU.isEmpty(text))
            return null;

        return StringU.replace(text, "\n", " ");
    }

    /**
     * Removes curly braces.
     */
    public static String removeBraces(String text) {
        if (StringU.isEmpty(text))
            return null;
        return StringU.removePattern(text, "[{}]");
    }

    /**
     * Removes double quotes.
     */
    public static String removeQuotes(String text) {
        if (StringU.isEmpty(text))
            return null;
        // The class [""] matches only the double quote, so every double quote is removed.
        return StringU.removePattern(text, "[\"\"]");
    }

    /**
     * Check if string containing whitespace; an empty string counts as true.
     */
    public static boolean hasWhitespace(String text) {
        // Null or empty text counts as having whitespace.
        if (StringU.isEmpty(text))
            return true;

        Pattern pattern = Pattern.compile("(\\s)");
        Matcher matcher = pattern.matcher(text);
        boolean found = matcher.find();
        return found;
    }

    public static String removeMarkupChars(String text) {
        if (StringU.isEmpty(text))
            return null;

        // Removed everywhere, including the ^ inside [^...] markers.
        String[] chars = {"*", "^", ">", "_"};

        for (String c : chars) {
            text = text.replace(c, "");
        }

        return text;
    }

    /**
     * Removes inline [^...] markers and lines starting with [^...].
     */
    public static String removeBracketHeaders(String text) {
        if (StringU.isEmpty(text))
            return null;

        // (?m) makes ^ and $ work per line, and (?-s) keeps . inside the line, as removePattern
        // matches with DOTALL. A [^...] inside a line is removed alone, so "a [^1] b"
        // becomes "a  b". A line starting with [^...] loses its whole content, but the line break
        // stays.
        text = StringU.removePattern(
                text,
                "(?m-s)(?!^\\[)\\[\\^(.+?)\\]|^\\[\\^(.+?)\\]\\h*\\S*?\\h*(.*)$"
        );

        return text;
    }

    /**
     * Removes lines starting with [^...].
     */
    public static String removeBracketHeaderLines(String text) {
        if (StringU.isEmpty(text))
            return null;

        // Unlike removeBracketHeaders, [^...] markers inside a line are kept.
        text = StringU.removePattern(
                text,
                "(?m-s)^\\[\\^(.+?)\\]\\h*\\S*?\\h*(.*)$"
        );

        return text;
    }

    /**
     * Removes ^ not preceded by [, the chars * _ > and (( )).
     */
    public static String removeInlineMarkup(String text) {
        if (StringU.isEmpty(text))
            return null;

        // A ^ right after [ is kept so [^...] markers survive. For example, "((a))^b_" becomes
        // "ab".
        text = StringU.removePattern(text, "(?m)(?<!\\[)\\^|[*_>]|\\(\\(|\\)\\)");

        return text;
    }

    /**
     * Like removeInlineMarkup, but keeps underscores.
     */
    public static String removeInlineMarkupKeepUnderscore(String text) {
        if (StringU.isEmpty(text))
            return null;

        text = StringU.removePattern(text, "(?m)(?<!\\[)\\^|[*>]|\\(\\(|\\)\\)");

        return text;
    }
}
