/*
 * Loads the teacher guide list for a view, preferring a cached JSON file and falling back to a
 * network request that fills that cache. getTeacherGuide picks the source by whether the cache
 * file exists. On a non-empty reply, the network path writes the file and then calls the local
 * path. The local path deletes content that fails CourseU.isCorrectContent and calls the network
 * path again. A valid local load rebuilds the four list fields, groups every article content item
 * under its catalogue's name as one single-entry map per catalogue, and passes the list of maps to
 * the view.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.interactors.TeacherGuideInteractor;
import com.alvodex.teacher.model.TeacherGuide;
import com.alvodex.teacher.model.TeacherGuideArticleCatalogue;
import com.alvodex.teacher.model.TeacherGuideContentList;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ITeacherGuideView;
import com.alvodex.teacher.ui.presenter.TeacherGuidePresenter;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 教师指导
 */
public class TeacherGuidePresenterImp extends BasePresenterImp implements TeacherGuidePresenter {
    ITeacherGuideView viewInterface;
    TeacherGuideInteractor interactor;
    /**
     * These lists are reassigned at the start of every local load, so a caller still holding an
     * earlier teacherGuideMapList keeps the old data rather than seeing it change.
     */
    List<TeacherGuide> teacherGuides;
    List<TeacherGuideContentList> teacherGuideContentLists;
    List<TeacherGuideArticleCatalogue> teacherGuideArticleCatalogues;
    List<Map<String, List<TeacherGuideContentList>>> teacherGuideMapList;

    public TeacherGuidePresenterImp(ITeacherGuideView viewInterface, TeacherGuideInteractor interactor) {
        this.viewInterface = viewInterface;
        this.interactor = interactor;
    }

    @Override
    public void getTeacherGuide() {

        // The same path is handed to both loaders, so a network result is written exactly where
        // the local loader reads it.
        String fileName = FilePathU.getJsonByType("teacherguide.bf");
        if (FileU.isExist(fileName)) {
            getTeacherGuideByLoacl(fileName);
        } else {
            getTeacherGuideByNet(fileName);
        }

    }

    public void getTeacherGuideByNet(final String fileName) {
        // When offline, only a tip is shown: no request is made and no loading dialog appears.
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
        } else {
            viewInterface.showLoadingDialog(getString(R.string.please_hold_on));
            Call<List<TeacherGuide>> call = interactor.getTeacherGuide();
            call.enqueue(new GsonCallback<List<TeacherGuide>>() {
                @Override
                public void success(List<TeacherGuide> teacherGuides) {
                    viewInterface.hideLoadingDialog();
                    // A null or empty reply hides the dialog but writes no cache and shows the
                    // view nothing.
                    if (!ListU.isEmpty(teacherGuides)) {
                        FileU.writeDataToFile(fileName, GsonU.string(teacherGuides));
                        // Re-reading the file just written means network and cached data go
                        // through one parsing and grouping path.
                        getTeacherGuideByLoacl(fileName);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    viewInterface.hideLoadingDialog();
                    viewInterface.interError(retrofitError);
                }
            });
        }
    }

    public void getTeacherGuideByLoacl(final String fileName) {
        // New lists on every call keep repeated loads from accumulating duplicate entries.
        teacherGuides = new ArrayList<>();
        teacherGuideContentLists = new ArrayList<>();
        teacherGuideArticleCatalogues = new ArrayList<>();
        teacherGuideMapList = new ArrayList<>();
        String content = FileU.readDataFromFile(fileName);
        // Deleting bad content keeps the next getTeacherGuide from choosing the broken cache
        // again; the network fetch then rewrites it.
        if (!CourseU.isCorrectContent(content)) {
            FileU.deleteFile(new File(fileName));
            getTeacherGuideByNet(fileName);
        } else {
            List<TeacherGuide> teacherGuide = GsonU.convert(content, new TypeToken<List<TeacherGuide>>() {
            }.getType());
            // If parsing yields nothing, the view is not updated.
            if (ListU.notEmpty(teacherGuide)) {
                teacherGuides.clear();
                teacherGuides.addAll(teacherGuide);
                // First pass collects each guide's catalogue and flattens all content items into
                // one list.
                for (TeacherGuide guide : teacherGuides) {
                    TeacherGuideArticleCatalogue teacherGuideArticleCatalogue = guide.getArticleCatalogue();
                    teacherGuideArticleCatalogues.add(teacherGuideArticleCatalogue);
                    teacherGuideContentLists.addAll(guide.getArticleContentList());
                }
                // Second pass scans every content item for each catalogue; for example catalogues
                // A, B and items a1(A), b1(B), a2(A) give [{A:[a1,a2]}, {B:[b1]}].
                for (TeacherGuideArticleCatalogue teacherGuideArticleCatalogue : teacherGuideArticleCatalogues) {
                    List<TeacherGuideContentList> contentList = new ArrayList<>();
                    Map<String, List<TeacherGuideContentList>> teacherGuideMap = new HashMap<>();
                    String name = teacherGuideArticleCatalogue.getName();
                    for (int i = 0, size = teacherGuideContentLists.size(); i < size; i++) {
                        TeacherGuideArticleCatalogue catalogue = teacherGuideContentLists.get(i).getArticleCatalogue();
                        String catalogueName = catalogue.getName();
                        // Items match by catalogue name, not by object identity, so two catalogues
                        // with the same name each collect the same items.
                        if (StringU.equals(name, catalogueName)) {
                            contentList.add(teacherGuideContentLists.get(i));
                            String title = teacherGuideContentLists.get(i).getTitle();
                        }
                    }
                    // A catalogue with no matching items still gets an entry with an empty list.
                    teacherGuideMap.put(name, contentList);
                    teacherGuideMapList.add(teacherGuideMap);
                }
                viewInterface.showTeacherGuide(teacherGuideMapList);
            }
        }
    }
}
