/*
 * A book on the shelf with its id, name, type, lock state and cover, plus both an array of catalog
 * strings and a list of full BookCatalog entries.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 书架上的一本书，list 为它的目录
 */
public class Bookshelf implements Serializable {
    /**
     * The id is a long here, while BookCatalog refers to its book by the string bookID.
     */
    private long id;
    private String name;
    private String type;
    private boolean locked;
    private String cover_v2;
    private String[] catalogs;
    private List<BookCatalog> list;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getCover_v2() {
        return cover_v2;
    }

    public String[] getCatalogs() {
        return catalogs;
    }

    public List<BookCatalog> getList() {
        return list;
    }
}
