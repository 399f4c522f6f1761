/*
 * Draws random indexes, ranges, sets of distinct numbers and letter-digit words from one shared
 * java.util.Random, which java.util.Random allows several threads to use.
 */
package cn.selvonia.commons.tools;

import java.util.Random;

/**
 * 随机数工具
 */
public class RandomU {

    private static final Random RANDOM = new Random();

    private static final String WORD_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * A random index in [0, max), e.g. into an array or list of size {@code max}.
     */
    public static int randomNum(int max) {
        // max must be positive, or nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(max);
    }

    /**
     * A random number in [min, max], both ends included.
     */
    public static int randomNum(int min, int max) {
        // Example: min 1 and max 6 call nextInt(6), which gives 0 to 5, so the result is 1 to 6. A
        // max below min throws.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * {@code count} different numbers from [min, max), in random order. When more are asked for
     * than the range holds, the numbers start over once each has been used.
     */
    public static int[] getRandomIntWithoutReduplicate(int min, int max, int count) {
        int range = max - min;
        int[] result = new int[count];
        int[] pool = new int[range];
        int left = 0;
        for (int i = 0; i < count; i++) {
            // When the pool runs dry it is refilled with every number in the range. A range of 0
            // with a count above 0 therefore reaches nextInt(0), which throws.
            if (left == 0) {
                for (int j = 0; j < range; j++) {
                    pool[j] = min + j;
                }
                left = range;
            }
            int pick = RANDOM.nextInt(left);
            result[i] = pool[pick];
            // The last unused number moves into the slot just taken, so pool[0..left) always holds
            // the unused ones. Example: min 3, max 6 gives the pool 3 4 5; picking index 1 returns
            // 4 and the pool becomes 3 5.
            pool[pick] = pool[--left];
        }
        return result;
    }

    /**
     * A random word of letters and digits.
     */
    public static String randWord(int length) {
        StringBuilder word = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 62 characters is equally likely, and length 0 gives "".
            word.append(WORD_CHARS.charAt(RANDOM.nextInt(WORD_CHARS.length())));
        }
        return word.toString();
    }
}
