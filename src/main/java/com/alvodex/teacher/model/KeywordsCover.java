/*
 * Serializable holder that wraps a list of keyword strings, set only by the constructor. The list
 * can be seen only through toString.
 */
package com.alvodex.teacher.model;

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
