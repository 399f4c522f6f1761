package cn.alvodex.teacher.util;

import android.content.res.AssetManager;
import android.net.Uri;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.constants.ExtraKeys;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.BookItem;
import cn.alvodex.teacher.model.OssPolicy;
import cn.selvonia.commons.fresco.FrescoFactory;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内置资源加载
 */
public class StaticResources {

    //region 静态路径

    public static String getSavedFilePath(String partialUrl) {
        // An empty or null partial URL gives "" instead of a path; otherwise the resource
        // directory is joined with the save path that FileStorage derives.
        return StringU.isEmpty(partialUrl) ? "" : (AppDirs.getResourceDir() + FileStorage.getSavePath(partialUrl));
    }

    public static String getSavedFileUrl(String partialUrl) {
        return StringU.isEmpty(partialUrl) ? "" : ("file://" + AppDirs.getResourceDir() + FileStorage.getSavePath(partialUrl));
    }

    public static String getStaticResUri(String relativePath) {
        String uri = "staticres" + File.separator + relativePath;
        // The existence check takes a path that starts with the separator and is relative to the
        // static root, while the returned URL is built under AppDirs.getStaticResDir(); both refer
        // to the same override copy.
        return FileStorage.isFileExists(File.separator + uri) ?
                "file://" + AppDirs.getStaticResDir() + File.separator + uri :
                "asset:///" + uri;
    }

    public static String getStaticResAssetUrl(String relativePath) {
        String uri = "staticres" + File.separator + relativePath;
        return FileStorage.isFileExists(File.separator + uri) ?
                "file://" + AppDirs.getStaticResDir() + File.separator + uri :
                "file:///android_asset/" + uri;
    }

    public static String getStaticUrlOrDefault(String source, String memberId, String defaultPath) {
        String actorPath = FilePaths.getActorImagePath(memberId);
        String fullActorUrl = File.separator + "staticres" + File.separator + actorPath;
        // With no source, the member's actor image is used only if an override copy exists, and
        // otherwise defaultPath is resolved. A non-empty source is passed through
        // RegexHelper.removeQuotes and treated as a downloaded file, so the static lookup is
        // skipped.
        String result = StringU.isEmpty(source) ? (FileStorage.isFileExists(fullActorUrl) ? getStaticResUri(actorPath) : getStaticResUri(defaultPath)) : getSavedFileUrl(RegexHelper.removeQuotes(source));
        return result;
    }

    public static String getStaticImageUrl(String imageName) {
        // ExtraKeys.IMAGE_DIR sits between "staticres" and the name, so it supplies the
        // separators; for example, "logo" resolves to staticres + IMAGE_DIR + "logo.png".
        String path = "staticres" + ExtraKeys.IMAGE_DIR + imageName + ".png";
        if (FileStorage.isFileExists(File.separator + path)) {
            return "file://" + AppDirs.getStaticResDir() + File.separator + path;
        } else {
            return "asset:///" + path;
        }
    }

    public static String getDefaultCoverUrl() {
        String path = "staticres" + File.separator + "cover/default.jpg";
        return FileStorage.isFileExists(File.separator + path) ?
                "file://" + AppDirs.getStaticResDir() + File.separator + path :
                "asset:///" + path;
    }

    public static String getDefaultFigureUrl() {
        String path = "staticres" + File.separator + "figure" + File.separator + "default.png";
        if (FileStorage.isFileExists(File.separator + path)) {
            AppDirs.getInstance();
            return "file://" + AppDirs.getStaticResDir() + File.separator + path;
        }
        return "asset:///" + path;
    }

    public static String getDefaultActorPath0() {
        return "actor" + File.separator + "default_0.png";
    }

    public static String getDefaultActorPath1() {
        return "actor" + File.separator + "default_1.png";
    }

    /**
     * The caller owns the returned stream and must close it. A missing asset surfaces as an
     * IOException because nothing is caught here.
     */
    public static InputStream openCatalogStream() throws IOException {
        String catalogPath = "staticres" + File.separator + "catalog/catalog.json";
        InputStream ins;
        if (FileStorage.isFileExists(File.separator + catalogPath)) {
            File catalogFile = new File(AppDirs.getStaticResDir() + File.separator + catalogPath);
            ins = new FileInputStream(catalogFile);
        } else {
            AssetManager assets = CustomApplication.getContext().getAssets();
            ins = assets.open(catalogPath);
        }
        return ins;
    }

    //endregion

    //region 静态资源

    public static String readStaticTextOrNull(String relativePath) {
        // Returns null on any read failure. Only asset failures are reported to ErrorLogger; an
        // IOException on the override file is dropped silently.
        String assetPathString = "staticres" + File.separator + relativePath;
        String pathString = File.separator + assetPathString;
        if (FileStorage.isFileExists(pathString)) {
            try {
                return FileStorage.readFileToString(new File(AppDirs.getStaticResDir() + File.separator + assetPathString));
            } catch (IOException e) {
                return null;
            }
        } else {
            AssetManager assets = CustomApplication.getContext().getAssets();
            InputStream open = null;
            try {
                open = assets.open(assetPathString);
                return IOUtils.toString(open);
            } catch (Exception e) {
                ErrorLogger.reportError(e);
                return null;
            } finally {
                IOUtils.closeQuietly(open);
            }
        }
    }


