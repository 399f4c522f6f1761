/*
 * Saves and loads a teacher's grade, publication and level preference and keeps a JSON copy in a
 * local file. savePreference validates the input, sends it to the server and, on success,
 * overwrites the file and shows the edited result. loadPreference reads the file if it exists and
 * otherwise fetches from the server; the fetch writes the file and then reads it back through
 * loadCachedPreference. A cached file that is not JSON is deleted and fetched again, so the file
 * loader and the network loader call each other.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.event.UpdateProfile;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.PreferenceRequest;
import com.alvodex.teacher.ui.presenter.SettingsView;
import com.alvodex.teacher.ui.view.BookView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PreferencePresenter2 extends BaseRepository implements SettingsView {

    BookView view;
    PreferenceRequest repository;

    public PreferencePresenter2(final BookView view) {
        this.view = view;
        repository = new PreferenceRequest();
    }

    @Override
    public void savePreference(final String grade, final String publication, final String publcValue,
                               final String[] languages, final String[] chapterIds, final boolean first) {
        // Checks run in order and stop at the first failure: null grade, an empty languages array,
        // then connectivity. languages must be non-null, since its length is read directly.
        if (StringU.equals(grade, null)) {
            view.showError(getStringRes(R.string.choose_grade));
            return;
        }
        if (languages.length == 0) {
            view.showError(getStringRes(R.string.choose_level));
            return;
        }
        if (!CustomApplication.checkNetwork()) {
            view.showError(getStringRes(R.string.server_error));
            return;
        }
        view.showMessage(getStringRes(R.string.set_preference));
        repository.setPreferenceSettings(grade, publcValue, languages, new GsonCallback<Preference>() {
            @Override
            public void success(Preference preference) {
                if (preference != null) {
                    // Only the first piece of publication split on "+" is kept as the book text,
                    // so publication must be non-null here.
                    preference.setBookText(StringU.split(publication, "+")[0]);
                }
                // Writes the response to the same file that loadPreference reads, so the next load
                // can use it without a request.
                FileStorage.writeText(FilePaths.getPreferenceFile(), GsonU.string(preference));
                view.showBookEdit(preference);
                trackSavePreferences(grade, languages, publication, publcValue, first);
                view.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showRetrofitError(error);
            }
        });

    }

    /**
     * Does nothing unless logging is enabled. is_first is put into the map only after the
     * UpdateProfile is posted, and the same map then goes out with the "track"/"save_preferences"
     * event.
     */
    public void trackSavePreferences(String level, String[] levelCode, String book, String bookCode, boolean first) {
        if (!CustomApplication.isLoggingEnabled()) return;
        Map<String, Object> prop = new HashMap<>();
        prop.put("grade", level);
        prop.put("english_levels", levelCode);
        prop.put("publication", book);
        prop.put("publication_value", bookCode);

        UpdateProfile post = new UpdateProfile();
        post.setPropertiesMap(prop);
        BusHelper.getBus().post(post);

        prop.put("is_first", first);
        String action = "track";
        String key = "save_preferences";
        logCountlyEvent(action, key, prop);
    }


    @Override
    public void loadPreference() {
        final String path = FilePaths.getPreferenceFile();
        if (FileStorage.isExist(path)) {
            loadCachedPreference(path);
        } else {
            loadPreferenceFromNet(path);
        }
    }

    /**
     * Without network it returns silently and never calls showBookDetail. A null body or a failed
     * request shows null instead.
     */
    public void loadPreferenceFromNet(final String path) {
        Logger.info("loadingPreferenceDataByNet");
        if (!CustomApplication.checkNetwork()) {
            return;
        }
        repository.getPreferenceSetting(null, new GsonCallback<Preference>() {
            @Override
            public void success(Preference obj) {
                if (obj == null) {
                    view.showBookDetail(null);
                    return;
                }
                Logger.info("请求成功:" + obj.toString());
                FileStorage.writeText(path, GsonU.string(obj));
                // The data is read back through loadCachedPreference instead of using obj
                // directly, so the view gets the parsed copy that was just stored.
                loadCachedPreference(path);
            }

            @Override
            public void failure(RetrofitError error) {
                view.showBookDetail(null);
                view.showRetrofitError(error);
            }
        });
    }

    /**
     * The unreadable file is deleted before the refetch. If that refetch fails, no file is left,
     * and the next loadPreference goes to the network again.
     */
    public void loadCachedPreference(String path) {
        String json = FileStorage.readFileText(path);
        if (!CourseHelper.isJsonText(json)) {
            FileStorage.deleteFile(new File(path));
            loadPreferenceFromNet(path);
            return;
        }
        Preference preference = GsonU.convert(json, Preference.class);
        Logger.debug("当前偏好设置是：" + preference);
        view.showBookDetail(preference);
    }

}
