/*
 * Loads a teacher's bookshelf for a class and gives it to the view grouped by catalog tag.
 * loadBookShelf picks the path: with a cached index file it renders the cache at once and
 * refreshes the file in the background, and without one it downloads first. Every render goes
 * through loadFromCache. It parses the cached JSON, collects the tags, orders them by the bundled
 * catalog and lets TagGrouper fill groupedBooks, and then the subscriber shows the tags and groups
 * together. The remote BookService is created lazily on first use.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.remote.BookService;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.BooksShelf;
import com.alvodex.teacher.model.TeacherBaseBean;
import com.alvodex.teacher.ui.contract.FriendListContract;
import com.alvodex.teacher.ui.view.PairView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 书架列表展示数据加载
 */
public final class BookShelfPresenter extends CertificationPresenter {
    /**
     * The same object handed to the superclass as a PairView, kept here under its contract type
     * for the bookshelf callbacks.
     */
    private final FriendListContract.FriendListView view6;

    /**
     * Set only by loadBookShelf, and the silent refresh writes to it. fetchFromServer takes its file
     * from its own type.
     */
    private String bookshelfFile;

    public BookShelfPresenter(FriendListContract.FriendListView view) {
        super((PairView) view);
        view6 = view;
    }

    /**
     * Example: when the file for lessType is already on disk, the view gets cached data at once
     * and no download message. On a first run, fetchFromServer shows its message and renders once
     * the download is written.
     */
    public void loadBookShelf(long adeptClassId, String lessType) {
        // This must be set before fetchBookShelf runs, because its callback writes to this field
        // rather than working out its own path.
        bookshelfFile = FilePaths.getBookshelfIndexFile(lessType);
        if (FileStorage.isExist(bookshelfFile)){
            loadFromCache(adeptClassId, lessType, false);
            fetchBookShelf(adeptClassId);
        }else {
            fetchFromServer(adeptClassId, lessType, false);
        }
    }

    /**
     * Background refresh. Offline it does nothing, and a failure is ignored so the cached view
     * stays. Success overwrites the cache and records the new ETag but does not re-render, so new
     * data appears on the next load.
     */
    private void fetchBookShelf(long adeptClassId){
        if (!CustomApplication.checkNetwork()){
            return;
        }
        // Sends the name stored for this class id, or null when none could be read.
        getBookService().getBook(queryBookName(adeptClassId), adeptClassId, new GsonCallback<List<BookInfo>>() {

            @Override
            public void success(List<BookInfo> booksList) {
                FileStorage.writeText(bookshelfFile, GsonU.string(booksList));
                databaseManager.setBookshelf(adeptClassId, getETag());
                view6.hideLoading();
            }

            @Override
            public void failure(RetrofitError error) {
            }

        });
    }

