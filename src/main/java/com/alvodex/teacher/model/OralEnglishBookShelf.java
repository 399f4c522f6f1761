/*
 * Wraps a list of OralEnglish entries as one serializable shelf. The getter and setter pass the
 * list reference through unchanged, and toString prints that list.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

public class OralEnglishBookShelf implements Serializable{
    private List<OralEnglish> bookShelf;

    public List<OralEnglish> getBookShelf() {
        return bookShelf;
    }

    public void setBookShelf(List<OralEnglish> bookShelf) {
        this.bookShelf = bookShelf;
    }

    @Override
    public String toString() {
        return "OralEnglishBookSelf{" +
                "bookShelf=" + bookShelf +
                '}';
    }
}
