/*
 * Holds a named list of TeacherBaseBean items with no setters. The constructor rejects nulls, and
 * equals, hashCode and toString all derive from the name and the list together.
 */
package com.alvodex.teacher.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BooksShelf {

  private String name;

  private List<? extends TeacherBaseBean> books;

  public BooksShelf(String name, List<? extends TeacherBaseBean> books) {
    // checkParameterIsNotNull throws when name or books is null, so a shelf never holds a null
    // field.
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(books, "books");
    this.name = name;
    this.books = books;
  }

  public final String getName() {
    return this.name;
  }

  public final List<TeacherBaseBean> getBooks() {
    // Returns the stored list itself, cast to the wider element type, without making a copy.
    return (List<TeacherBaseBean>) this.books;
  }

  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof BooksShelf) {
        BooksShelf other = (BooksShelf) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Two shelves
        // with the same name and equal lists therefore match even when the lists are different
        // instances.
        if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.books, other.books)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String name = this.name;
    // The name hash is multiplied by 31 before the list hash is added; a name hashing to 5 and a
    // list hashing to 7 give 5*31+7 = 162.
    int result = (name != null ? name.hashCode() : 0) * 31;
    List<? extends TeacherBaseBean> books = this.books;
    result += books != null ? books.hashCode() : 0;
    return result;
  }

  public String toString() {
    return "BooksShelf(name=" + this.name + ", books=" + this.books + ")";
  }
}
