/*
 * Serializable plain data object for one textbook catalog entry, holding a summary, a name and a
 * cover string. Every field starts null until its setter is called.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

//教材目录类
public class CatalogInfo implements Serializable {
    private String summary;
    private String catalogName;
    private String catalogCover;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogCover() {
        return catalogCover;
    }

    public void setCatalogCover(String catalogCover) {
        this.catalogCover = catalogCover;
    }

    @Override
    public String toString() {
        // toString lists the fields in the reverse order of their declaration, with each value in
        // single quotes; a null prints as 'null'.
        return "CatalogInfo{" +
                "catalogCover='" + catalogCover + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", summary='" + summary + '\'' +
                '}';
    }
}
