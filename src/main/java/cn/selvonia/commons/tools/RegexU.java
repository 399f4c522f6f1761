/*
 * Uses regular expressions to test e-mail syntax and to tidy course sentences. The sentence
 * helpers remove punctuation from words, strip the course markup and fold line breaks into spaces.
 */
package cn.selvonia.commons.tools;

import java.util.regex.Pattern;

/**
 * 正则工具: e-mail check and the sentence clean-up of the course pages.
 */
public class RegexU {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for an address of the form name@domain.tld; null or empty is false.
     */
    public static boolean isEmail(String email) {
        // The text is trimmed first, so surrounding spaces still pass.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Removes punctuation from a word, keeping apostrophes and hyphens inside it ("don't",
     * "well-known"). Null stays null.
     */
    public static String RemovePunctuation(String text) {
        if (text == null) {
            return null;
        }
        // Three alternatives are removed: any punctuation other than apostrophes and hyphens, an
        // apostrophe or hyphen with no letter or digit before it, and one with none after it.
        // Example: "'well-known,'" becomes "well-known".
        return text.replaceAll("[\\p{P}&&[^'’-]]|(?<![\\p{L}\\p{N}])['’-]|['’-](?![\\p{L}\\p{N}])", "");
    }

    /**
     * Strips the course markup from a sentence: * ^ > _ and the (( )) brackets. Null stays null.
     */
    public static String cleanSentence(String text) {
        if (text == null) {
            return null;
        }
        // Single brackets stay. Example: "*Hi* ((there))>" becomes "Hi there".
        return text.replaceAll("[*^>_]|\\(\\(|\\)\\)", "");
    }

    /**
     * Turns line breaks into spaces and trims the ends. Null stays null.
     */
    public static String normalizeSentence(String text) {
        if (text == null) {
            return null;
        }
        // \r\n is tried first, so a Windows line break gives one space, not two: "a\r\nb" becomes
        // "a b".
        return text.replaceAll("\\r\\n|[\\r\\n]", " ").trim();
    }
}