    public static String readStaticText(String relativePath) {
        String assetPath = "staticres" + File.separator + relativePath;
        String pathString = File.separator + assetPath;
        // Override text comes from FileStorage.readText; the fallback readAssetText gives ""
        // rather than null when the asset cannot be read.
        if (FileStorage.isFileExists(pathString))
            return FileStorage.readText(pathString);
        else
            return readAssetText(assetPath);
    }

    public static Uri getStaticFileUri(String relativePath) {
        // Resolves through getSavedFilePath, so the argument is a partial URL of a saved file
        // rather than a staticres path; empty input gives null.
        if (StringU.isEmpty(relativePath)) return null;
        return FrescoFactory.file(getSavedFilePath(relativePath));
    }


    public static String readStaticStringOrEmpty(String relativePath) {
        AssetManager assets = CustomApplication.getContext().getAssets();
        String assetPath = "staticres" + File.separator + relativePath;
        InputStream open = null;
        try {
            String pathString = File.separator + assetPath;
            String r;
            // Only the asset branch opens a stream, so the finally block closes nothing when the
            // override was read; closeQuietly accepts that null.
            if (FileStorage.isFileExists(pathString))
                r = FileStorage.readText(pathString);
            else {
                open = assets.open(assetPath);
                r = IOUtils.toString(open);
            }
            return r;
        } catch (IOException e) {
            ErrorLogger.reportError(e);
            return "";
        } finally {
            IOUtils.closeQuietly(open);
        }
    }

    /**
     * The path is used as given, with no "staticres" prefix added, so callers pass the full asset
     * path.
     */
    public static String readAssetText(String relativePath) {
        AssetManager assets = CustomApplication.getContext().getAssets();
        InputStream open = null;
        try {
            open = assets.open(relativePath);
            return IOUtils.toString(open);
        } catch (IOException e) {
            ErrorLogger.reportError(e);
            return "";
        } finally {
            IOUtils.closeQuietly(open);
        }
    }

    public static String getVersionJson() {
        String relativePath = "staticres" + File.separator + "config/version.json";
        String json = null;
        // An override that readFileJson rejects, either missing or not a JSON object, falls
        // through to the asset copy. The result is null if the asset copy is also unreadable or
        // invalid.
        if (FileStorage.isFileExists(File.separator + relativePath)) {
            json = readFileJson(AppDirs.getStaticResDir() + File.separator + relativePath);
            if (StringU.isEmpty(json)) {
                json = readAssetJson(relativePath);
            }
        } else {

            json = readAssetJson(relativePath);
        }
        return json;
    }

    private static String readAssetJson(String relativePath) {
        AssetManager assets = CustomApplication.getContext().getAssets();
        InputStream is = null;
        try {
            is = assets.open(relativePath);
            String text = IOUtils.toString(is);
            // The object is built only to validate the text; a JSON array or malformed text throws
            // JSONException, and the method then returns null.
            new JSONObject(text);
            return text;
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(is);
        }
    }


    private static String readFileJson(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        try {
            String text = FileStorage.readFileToString(file);
            new JSONObject(text);
            return text;
        } catch (IOException | JSONException e) {
            // Deleting an unreadable or invalid override means the next getVersionJson call goes
            // straight to the asset copy.
            FileStorage.deleteFile(file);
        }
        return null;
    }

    public static OssPolicy loadAvatarConfig() {
        // The existence check uses the same relative path that loadConfigFile later joins to the
        // static resource directory.
        if (FileStorage.isFileExists(File.separator + "staticres" + File.separator + "config/avatars.json")) {
            return loadConfigFile("config/avatars.json");
        } else {
            return loadConfigFromAssets("config/avatars.json");
        }
    }

    private static OssPolicy loadConfigFile(String jsonFileName) {
        String pathString = AppDirs.getStaticResDir() + File.separator + "staticres" + File.separator + jsonFileName;
        try {
            return GsonU.convert(FileStorage.readFileToString(new File(pathString)), OssPolicy.class);
        } catch (IOException e) {
            // Only an IOException falls back to assets; whatever GsonU.convert does with malformed
            // JSON is not caught here.
            return loadConfigFromAssets(jsonFileName);
        }
    }

    private static OssPolicy loadConfigFromAssets(String jsonFileName) {
        AssetManager assets = CustomApplication.getContext().getAssets();
        InputStream open = null;
        try {
            open = assets.open("staticres" + File.separator + jsonFileName);
            return GsonU.convert(IOUtils.toString(open), OssPolicy.class);
        } catch (Exception e) {
            // Any failure, including a missing asset or a conversion error, ends with a null
            // policy.
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(open);
        }
        return null;
    }

