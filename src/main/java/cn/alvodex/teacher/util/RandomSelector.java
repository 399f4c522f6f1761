package cn.alvodex.teacher.util;

import cn.selvonia.commons.tools.RandomU;

/**
 * 随机工具类
 */
public class RandomSelector extends RandomU {


    /**
     * 随机选取{@code maxIndex}个不同的下标,只能在{@code offset}范围之后.最多为{@code String.length() - offset}个
     *
     * @param offset 偏移值
     * @param in 字符串
     * @param maxIndex 最大的范围
     */
    public static int[] pickDistinctIndicesFromString(int offset, String in, int maxIndex) {

        // Partial shuffle: each round swaps one random unpicked candidate to the end, so no index
        // repeats. maxIndex must not exceed in.length() - offset.
        int[] indexes = new int[maxIndex];

        int len = in.length() - offset;
        int[] tempStack = new int[len];

        // 填充候选下标,从offset开始
        for (int i = 0; i < tempStack.length; i++) {
            tempStack[i] = i + offset;
        }

        for (int i = 0; i < maxIndex; i++) {
            // randomBetween excludes its end, so pickIndex lies in 0 to len-1-i, the unpicked
            // part.
            int pickIndex = randomBetween(offset, in.length() - i) - offset;
            swapElements(tempStack, pickIndex, len - 1 - i);
            indexes[i] = tempStack[len - 1 - i];
        }

        return indexes;
    }

    /**
     * 随机选取{@code maxIndex}个不同的下标,只能在{@code offset}范围之后.最多为{@code len - offset}个
     *
     * @param offset 偏移值
     * @param len 随机的最大的范围
     * @param maxIndex 最多个数
     */
    public static int[] pickDistinctIndices(int offset, int len, int maxIndex) {
        int[] indexes = new int[maxIndex];
        int[] tempStack = new int[len - offset];

        // 填充候选下标,从offset开始
        for (int i = 0; i < tempStack.length; i++) {
            // With offset 2 and len 6, the candidates are 2, 3, 4 and 5.
            tempStack[i] = i + offset;
        }

        for (int i = 0; i < maxIndex; i++) {
            // 随机的数值 - 一开始的偏移值
            int pickIndex = randomNum(offset, len - i) - offset;
            // If the random value lands past the candidates, picking stops, and the remaining
            // entries stay 0.
            if (pickIndex >= tempStack.length) {
                break;
            }
            swapElements(tempStack, pickIndex, len - offset - 1 - i);
            // len - 1 - offset - i is the slot just swapped into.
            indexes[i] = tempStack[len - 1 - offset - i];
        }
        return indexes;
    }

    private static void swapElements(int[] stack, int a, int b) {
        int temp = stack[a];
        stack[a] = stack[b];
        stack[b] = temp;
    }

    /**
     * 取一个{@code start}到{@code end}之间的随机数
     *
     * @param start 区间起始范围
     * @param end 区间结束范围
     */
    public static int randomBetween(int start, int end) {
        // Returns a value in [start, end), because Math.random() is below 1. When end equals
        // start, the result is start.
        return start + (int) (Math.random() * (end - start));
    }

}
