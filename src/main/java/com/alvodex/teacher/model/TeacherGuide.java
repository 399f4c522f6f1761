/*
 * Groups a teacher guide's catalogue entry with the list of its content entries; it only stores
 * them.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class TeacherGuide implements Serializable {
    private TeacherGuideArticleCatalogue articleCatalogue;
    /**
     * Null until set; toString then prints null in place of a list.
     */
    private List<TeacherGuideContentList> articleContentList;

    public TeacherGuideArticleCatalogue getArticleCatalogue() {
        return articleCatalogue;
    }

    public void setArticleCatalogue(TeacherGuideArticleCatalogue articleCatalogue) {
        this.articleCatalogue = articleCatalogue;
    }

    public List<TeacherGuideContentList> getArticleContentList() {
        return articleContentList;
    }

    public void setArticleContentList(List<TeacherGuideContentList> articleContentList) {
        this.articleContentList = articleContentList;
    }

    /**
     * The catalogue prints through its own toString, and the list prints as [a, b] via
     * List.toString.
     */
    @Override
    public String toString() {
        return "TeacherGuide{" +
                "articleCatalogue=" + articleCatalogue +
                ", articleContentList=" + articleContentList +
                '}';
    }
}
