/*
 * Declares splitting a word and finding the index positions of words within a picture prompt.
 */
package cn.alvodex.teacher.ui.contract;

public interface SpellPresenter {
   void splitWord(String word);
    int[] indexesOf(String picturePrompt,String[] words);
}
