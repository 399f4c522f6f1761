/*
 * Static text checks for course-page sentences, adding to the checks inherited from RegexHelper.
 * isValidSentence removes trailing quote marks before looking for end punctuation, and
 * toDisplayText tidies white space for display.
 */
package cn.alvodex.teacher.util;

/**
 * Checks on sentence text of the course pages; the e-mail check is RegexHelper's.
 */
public class SentenceChecker extends RegexHelper {

    /**
     * A real sentence ends with ".", "!" or "?" (a closing quote may follow); headers and
     * fragments do not.
     */
    public static boolean isValidSentence(String text) {
        // Null counts as not a sentence, so callers need no null check of their own.
        if (text == null) {
            return false;
        }
        String sentence = text.trim();
        // Strips any number of trailing straight or curly quotes, trimming after each one. For
        // example, "Stop!" with its quotes becomes "Stop!" without the closing quote, which then
        // ends with "!".
        while (sentence.endsWith("\"") || sentence.endsWith("'") || sentence.endsWith("”") || sentence.endsWith("’")) {
            sentence = sentence.substring(0, sentence.length() - 1).trim();
        }
        // Empty or blank text ends here as "" and gives false, and so does a header such as
        // "Chapter 1".
        return sentence.endsWith(".") || sentence.endsWith("!") || sentence.endsWith("?");
    }

    /**
     * The sentence as it is shown: trimmed, with each run of white space made one space; null
     * stays null.
     */
    public static String toDisplayText(String text) {
        if (text == null) {
            return null;
        }
        // For example, "  Hello \n\t world " becomes "Hello world", since tabs and line breaks
        // count as white space too.
        return text.trim().replaceAll("\\s+", " ");
    }
}