    public static List<String> getHomeworkGrades() {
        List<String> ret = null;
        String customJson = readStaticFile("staticres/AIHomeWork/homework_grade.json");

        try {
            // If conversion throws IllegalStateException, the override is deleted and the asset
            // text is parsed instead. A null or empty list also triggers a second asset parse
            // below.
            ret = GsonU.convert(customJson, new TypeToken<List<String>>() {
            }.getType());
        } catch (IllegalStateException e) {
            deleteStaticFile("staticres/AIHomeWork/homework_grade.json");
            customJson = readAssetText("staticres/AIHomeWork/homework_grade.json");
            ret = GsonU.convert(customJson, new TypeToken<List<String>>() {
            }.getType());
        }
        if (ListU.isEmpty(ret)) {
            String assetJson = readAssetText("staticres/AIHomeWork/homework_grade.json");
            ret = GsonU.convert(assetJson, new TypeToken<List<String>>() {
            }.getType());
        }

        return ret;
    }

    public static Map<String, List<String>> getHomeworkPublications() {
        Map<String, List<String>> ret = null;
        String customJson = readStaticFile("staticres/AIHomeWork/homework_publication.json");

        ret = parseStringListMap(customJson, "staticres/AIHomeWork/homework_publication.json");
        // parseStringListMap already falls back to assets on an exception; this second attempt
        // covers a conversion that returned null without throwing.
        if (ret == null) {
            ret = parseStringListMap(readAssetText("staticres/AIHomeWork/homework_publication.json"), "staticres/AIHomeWork/homework_publication.json");
        }

        return ret;
    }

    public static Map<String, List<String>> getHomeworkUnits() {
        Map<String, List<String>> ret = null;

        String customJson = readStaticFile("staticres/AIHomeWork/homework_unit.json");

        ret = parseStringListMap(customJson, "staticres/AIHomeWork/homework_unit.json");
        if (ret == null) {
            ret = parseStringListMap(readAssetText("staticres/AIHomeWork/homework_unit.json"), "staticres/AIHomeWork/homework_unit.json");
        }

        return ret;
    }

    /**
     * Any exception is reported, the override at filePath is deleted, and the asset text is
     * converted. An exception from that second conversion propagates to the caller.
     */
    private static Map<String, List<String>> parseStringListMap(String customJson, String filePath) {
        Map<String, List<String>> ret = null;
        try {
            ret = GsonU.convert(customJson, new TypeToken<Map<String, List<String>>>() {
            }.getType());
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            deleteStaticFile(filePath);
            customJson = readAssetText(filePath);
            ret = GsonU.convert(customJson, new TypeToken<Map<String, List<String>>>() {
            }.getType());
        }
        return ret;
    }

    public static List<BasePreferenceModel> loadItemList(String source) {
        List<BasePreferenceModel> ret = null;

        String customJson = readStaticFile(source);

        ret = parseItemList(customJson, source);
        // A null or empty list from the override, including one already rebuilt from assets by
        // parseItemList, leads to another parse of the asset text.
        if (ListU.isEmpty(ret)) {
            String assetJson = readAssetText(source);
            ret = parseItemList(assetJson, source);
        }
        return ret;
    }

    private static List<BasePreferenceModel> parseItemList(String customJson, String source) {
        List<BasePreferenceModel> ret = null;
        try {
            ret = GsonU.convert(customJson, new TypeToken<List<BasePreferenceModel>>() {
            }.getType());
        } catch (IllegalStateException e) {
            deleteStaticFile(source);
            String assetJson = readAssetText(source);
            ret = GsonU.convert(assetJson, new TypeToken<List<BasePreferenceModel>>() {
            }.getType());
        }
        return ret;
    }

    private static void deleteStaticFile(String source) {
        // The source already begins with "staticres", so the deleted file is the same override
        // that readStaticFile checks.
        FileStorage.deleteFile(new File(AppDirs.getStaticResDir() + File.separator + source));
    }

    /**
     * Expects a JSON object that maps each grade to an array of strings; for example,
     * {"G1":["A","B"]} yields two items, (G1, A) and (G1, B), in the key order of JSONObject.
     */
    public static List<BookItem> loadGradeTexts(String source) {
        List<BookItem> ret = new ArrayList<>();
        String customJson = readStaticFile(source);

        // Text that CourseHelper does not accept as JSON is replaced by the asset copy, but the
        // override file is left in place.
        if (!CourseHelper.isJsonText(customJson)) {
            customJson = readAssetText(source);
        }
        try {
            JSONObject jsonObject = new JSONObject(customJson);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String curGrade = iterator.next();
                JSONArray curList = jsonObject.getJSONArray(curGrade);
                int len = curList.length();
                for (int i = 0; i < len; i++) {
                    BookItem book = new BookItem();
                    book.setGrade(curGrade);
                    book.setText(curList.getString(i));
                    ret.add(book);
                }
            }
        } catch (JSONException e) {
            // On a JSONException, the items collected before the error are still returned, so the
            // list can be partial but is never null.
            ErrorLogger.reportError(e);
        }
        return ret;
    }

    private static String readStaticFile(String source) {
        String json = null;
        if (FileStorage.isFileExists(File.separator + source)) {
            json = FileStorage.readText(File.separator + source);
        } else {
            // Unlike the other readers, the source must already include the "staticres" prefix,
            // because it is used both as the override path and as the asset path.
            return readAssetText(source);
        }
        return json;
    }
    //endregion

}
