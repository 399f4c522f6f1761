/*
 * Loads a book catalog for the bookshelf, keeping a JSON copy on disk and an ETag for each URL.
 * With a copy on disk, it shows that copy first and then asks the server for changes. Without one,
 * it downloads the catalog, writes the file, and re-reads it through loadLocalBook, so every
 * display goes through the same parsing and checks. A file that is not JSON or cannot be parsed is
 * deleted and fetched again.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.remote.BookCatalogService;
import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.alvodex.teacher.ui.contract.BookshelfView;
import cn.alvodex.teacher.ui.view.CourseView;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import java.io.File;
import java.util.List;

public class BookshelfPresenter extends StudentRosterLoader implements BookshelfView {
    CourseView view;
    BookCatalogService bookCatalogService;

    /**
     * Shared instance, used only by showCourse to judge whether a course is outdated.
     */
    private CourseUpdateManager courseUpdateManager;

    public BookshelfPresenter(CourseView view, BookCatalogService bookCatalogService) {
        super(view);
        this.view = view;
        this.bookCatalogService = bookCatalogService;
        courseUpdateManager = CourseUpdateManager.getInstance();
    }
    @Override
    public void refresh() {
        checkAndLoad();
    }

    @Override
    public void loadBook(final String url, String path) {
        // With a cached file, the user sees it at once, and the server call afterwards only
        // updates the cache. loadBookOrDefault receives false because no cache exists.
        if (FileStorage.isExist(path)) {
            loadLocalBook(url, path);
            loadBookFromServer(url, path);
        } else {
            loadBookOrDefault(url, path, false);
        }
    }

    @Override
    public void loadLocalBook(final String url, final String path) {
        String json = FileStorage.readFileText(path);
        // Text that CourseHelper.isJsonText rejects is deleted, so the next load does not read it
        // again, and the catalog is then fetched anew.
        if (!CourseHelper.isJsonText(json)) {
            FileStorage.deleteFile(new File(path));
            loadBookOrDefault(url, path, false);
            return;
        }
        BookInfo book = null;
        try {
            book = GsonU.convert(json, BookInfo.class);
        } catch (Exception e) {
            OnlineCourseTracker.reportDebugMessage("解析本地书架数据异常：" + e.toString());
            ErrorLogger.reportError(e);
        }
        // book is null either when parsing threw, which was reported above, or when the converter
        // returned null. In both cases the file is discarded.
        if (book == null) {
            FileStorage.deleteFile(new File(path));
            loadBookOrDefault(url, path, false);
            return;
        }
        List<BookCatalog> course = book.getList();
        // A parsed book whose list ListU.notEmpty rejects shows the no-data message instead of the
        // shelf.
        if (ListU.notEmpty(course)) {
            view.showBookInfo(book);
            view.showLoading(isValid(course));
        } else {
            view.showNoData(getStringRes(ResourceIds.StringRes.sorry_to_no_data));
        }
    }

    /**
     * Returns false at the first catalog that lacks either the teacher flag or the student flag.
     * For example, [teacher+student, teacher only] returns false on the second entry. An empty
     * list returns true.
     */
    public boolean isValid(List<BookCatalog> course) {
        for (BookCatalog catalog : course) {
            if (!catalog.isTeacher()) {
                return false;
            }

            if (!catalog.isStudent()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void loadBookOrDefault(final String url, final String path, final boolean isCacheExist) {
        // When offline, isCacheExist picks the message: no data when nothing was cached,
        // server_error otherwise. Every caller in this class passes false.
        if (!CustomApplication.checkNetwork()) {
            if (!isCacheExist) {
                view.showNoData(getStringRes(ResourceIds.StringRes.sorry_to_no_data));
            } else {
                view.showError(getStringRes(ResourceIds.StringRes.server_error));
            }
            return;
        }

        view.showMessage(getStringRes(ResourceIds.StringRes.loading));
        // A null ETag asks for the full catalog, unlike loadBookFromServer, which sends the stored
        // one.
        bookCatalogService.getBookCatalog(null, url, new GsonCallback(){
            @Override
            public void success(Object object) {
                onBookFetched((BookInfo) object);
            }
            public void onBookFetched(BookInfo book) {
                view.dismissDialog();
                // The file is written and this response's ETag saved before loadLocalBook re-reads
                // the file to show it.
                FileStorage.writeText(path, GsonU.string(book));
                databaseManager.saveEtag(url, getETag());
                loadLocalBook(url, path);
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();

                // Error code 1 gets the same messages as being offline; any other code goes to
                // showRetrofitError.
                if (error.getCode() == 1) {
                    if (!isCacheExist) {
                        view.showNoData(getStringRes(ResourceIds.StringRes.sorry_to_no_data));
                    } else {
                        view.showError(getStringRes(ResourceIds.StringRes.server_error));
                    }
                } else {
                    view.showRetrofitError(error);
                }
            }
        });
    }

    @Override
    public void showCourse(BookCatalog course) {
        view.showMessage(getStringRes(ResourceIds.StringRes.loading));
        // Only the id and lastModified are copied. isOutdated sets the updated flag from them, and
        // the view receives both the state and the original catalog.
        CourseUpdateState state = new CourseUpdateState();
        state.setCourseID(course.getId());
        state.setLastModified(course.getLastModified());
        state.setIsUpdated(courseUpdateManager.isOutdated(state));

       view.showUpdateState(state, course);
       view.dismissDialog();

    }

    public void loadBookFromServer(final String url, final String path) {
        // When offline, this returns silently, since the cached copy is already on screen.
        if (!CustomApplication.checkNetwork()) {
            return;
        }

        // Sends the stored ETag so the server can tell whether the catalog has changed. If
        // databaseManager is null, null is sent instead.
        bookCatalogService.getBookCatalog(getLocalEtag(url), url, new GsonCallback() {
            @Override
            public void success(Object object) {
                onBookRefreshed((BookInfo) object);
            }
            public void onBookRefreshed(BookInfo book) {
                view.dismissDialog();
                FileStorage.writeText(path, GsonU.string(book));
                // The refreshed book is cached but not shown again. onRefresh only signals
                // completion.
                databaseManager.saveEtag(url, getETag());
                view.onRefresh();
            }

            @Override
            public void failure(RetrofitError error) {
                // Unlike loadBookOrDefault, every failure, code 1 included, goes to
                // showRetrofitError.
                view.showRetrofitError(error);
            }
        });
    }

    private String getLocalEtag(String url) {
        return databaseManager == null ? null : databaseManager.findEtag(url);
    }
}