    /**
     * Reads the stored value for the id from databaseManager. Returns null when there is no
     * databaseManager or when the lookup throws, and reports the exception.
     */
    private String queryBookName(long gradeId) {
        if (databaseManager == null) return null;
        String name = null;
        try {
            name = databaseManager.getBookshelf(gradeId);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
        return name;
    }

    /**
     * 读取缓存里的课程
     * 1. 读取缓存的 json
     * 2. 转为 list
     * 3. 显示
     * */
    @SuppressWarnings("RedundantCast")
    public void loadFromCache(long adeptClassId, final String lessType, boolean isError) {
        final String localFileName = FilePaths.getBookshelfIndexFile(lessType);
        final String json = FileStorage.readFileText(localFileName);

        // For a non-JSON cache, the file is removed so later loads will not pick it up again, and
        // the shelf is downloaded afresh.
        if (!CourseHelper.isJsonText(json)) {
            FileStorage.deleteFile(new File(localFileName));
            fetchFromServer(adeptClassId, lessType, false);
            return;
        }

        // A null parse result ends the method without showing anything.
        final ArrayList<TeacherBaseBean> books = (ArrayList<TeacherBaseBean>) GsonU.convert(json, new BookListType().getType());
        final ArrayList<BooksShelf> groupedBooks = new ArrayList<>();

        // TagGrouper fills groupedBooks as a side effect while passing the tag list through, which
        // is why the subscriber can read the groups. The inherited IO transformer runs the
        // pipeline, and parsing or grouping errors go to ParseErrorAction.
        if (books != null) {
            Observable.just(books)
                    .map(new Func1Adapter(new Function1<ArrayList<TeacherBaseBean>, ArrayList<String>>() {
                        @Override
                        public ArrayList<String> invoke(ArrayList<TeacherBaseBean> p1) {
                            return collectTagList(p1);
                        }
                    }))
                    .map(new Func1Adapter(new Function1<ArrayList<String>, ArrayList<String>>() {
                        @Override
                        public ArrayList<String> invoke(ArrayList<String> p1) {
                            return groupByTag(p1);
                        }
                    }))
                    .map(new TagGrouper<ArrayList<String>, ArrayList<String>>(books, groupedBooks))
                    .compose(this.<ArrayList<String>>getIoTransformer())
                    .subscribe(new Action1<ArrayList<String>>() {
                        @Override
                        public void call(ArrayList<String> tags) {
                            // No tags means no shelf was built, so the loading state is shown
                            // instead of an empty list.
                            if (ListU.isEmpty((List) tags)){
                                view6.showLoading();
                            }else {
                                view6.showFriends(groupedBooks, tags, isError);
                            }
                        }
                    },  ParseErrorAction.INSTANCE);
        }
    }

    /**
     * Orders tags by the "third" array of the bundled catalog and appends unknown tags in their
     * original order. Example: tags [B, X, A] with catalog [A, B, C] give A and B first, then X,
     * so [A, B, X]. A single tag, a missing catalog stream, or a read or JSON error returns the
     * input as it is. removeAll changes the passed list itself.
     */
    private ArrayList<String> groupByTag(ArrayList<String> tags) {
        if (tags.size() == 1) {
            return tags;
        }

        //根据课程目录顺序排序
        ArrayList<String> orderedTag = new ArrayList<>();
        InputStream stream = null;
        try {
            stream = StaticResources.openCatalogStream();
            if (stream == null){
                return tags;
            }
            String jsonText = IOUtils.toString(stream);
            JSONObject catalogJson = new JSONObject(jsonText);
            JSONArray thirdArray = catalogJson.getJSONArray("third");
            List<String> orderedTagList = new ArrayList<>();
            for (int i = 0; i < thirdArray.length(); i++) {
                orderedTagList.add(thirdArray.getString(i));
            }
            for (String tag : orderedTagList) {
                if (tags.contains(tag)){
                    orderedTag.add(tag);
                }
            }

            tags.removeAll(orderedTag);
            orderedTag.addAll(tags);
        } catch (Exception e){
            ErrorLogger.reportError(e);
            return tags;
        }finally {
            // Closes the stream on every exit, including the early returns. closeQuietly accepts
            // the null stream.
            IOUtils.closeQuietly(stream);
        }

        return orderedTag;
    }

    /**
     * Builds the duplicate-free tag list in first-seen order. A book whose catalogs contain no
     * "!!!" anywhere adds the default category once. Otherwise each catalog entry containing "!!!"
     * contributes its text after the first three characters, so "!!!Math" yields "Math".
     */
    private ArrayList<String> collectTagList(ArrayList<TeacherBaseBean> books) {
        ArrayList<String> tags = new ArrayList<>();//列表显示的数据
        for (TeacherBaseBean book : books) {
            String[] catalogTitle = book.getCatalogs();
            // Arrays.toString turns a null array into "null", so a book without catalogs falls
            // into the default category.
            String s = Arrays.toString(catalogTitle);
            if (!s.contains("!!!")){
                if (!tags.contains("默认分类")){
                    tags.add("默认分类");
                    continue;
                }
                continue;
            }
            for (String tag : catalogTitle) {
                if (StringU.contains(tag, "!!!")){
                    tag = StringU.substring(tag, 3, tag.length());
                    if (!tags.contains(tag)) {
                        tags.add(tag);
                    }
                }

            }
        }
        return tags;
    }

    /**
     * Foreground download, used when there is no usable cache. isError only chooses the message:
     * false shows the no-data text and true the server-error text. The same choice applies offline
     * and when the service fails with code 1. Other failures go to showRetrofitError.
     */
    public void fetchFromServer(final long adeptClassId, final String lessType, final boolean isError) {
        if (!CustomApplication.checkNetwork()) {
            if (!isError)
                view6.showError(getStringRes(R.string.sorry_to_no_data));
            else
                view6.showError(getStringRes(R.string.server_error));
            return;
        }
        view6.showEmpty();
        view6.showMessage(getStringRes(R.string.get_bookshelf_info));
        final String file = FilePaths.getBookshelfIndexFile(lessType);
        // Passes null rather than a stored name, unlike the background refresh.
        getBookService().getBook(null, adeptClassId, new GsonCallback<List<BookInfo>>() {
            @Override
            public void success(List<BookInfo> books) {
                view6.dismissDialog();
                // The response is written to disk and then rendered by reading it back through
                // loadFromCache, so both paths share one parsing and grouping route.
                FileStorage.writeText(file, GsonU.string(books));
                databaseManager.setBookshelf(adeptClassId, getETag());
                loadFromCache(adeptClassId, lessType, isError);
            }

            @Override
            public void failure(RetrofitError error) {
                view6.dismissDialog();
                if (error.getCode() == 1) {
                    if (!isError) {
                        view6.showError(getStringRes(R.string.sorry_to_no_data));
                    } else {
                        view6.showError(getStringRes(R.string.server_error));
                    }
                }else{
                    view6.showRetrofitError(error);
                }
            }
        });
    }

    private BookService getBookService() {
        return interactorLazy.getValue();
    }

    /**
     * LazyKt.lazy calls the shared factory once, on the first getBookService call, and reuses that
     * service afterwards.
     */
    private final Lazy<BookService> interactorLazy = LazyKt.lazy(BookShelfInteractorFactory.INSTANCE);

}
