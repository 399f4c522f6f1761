/*
 * Serializable bookshelf record holding the book's identity, its lock flag, three cover variants,
 * its catalog names and id, its knowledge points with their count, and its BookCatalog courses,
 * all read through Lombok accessors.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A book of the bookshelf, with the courses of its catalog in list.
 */
@Data
public class BookInfo implements Serializable {
    private int id;
    private String name;
    private String type;
    private boolean locked;
    private String cover;
    private String cover_v1;
    private String cover_v2;
    private String[] catalogs;
    private long catalog_id;
    private List<String> knowledge;
    private int knowledge_count;
    private List<BookCatalog> list;
}
