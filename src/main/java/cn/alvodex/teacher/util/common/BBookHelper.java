/*
 * Builds the path of a cached book catalog file from the book type and id, under the catalog
 * folder that FilePaths gives.
 */
package cn.alvodex.teacher.util.common;

import cn.alvodex.teacher.util.FilePaths;

import java.io.File;

/**
 * Cache files of the book pages.
 */
public class BBookHelper {

    /**
     * File that caches a book's catalog: cataloglist/&lt;type&gt;/bookshelf/&lt;id&gt;.bf under the
     * teacher's folder.
     */
    public static String getCatalogKey(String bookType, String bookId) {
        // For example, type "en" and id "42" give <catalog dir>/en/bookshelf/42.bf. The parts are
        // joined as given, with no escaping.
        return FilePaths.getCatalogListDir() + File.separator + bookType + File.separator + "bookshelf"
                + File.separator + bookId + ".bf";
    }
}
