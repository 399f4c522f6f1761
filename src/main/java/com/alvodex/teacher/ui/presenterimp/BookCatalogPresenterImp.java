/*
 * Loads a book's catalog and supplies the class lists, ungrouped students and course-version
 * checks the catalog screen needs. The catalog comes from a cached JSON file first and is
 * refreshed over the network with an ETag. When the file exists it is rendered at once and a
 * conditional fetch follows. Without it, the catalog is downloaded, written to the file with its
 * ETag saved, and then re-read, so every render goes through loadingBookCatalogByLocal. The file
 * path and configService's per-book ETag are the state shared between these steps.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.CourseUpdateService;
import com.alvodex.teacher.interactors.BookCatalogInteractors;
import com.alvodex.teacher.model.BookCatalog;
import com.alvodex.teacher.model.Bookshelf;
import com.alvodex.teacher.model.CourseCheck;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.ui.commons.BaseGetClassPresenterImp;
import com.alvodex.teacher.ui.features.IBookCatalogView;
import com.alvodex.teacher.ui.presenter.BookCatalogPresenter;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;

import java.io.File;
import java.util.List;

public class BookCatalogPresenterImp extends BaseGetClassPresenterImp implements BookCatalogPresenter {

    IBookCatalogView viewInterface;
    BookCatalogInteractors interactor;
    private CourseUpdateService updateService;

    public BookCatalogPresenterImp(IBookCatalogView viewInter, BookCatalogInteractors interactor) {
        this.viewInterface = viewInter;
        this.interactor = interactor;
        // Obtained once per presenter from CourseUpdateService for the context inherited from the
        // base class.
        updateService = CourseUpdateService.getInstance(context);
    }

    @Override
    public void loadingBookCatalog(String bookID, String fileName) {
        // With a cache, the local copy is shown first and the conditional fetch runs afterwards. A
        // newer catalog only triggers showNewBtn and does not redraw the view.
        if (FileU.isExist(fileName)) {
            loadingBookCatalogByLocal(bookID, fileName);
            checkBookCatalogByNet(bookID, fileName);
        } else {
            loadingBookCatalogByNet(bookID, fileName, false);
        }
    }

    @Override
    public void loadingBookCatalogByLocal(String bookID, String fileName) {
        String result = FileU.readDataFromFile(fileName);
        // Invalid or unparsable cached content is deleted and refetched, so a corrupt file is not
        // read again. The refetch passes isTip false, so being offline shows the no-data screen.
        if (!CourseU.isCorrectContent(result)) {
            FileU.deleteFile(new File(fileName));
            loadingBookCatalogByNet(bookID, fileName, false);
        } else {
            Bookshelf bookshelf = null;
            try {
                // Parse failures are swallowed here and handled below as a null bookshelf.
                bookshelf = GsonU.convert(result, Bookshelf.class);
            } catch (Exception ignored) {
            }

            if (null == bookshelf) {
                FileU.deleteFile(new File(fileName));
                loadingBookCatalogByNet(bookID, fileName, false);
            } else {
                List<BookCatalog> bookCatalogs = bookshelf.getList();
                // An empty catalog list renders nothing and leaves the file in place.
                if (ListU.notEmpty(bookCatalogs)) {
                    viewInterface.refreshView(bookshelf);
                    boolean isRecommand = isRecommand(bookCatalogs);
                    viewInterface.isRecommand(isRecommand);
                }
            }
        }
    }


    /**
     * Returns true only if every entry is both a teacher and a student item, so one entry missing
     * either flag gives false; an empty list returns true.
     */
    public boolean isRecommand(List<BookCatalog> catalogList) {
        for (BookCatalog catalog : catalogList) {
            if (!catalog.isTeacher() || !catalog.isStudent()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void loadingBookCatalogByNet(String bookID, final String fileName, final boolean isTip) {
        if (!TeacherApplication.isRealNet()) {
            // isTip chooses how being offline or error code 1 is shown: false gives the full
            // no-data screen, true a transient server-error tip.
            if (!isTip) {
                viewInterface.noData(getString(R.string.sorry_to_no_data));
            } else {
                viewInterface.onTip(getString(R.string.server_error));
            }
            return;
        }
        viewInterface.showLoadingDialog(getString(R.string.get_book_catalog));
        // A null ETag requests the full catalog without any condition.
        interactor.loadBookCatalog(null, bookID, new GsonCallback<Bookshelf>() {
            @Override
            public void success(Bookshelf bookshelf) {
                viewInterface.hideLoadingDialog();
                FileU.writeDataToFile(fileName, GsonU.string(bookshelf));
                // Saves this response's getETag() value under the book ID for the next conditional
                // request in checkBookCatalogByNet.
                configService.setBookCatalogETag(bookID, getETag());
                // Re-reads the file just written, so validation and rendering follow the same path
                // as a cached load.
                loadingBookCatalogByLocal(bookID, fileName);
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                // Error code 1 is handled the same way as being offline, and every other error
                // goes to interError.
                if (error.getCode() == 1) {
                    if (!isTip) {
                        viewInterface.noData(getString(R.string.sorry_to_no_data));
                    } else {
                        viewInterface.onTip(getString(R.string.server_error));
                    }
                } else {
                    viewInterface.interError(error);
                }
            }
        });
    }

    /**
     * Sends the stored ETag. When a bookshelf comes back, it overwrites the cache, updates the
     * ETag and calls showNewBtn instead of changing the shown catalog. Nothing is sent when
     * offline, and any failure goes to interError.
     */
    public void checkBookCatalogByNet(String bookID, final String fileName) {
        if (TeacherApplication.isRealNet()) {
            String eTag = configService.getBookCatalogETag(bookID);
            interactor.loadBookCatalog(eTag, bookID, new GsonCallback<Bookshelf>() {
                @Override
                public void success(Bookshelf bookshelf) {
                    viewInterface.hideLoadingDialog();
                    FileU.writeDataToFile(fileName, GsonU.string(bookshelf));
                    configService.setBookCatalogETag(bookID, getETag());
                    viewInterface.showNewBtn();
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.interError(error);
                }
            });
        }
    }

    @Override
    public void loadingClassList() {
        // Whether the cached grade.bf file exists decides if the class list is shown, and
        // ungrouped students are loaded either way.
        String fileName = FilePathU.getJsonByType("grade.bf");
        if (FileU.isExist(fileName)) {
            loadingClassListByLocal();
        } else {
            loadingNoGroupByLocal();
        }
    }

    public void loadingClassListByLocal() {
        viewInterface.classesList(loadingClass());
        loadingNoGroupByLocal();
    }

    public void loadingNoGroupByLocal() {
        List<StudentInfo> stus = loadingStudentsWithoutClass();
        // The ungrouped list reaches the view only when it is non-empty.
        if (ListU.notEmpty(stus)) {
            viewInterface.studentsWithoutClassList(stus);
        }
    }

    @Override
    public void checkBookcatalogService(BookCatalog catalog) {
        // Runs synchronously: the catalog's id and lastModified are compared through updateService
        // and the result goes to the view, so the dialog is shown and hidden within this one call.
        viewInterface.showLoadingDialog(getString(R.string.loading));
        CourseCheck check = new CourseCheck();
        check.setCourseID(catalog.getId());
        check.setLastModified(catalog.getLastModified());
        boolean isUpdated = updateService.checkCourseVersion(check);
        check.setIsUpdated(isUpdated);
        viewInterface.intentCourseCheck(check, catalog);
        viewInterface.hideLoadingDialog();
    }

}
