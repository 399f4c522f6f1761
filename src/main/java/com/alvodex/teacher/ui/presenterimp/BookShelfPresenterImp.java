/*
 * Loads a teacher's bookshelf list, groups it into named categories and hands the groups to the
 * view; it also checks the user's authentication status. loadingBookshelf shows the cached JSON
 * file for the given code at once when it exists, then asks the server with the stored ETag
 * whether newer data exists; without a cache it fetches first. Each network fetch writes the list
 * to that file and stores the response ETag through configService, and loadingBookshelfByLocal
 * always reads and groups from that file. Category order comes from the "third" array of the JSON
 * read from ResourceU.getCatalogSort.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.interactors.BookShelfInteractors;
import com.alvodex.teacher.model.Bookshelf;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IBookShelfView;
import com.alvodex.teacher.ui.presenter.BookShelfPresenter;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookShelfPresenterImp extends BasePresenterImp implements BookShelfPresenter {

    IBookShelfView viewInterface;
    BookShelfInteractors interactors;
    AuthenticationInteractors authenticationInteractors;

    /**
     * Null until loadingBookshelf runs; loadingBookshelfByNet and loadingBookshelfByLocal compute
     * their own path from the code instead of reading this field.
     */
    String bookshelfFileName;

    public BookShelfPresenterImp(IBookShelfView viewInterface, BookShelfInteractors interactors,
                AuthenticationInteractors authenticationInteractors) {
        this.viewInterface = viewInterface;
        this.interactors = interactors;
        this.authenticationInteractors = authenticationInteractors;
    }

    /**
     * 加载书架数据.
     * @param state
     * @param code
     */
    @Override
    public void loadingBookshelf(final long state, String code) {

        // checkBookshelfByNet has no code and takes its path from this field, so it must be set
        // here before that method runs.
        bookshelfFileName = FilePathU.getBookshelfFile(code);

        if (FileU.isExist(bookshelfFileName)) {
            loadingBookshelfByLocal(state, code, false);

            //校验数据
            checkBookshelfByNet(state);
        } else {
            loadingBookshelfByNet(state, code, false);
        }

    }

    /**
     * 通过网络加载数据.
     * @param state
     * @param code
     */
    @Override
    public void loadingBookshelfByNet(final long state, final String code, final boolean isTip) {
        if (TeacherApplication.isRealNet()) {
            viewInterface.setRefreshState();
            viewInterface.showLoadingDialog(getString(R.string.get_bookshelf_info));
            final String filePath = FilePathU.getBookshelfFile(code);
            // No ETag is sent here, unlike checkBookshelfByNet, which sends the one stored for
            // this state.
            interactors.loadingBookData(null, state, new GsonCallback<List<Bookshelf>>() {
                @Override
                public void success(List<Bookshelf> bookshelves) {
                    viewInterface.hideLoadingDialog();
                    // The file is written before the view is refreshed because
                    // loadingBookshelfByLocal rebuilds the categories only from this file; isTip
                    // is passed on there as isCloseNewBtn.
                    FileU.writeDataToFile(filePath, GsonU.string(bookshelves));
                    // The ETag is saved per state, so a later checkBookshelfByNet for the same
                    // state sends it back.
                    configService.setBookShelfETag(state, getETag());
                    loadingBookshelfByLocal(state, code, isTip);
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.hideLoadingDialog();
                    // Error code 1 is treated like having no data, the same as being offline: the
                    // empty screen when isTip is false, a server-error tip when it is true; every
                    // other error goes to interError.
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
        } else {
            if (!isTip) {
                viewInterface.noData(getString(R.string.sorry_to_no_data));
            } else {
                viewInterface.onTip(getString(R.string.server_error));
            }
        }
    }

    /**
     * 检查书架数据是否需要更新.
     * @param state
     */
    public void checkBookshelfByNet(final long state) {
        // Background check with no loading dialog, and failures are ignored, so the list already
        // shown from the cache stays as it is.
        if (TeacherApplication.isRealNet()) {
            // Captured before the asynchronous call so a later loadingBookshelf call that changes
            // bookshelfFileName does not change where this response is written.
            final String filePath = bookshelfFileName;
            interactors.loadingBookData(configService.getBookShelfETag(state), state, new GsonCallback<List<Bookshelf>>() {
                @Override
                public void success(List<Bookshelf> bookshelves) {
                    FileU.writeDataToFile(filePath, GsonU.string(bookshelves));
                    configService.setBookShelfETag(state, getETag());
                    // The new data goes to the cache but is not shown; the view only gets the
                    // refresh-new button.
                    viewInterface.showRefreshNewBtn();
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    /**
     * 通过本地加载数据.
     * @param state
     * @param code
     */
    @Override
    public void loadingBookshelfByLocal(long state, String code, boolean isCloseNewBtn) {
        String fileName = FilePathU.getBookshelfFile(code);
        String fileData = FileU.readDataFromFile(fileName);
        // Content rejected by CourseU.isCorrectContent is deleted and fetched again, with isTip
        // false so a failure shows the empty screen.
        if (!CourseU.isCorrectContent(fileData)){
            FileU.deleteFile(new File(fileName));
            loadingBookshelfByNet(state, code, false);
            return;
        }
        List<Bookshelf> bookshelves = GsonU.convert(fileData, new TypeToken<List<Bookshelf>>() {}.getType());
        List<String> mList = new ArrayList<>();
        Map<String, List<Bookshelf>> map = new HashMap<>();
        assert bookshelves != null;
        // First pass collects category names in order of first appearance. A bookshelf with no
        // catalog carrying "!!!", including one with null catalogs since Arrays.toString(null)
        // gives "null", counts toward "默认分类"; otherwise each catalog containing "!!!" adds its
        // text from index 3 on, e.g. catalogs ["!!!Math", "x"] add "Math".
        for (Bookshelf bookshelf : bookshelves) {
            String[] catalogTitle = bookshelf.getCatalogs();
            if (!Arrays.toString(catalogTitle).contains("!!!")) {
                if (!mList.contains("默认分类")) {
                    mList.add("默认分类");
                }
            } else {
                for (String cata : catalogTitle) {
                    if (StringU.contains(cata, "!!!")) {
                        String type = StringU.substring(cata, 3, cata.length());
                        if (!mList.contains(type)) {
                            mList.add(type);
                        }
                    }
                }
            }
        }
        //对书架分类进行排序
        mList = sortBookShelf(mList);

        // Second pass: each name gets every bookshelf with a catalog exactly equal to "!!!" +
        // name, so one bookshelf can sit in several categories; unmarked bookshelves go into
        // defBookshelfList once, the contains check stopping re-adds on each outer iteration.
        List<Bookshelf> defBookshelfList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            final String name = mList.get(i);
            List<Bookshelf> bookshelfList = new ArrayList<>();
            for (Bookshelf bookshelf : bookshelves) {
                String[] catalogTitle = bookshelf.getCatalogs();
                if (!Arrays.toString(catalogTitle).contains("!!!")) {
                    if (!defBookshelfList.contains(bookshelf)) {
                        defBookshelfList.add(bookshelf);
                    }
                } else {
                    for (String cata : catalogTitle) {
                        if (StringU.equals(cata, "!!!" + name)) {
                            bookshelfList.add(bookshelf);
                        }
                    }
                }
            }
            map.put(name, bookshelfList);
        }
        // Must run after the loop so it replaces whatever the loop stored under this name; when
        // every bookshelf is marked it stores an empty list.
        map.put("默认分类", defBookshelfList);
        // An empty bookshelf list gives no categories, and then the view is not refreshed at all;
        // the first refreshView argument is true only when there is exactly one category.
        if (ListU.notEmpty(mList)) {
            if (mList.size() == 1) {
                viewInterface.refreshView(true, map, mList, isCloseNewBtn);
            } else {
                viewInterface.refreshView(false, map, mList, isCloseNewBtn);
            }
        }
    }

    /**
     * Names found in the "third" array come first in that array's order, then the rest keep their
     * original order: list [B, 默认分类, A] with third [A, B] gives [A, B, 默认分类]. The passed list is
     * changed by removeAll; a null resource or any exception returns the passed list.
     */
    public List<String> sortBookShelf(List<String> list) {

        List<String> newSortList = new ArrayList<>();
        InputStream input = null;
        try {
            input = ResourceU.getCatalogSort();
            if (input == null) {
                return list;
            }
            String content = IOUtils.toString(input);
            JSONObject jsonObject = new JSONObject(content);
            JSONArray jsonArray = jsonObject.getJSONArray("third");
            int catalogSize = jsonArray.length();
            for (int i = 0; i < catalogSize; i++) {
                String info = jsonArray.getString(i);
                if (list.contains(info)) {
                    newSortList.add(info);
                }
            }
            list.removeAll(newSortList);
            newSortList.addAll(list);
            return newSortList;
        } catch (Exception e) {
            BaseException.print(e);
            return list;
        } finally {
            IOUtils.closeQuietly(input);
        }


    }


    @Override
    public void getAuthenticationStatus() {
        if (TeacherApplication.isRealNet()) {
            viewInterface.showLoadingDialog(getString(R.string.checking));
            authenticationInteractors.getAuthentication(new StringCallback() {
                @Override
                public void success(String result) {
                    // status and msg are read from the JSON result and passed to the view as read.
                    viewInterface.getAuthenticationStatus(JsonU.getString(result, "status"), JsonU.getString(result, "msg"));
                    viewInterface.hideLoadingDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.hideLoadingDialog();
                    viewInterface.interError(error);
                }
            });
        } else {
            viewInterface.onTip(getString(R.string.server_error));
        }
    }
}
