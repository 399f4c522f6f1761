/*
 * Rx map step that builds one BooksShelf per tag into a list shared with the presenter and passes
 * the tag list through unchanged. It holds the parsed books and the output list, both supplied by
 * the caller. Shelves are appended in tag order, so they line up with the ordered tags.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.model.BooksShelf;
import com.alvodex.teacher.model.TeacherBaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Func1;

final class TagGrouper<T, R> implements Func1<T, R> {
    final ArrayList books;
    final ArrayList groupedBooks;

    TagGrouper(ArrayList books, ArrayList groupedBooks) {
        this.books = books;
        this.groupedBooks = groupedBooks;
    }

    @Override
    public R call(T p1) {
        return (R) groupByTag((ArrayList<String>) p1);
    }

    /**
     * A book joins a tag's shelf when one of its catalog entries equals "!!!" plus the tag, such
     * as "!!!Math" for "Math". Books with no "!!!" in any entry go onto every tag's shelf, once
     * each. groupedBooks is only appended to, so a second call on the same list adds the shelves
     * again.
     */
    public final ArrayList<String> groupByTag(ArrayList<String> tags) {
        for (String tag : tags) {
            List booksContent = new ArrayList();
            //对应到具体分类下的书籍
            for (TeacherBaseBean book : ((ArrayList<TeacherBaseBean>) books)) {
                String[] catalogTitle = book.getCatalogs();
                String s = Arrays.toString(catalogTitle);
                if (!s.contains("!!!")){
                    if (!booksContent.contains(book)){
                        booksContent.add(book);
                    }
                    continue;
                }
                for (String tagTitle : catalogTitle) {
                    if (StringU.equals(tagTitle,"!!!"+tag)) {
                        booksContent.add(book);
                    }
                }
            }
            if (tag.equals("默认分类")) {
                groupedBooks.add(new BooksShelf("默认分类", booksContent));
            } else {
                groupedBooks.add(new BooksShelf(tag, booksContent));
            }
        }
        return  tags;
    }
}
