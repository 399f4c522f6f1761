/*
 * Holds a serializable keyword list set once by the constructor; with no getter, the list is
 * readable only through toString.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class KeywordsCover implements Serializable {
    private List<String> keywordList;

    public KeywordsCover(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    @Override
    public String toString() {
        return "KeywordsCover{" +
                "keywordList=" + keywordList +
                '}';
    }
}
