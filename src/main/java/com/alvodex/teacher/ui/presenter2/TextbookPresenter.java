/*
 * Presents textbook and grade settings. It maps book-edition display names to backend values and
 * back using a bundled JSON list, saves a chosen edition to the server and a local preference
 * file, builds per-grade book lists for a picker, and loads knowledge-book catalogs. Catalog
 * loading is cache-first: a stored JSON file is shown at once and then refreshed by a request
 * carrying the saved ETag, while a missing file triggers a fetch without one. The request object
 * and subscription holder are created lazily through the two factories, and results reach the
 * screen only through SettingsView callbacks.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.util2.CollectionUtils;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.BookItem;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.KnowledgeBookRequest;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.TeacherBaseBean;
import com.alvodex.teacher.model.TeachingMaterialBooksList;
import com.alvodex.teacher.ui.contract.SettingsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.subscriptions.CompositeSubscription;

public final class TextbookPresenter extends PreferencePresenter2 implements SettingsContract.SettingsPresenter {
    private final SettingsContract.SettingsView settingsView;
    private final Lazy<CompositeSubscription> compositeSubscription = LazyKt.lazy(CompositeSubscriptionFactory.INSTANCE);
    private final Lazy<KnowledgeBookRequest> interactor = LazyKt.lazy(TeachingSyncInteractorFactory.INSTANCE);

    public TextbookPresenter(SettingsContract.SettingsView viewInterface) {
        super(viewInterface);
        this.settingsView = viewInterface;
    }

    @Override
    public void selectBookEdition(final String grade, final String publication) {
        settingsView.showMessage(getStringRes(R.string.set_preference));
        // The server is sent the backend value, not the display name; a name absent from the
        // edition list goes out as "" because textToValue falls back to it.
        getInteractor().updatePreferenceSetting(grade, textToValue(publication), new GsonCallback() {
            @Override
            public void success(Object o) {
                onBookLoaded((Preference) o);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                settingsView.dismissDialog();
                settingsView.showRetrofitError(retrofitError);
                OnlineCourseTracker.reportDebugMessage("选择教材版本异常：" + retrofitError);
            }

            public void onBookLoaded(Preference preference) {
                settingsView.dismissDialog();
                // A null preference only dismisses the dialog, and nothing is shown, written or
                // tracked.
                if (preference != null) {
                    // The returned preference's bookText is replaced by the display name the user
                    // picked, before it is shown and saved.
                    preference.setBookText(publication);
                    view.showBookEdit(preference);
                    FileStorage.writeText(FilePaths.getPreferenceFile(), GsonU.string(preference));
                    trackSavePreferences(grade, preference.getDiff(), publication, preference.getBook(), false);
                }
            }
        });
    }

    /**
     * 获取教材名并转化为后台使用的值
     *
     * @param book 教材名
     * @return 教材值
     */
    private String textToValue(String book) {
        // Every entry is scanned without stopping, so when two entries share a text the later
        // value wins; with no match the result stays "". E.g. entries {A→a} and then {A→b} map "A"
        // to "b".
        String valueName = "";
        List<BasePreferenceModel> bookEditions = StaticResources.loadItemList("staticres/preference/book_edition.json");
        for (BasePreferenceModel basePreferenceModel : bookEditions) {
            String textName = basePreferenceModel.getText();
            String value = basePreferenceModel.getValue();
            if (StringU.equals(textName, book)) {
                valueName = value;
            }
        }
        return valueName;
    }

    /**
     * 获取教材值并转化为显示名
     * @param book 教材值
     * @return 教材名
     */
    @Override
    public String valueToText(String book) {
        // Reverse of textToValue over the same file: it matches on value and returns the text,
        // with the last match winning and "" when none matches.
        String textName = "";
        List<BasePreferenceModel> bookEditions = StaticResources.loadItemList("staticres/preference/book_edition.json");
        for (BasePreferenceModel basePreferenceModel : bookEditions) {
            String text = basePreferenceModel.getText();
            if (StringU.equals(basePreferenceModel.getValue(), book)) {
                textName = text;
            }
        }
        return textName;
    }

    @Override
    public void logCountlyEvent(String one, String two, Map<String, Object> map) {

    }

    @Override
    public void detach() {
        // Going through the getter creates the CompositeSubscription if nothing has yet; clear()
        // then unsubscribes whatever it holds and leaves it usable.
        getCompositeSubscription().clear();
    }

    public void buildBookGrades(List<? extends BasePreferenceModel> gradeData, String grade, Preference preference) {
        // The selected book is compared with the part of each entry before '+', so getBookText()
        // must hold that prefix form for a selection to be found.
        String book = preference.getBookText();
        TeachingMaterialBooksList books = new TeachingMaterialBooksList();
        ArrayList<List<String>> text = new ArrayList<>();
        ArrayList<List<String>> value = new ArrayList<>();
        int selectIndexInGrade = 0;
        List<BookItem> teacherRelationBook = StaticResources.loadGradeTexts("staticres/preference/teacher_relation_book_v2.json");
        // When the relation file yields null, the view still gets the grades, an empty
        // TeachingMaterialBooksList and index 0.
        if (teacherRelationBook == null) {
            settingsView.showBookGrades(gradeData, books, selectIndexInGrade);
            return;
        }
        // text and value each gain exactly one inner list per grade, in gradeData order, so both
        // can be indexed by grade position.
        for (BasePreferenceModel basePreferenceModel : gradeData) {
            List<String> textList = new ArrayList<>();
            List<String> valueList = new ArrayList<>();
            // index counts only the books accepted for this grade, so selectIndexInGrade is a
            // position inside the matching grade's list; if that grade or book is never found it
            // stays 0.
            int index = 0;
            for (BookItem bookItem : teacherRelationBook) {
                if (StringU.equals(bookItem.getGrade(), basePreferenceModel.getText())) {
                    String t = bookItem.getText();
                    // A null text or either of the two excluded resource strings is dropped and
                    // does not advance index.
                    if (t != null && !StringU.equals(t, context.getString(R.string.alvodex_international))
                            && !StringU.equals(t, context.getString(R.string.tranditional_teaching))) {
                        textList.add(t);
                        // The value is the text up to the first '+', e.g. "A+B" gives "A"; a text
                        // without '+' is its own value.
                        String v = t.split("\\+", -1)[0];
                        valueList.add(v);
                        if (StringU.equals(grade, bookItem.getGrade()) && StringU.equals(book, v)) {
                            selectIndexInGrade = index;
                        }
                        index++;
                    }
                }
            }
            // A grade with no books gets a single "-" placeholder in both lists, so no inner list
            // is empty.
            if (textList.size() == 0) {
                textList.add("-");
                valueList.add("-");
            }
            text.add(textList);
            value.add(valueList);
        }
        books.setText(text);
        books.setValue(value);
        settingsView.showBookGrades(gradeData, books, selectIndexInGrade);
    }

    /**
     * @param courseType 课程类型数据
     */
    private void loadCatalogFromNetwork(final CourseTypeBean courseType) {
        AlvodexLog.logDebug("根据catalog从网络加载");
        settingsView.showMessage(context.getResources().getString(R.string.loading));

        // Unlike the refresh path, no stored ETag is passed with this request.
        getInteractor().getKnowledgeBook(courseType.getId(), null, new GsonCallback() {

            @Override
            public void success(Object o) {
                onCatalogLoaded((List<TeacherBaseBean>) o);
            }

            public void onCatalogLoaded(List<? extends TeacherBaseBean> list) {
                settingsView.dismissDialog();
                // A null or empty result leaves the cache file, the stored ETag and the view
                // unchanged.
                if (CollectionUtils.isNullOrEmpty(list)) {
                    AlvodexLog.logDebug("知识点分类从网络获取未空");
                } else {
                    // The response's ETag is stored under the course id, so a later
                    // loadCatalogFromServer for the same course can send it.
                    databaseManager.setKnowledgeBooks(courseType.getId(), getETag());
                    FileStorage.writeText(FilePaths.getKnowledgeBookFile(courseType.getId()), GsonU.string(list));
                    settingsView.showCatalog(list);
                    AlvodexLog.logDebug("知识点分类缓存到本地" + FilePaths.getKnowledgeBookFile(courseType.getId()));
                }
            }

            @Override
            public void failure(RetrofitError er) {
                settingsView.dismissDialog();
                OnlineCourseTracker.reportDebugMessage("获取知识点分类数据失败" + er.getMessage());
                settingsView.showRetrofitError(er);
            }
        });
    }

    @Override
    public void loadBooksByCatalog(final CourseTypeBean courseTypeBean) {
        AlvodexLog.logDebug("books by catalogid " + courseTypeBean.getId());
        String knowledgeBooksPath = FilePaths.getKnowledgeBookFile(courseTypeBean.getId());
        // With a cache file the cached list is shown at once and a background check follows;
        // otherwise the loading-message path runs.
        if (FileStorage.isExist(knowledgeBooksPath)) {
            AlvodexLog.logDebug("读取知识点分类详情本地缓存");
            // The type token keeps the generic element type Gson needs, which List.class alone
            // would lose.
            List<TeacherBaseBean> books = GsonU.convert(FileStorage.readFileText(knowledgeBooksPath), new BookListTypeToken().getType());
            settingsView.showCatalog(books);
            loadCatalogFromServer(courseTypeBean);
        } else {
            loadCatalogFromNetwork(courseTypeBean);
        }
    }

    private void loadCatalogFromServer(final CourseTypeBean courseType) {
        AlvodexLog.logDebug("后台检测知识点分类详情");
        // The ETag saved by an earlier fetch is sent; the failure callback treats a 304 reply as
        // an unchanged catalog.
        String eTag = databaseManager.getKnowledgeBooks(courseType.getId());
        getInteractor().getKnowledgeBook(courseType.getId(), eTag, new GsonCallback() {
            @Override
            public void success(Object o) {
                onCatalogLoaded((List<TeacherBaseBean>) o);
            }

            public void onCatalogLoaded(List<? extends TeacherBaseBean> list) {
                settingsView.dismissDialog();
                // Only a non-empty list replaces the cache, the ETag and the displayed catalog;
                // otherwise the cached list shown earlier remains.
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    databaseManager.setKnowledgeBooks(courseType.getId(), getETag());
                    FileStorage.writeText(FilePaths.getKnowledgeBookFile(courseType.getId()), GsonU.string(list));
                    settingsView.showCatalog(list);
                }
            }

            @Override
            public void failure(RetrofitError er) {
                settingsView.dismissDialog();
                // A 304 is only logged locally while other codes go to the tracker; in both cases
                // the error is then passed to showRetrofitError.
                if (er.getCode() == 304) {
                    AlvodexLog.logDebug("获取知识点分类数据304:(" + courseType.getId() + ")");
                } else {
                    OnlineCourseTracker.reportDebugMessage("获取知识点分类数据失败(" + courseType.getId() + ")");
                }

                settingsView.showRetrofitError(er);
            }
        });
    }

    /**
     * 查询班级已有的作业设置
     *
     * @param homeworkConfigs 作业设置数据
     */
    @Override
    public void saveHomeworkConfigs(HomeworkConfigs homeworkConfigs) {
        // Message display starts with empty text, and both callbacks dismiss it.
        settingsView.showMessage("");
        getInteractor().selectHomework(homeworkConfigs, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                settingsView.dismissDialog();
                // The response is converted to its string form and parsed by Gson into
                // HomeworkConfigs.
                HomeworkConfigs configs = GsonU.convert(xsonObject.toString(), HomeworkConfigs.class);
                settingsView.showHomeworkConfigs(configs);
            }

            @Override
            public void failure(RetrofitError error) {
                settingsView.dismissDialog();
                settingsView.showRetrofitError(error);
            }
        });
    }

    @Override
    public void loadGradeData(List<? extends BasePreferenceModel> gradeList, Preference preference) {
        String grade = preference.getGrade();
        int selectIndex = 0;
        String gradeText = null;
        List<BasePreferenceModel> basePreferenceModels = new ArrayList<>();
        // Listed grade texts are skipped. selectIndex is the grade's position in gradeList, the
        // list the view's picker shows beside the book lists built from it. A null text is never
        // skipped.
        for (BasePreferenceModel basePreferenceModel : gradeList) {
            String text = basePreferenceModel.getText();
            if (text != null) {
                switch (text) {
                    case "高三":
                    case "大学":
                    case "托福":
                    case "毕业啦":
                    case "不选年级":
                    case "学前":
                    case "幼儿（2-5岁）":
                        continue;
                }
            }
            // selectIndex and gradeText come from the last kept entry whose value equals the
            // preference's grade; with no match the view gets index 0 and a null text.
            if (StringU.equals(basePreferenceModel.getValue(), grade)) {
                gradeText = basePreferenceModel.getText();
                selectIndex = gradeList.indexOf(basePreferenceModel);
            }
            basePreferenceModels.add(basePreferenceModel);
        }
        settingsView.selectGrade(selectIndex, gradeText);
        // buildBookGrades receives the full gradeList, skipped grades included.
        buildBookGrades(gradeList, grade, preference);
    }

    @Override
    public boolean hasOcrPermission() {
        // The key is the user id followed by "ocrPermission", e.g. user 42 reads
        // "42ocrPermission", so each user has a separate flag.
        return preferences.getBoolean(String.valueOf(ChineseApplication.getUserId()) + "ocrPermission");
    }


    private CompositeSubscription getCompositeSubscription() {
        return compositeSubscription.getValue();
    }


    /**
     * Every network call goes through this getter, so the first call builds the
     * KnowledgeBookRequest and later calls reuse it.
     */
    private KnowledgeBookRequest getInteractor() {
        return interactor.getValue();
    }
}
