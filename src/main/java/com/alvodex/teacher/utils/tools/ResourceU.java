package com.alvodex.teacher.utils.tools;

import android.content.res.AssetManager;
import android.net.Uri;

import cn.selvonia.commons.fresco.FrescoFactory;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.model.BasePreferenceModel;
import com.alvodex.teacher.model.OssPolicy;
import com.alvodex.teacher.database.model.PreferenceBook;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.selvonia.commons.tools.StringU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;

public class ResourceU {

    /**
     * 获取resource的本地地址
     *
     * @param fileName
     * @return
     */
    public static String getResourcePath(String fileName) {
        // Downloaded resources live under PathU's resource path rather than under staticres; a
        // null or empty name gives "" instead of a path.
        return StringU.isEmpty(fileName) ? "" : PathU.getInstance().getResourcePath() + FileU.getSavePath(fileName);
    }

    /**
     * Fresco设置头像地址
     *
     * @param fileName
     * @return
     */
    public static String getResourcePathByF(String fileName) {
        return StringU.isEmpty(fileName) ? "" : "file://" + PathU.getInstance().getResourcePath() + FileU.getSavePath(fileName);
    }

    /**
     * Fresco 通过封面路径设置头像 or 默认头像
     *
     * @param coverName
     * @return
     */
    public static String getCoverByPathF(String coverName) {
        String path = "staticres" + File.separator + coverName;
        // hasSdStaticResFile receives the path with a leading separator, while the returned URI
        // joins the files path, a separator and the path.
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "asset:///" + path;
    }

    /**
     * 获取actor图片地址 Fresco
     *
     * @param actorName     actor文件名
     * @param description   actor描述
     * @param defaultActor  默认图片地址
     * @return
     */
    public static String getActorNameByPathF(String actorName, String description, String defaultActor) {
        String actorNamePath = FilePathU.getActorFileName(description);
        String path = File.separator + "staticres" + File.separator + actorNamePath;
        // Without an actor file name, the name derived from the description is used only when its
        // disk copy exists; otherwise defaultActor is resolved from disk or assets.
        if (StringU.isEmpty(actorName)) {
            if (FileU.hasSdStaticResFile(path)) {
                return getCoverByPathF(actorNamePath);
            } else {
                return getCoverByPathF(defaultActor);
            }
        }
        // A given actor name takes precedence over the description: its quotes are removed and it
        // is treated as a downloaded resource.
        actorName = RegexHelper.removeQuotes(actorName);
        return getResourcePathByF(actorName);
    }

    /**
     * Picasso 获取封面
     *
     * @param coverName
     * @return
     */
    public static String getCoverByPathP(String coverName) {
        String path = "staticres" + File.separator + coverName;
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "file:///android_asset/" + path;
    }

    /**
     * 获取课程包封面 Fresco
     *
     * @param coverName
     * @return
     */
    public static String getCatalogCover(String coverName) {
        // coverName must be non-null; it is lowercased and given a .jpg suffix, so "Math" resolves
        // to staticres/catalog/default_cover/math.jpg.
        String path = "staticres" + File.separator + "catalog" + File.separator + "default_cover" + File.separator + coverName.toLowerCase() + ".jpg";
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "asset:///" + path;
    }

    /**
     * 获取课程包封面 ImageLoader
     *
     * @param coverName
     * @return
     */
    public static String getCatalogCoverI(String coverName) {
        String path = "staticres" + File.separator + coverName;
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "assets://" + path;
    }

    /**
     * 获取课程包封面 Picasso
     *
     * @param coverName
     * @return
     */
    public static String getCatalogCoverP(String coverName) {
        String path = "staticres" + File.separator + coverName;
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "file:///android_asset/" + path;
    }

    /**
     * 获取默认封面路径
     *
     * @return
     */
    public static String getDefaultCoverF() {
        String path = "staticres" + File.separator + "cover/default.jpg";
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "asset:///" + path;
    }

    /**
     * 获取默认封面路径Picasso
     *
     * @return
     */
    public static String getDefaultCoverP() {
        String path = "staticres" + File.separator + "cover/default.jpg";
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "file:///android_asset/" + path;
    }

    /**
     * 获取默认actor路径
     *
     * @return
     */
    public static String getDefaultActor() {
        // The path is relative to staticres and is not a URI; it fits the defaultActor argument of
        // getActorNameByPathF, which resolves it through getCoverByPathF.
        return "actor" + File.separator + "default_0.png";
    }

    /**
     * 获取默认actor路径
     *
     * @return
     */
    public static String getDefaultActor1() {
        return "actor" + File.separator + "default_1.png";
    }

    /**
     * 获取课程套餐排序信息
     *
     * @throws IOException
     */
    public static InputStream getCatalogSort() throws IOException {
        String path = "staticres" + File.separator + "catalog/catalog.json";
        InputStream in;
        // The caller owns the returned stream and must close it; a missing asset makes open throw
        // IOException to the caller.
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            File file = new File(PathU.getInstance().getFilesPath() + File.separator + path);
            in = new FileInputStream(file);
        } else {
            AssetManager manager = TeacherApplication.context().getAssets();
            in = manager.open(path);
        }
        return in;
    }

    /**
     * 获取课程包素材的布局配置文件
     *
     * @throws IOException
     */
    public static InputStream getLayoutConfig(String packagePath) throws IOException {
        // packagePath is taken relative to staticres, with the same disk-first order and stream
        // ownership as getCatalogSort.
        String path = "staticres" + File.separator + packagePath;
        InputStream in;
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            File file = new File(PathU.getInstance().getFilesPath() + File.separator + path);
            in = new FileInputStream(file);
        } else {
            AssetManager manager = TeacherApplication.context().getAssets();
            in = manager.open(path);
        }
        return in;
    }

    /**
     * 默认头像  staticres/figure/default.png
     *
     * @return
     */
    public static String getDefaultAvatar() {
        String path = "staticres" + File.separator + "figure" + File.separator + "default.png";
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "file:///android_asset/" + path;
    }

    /**
     * 通过头像路径设置头像 or 默认头像
     *
     * @param coverName
     * @return
     */
    public static String getAvatarByPath(String coverName) {
        String path = "staticres" + File.separator + coverName;
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            return "file://" + PathU.getInstance().getFilesPath() + File.separator + path;
        }
        return "file:///android_asset/" + path;
    }

    /**
     * 从SD卡或assets里读取文件内容
     *
     * @param path
     * @return
     */
    public static String getResourceFileByPath(String path) {

        String resourcesPath = "staticres" + File.separator + path;
        String resourcesString = null;
        if (FileU.hasSdStaticResFile(File.separator + resourcesPath)) {
            // An IOException on the disk copy is swallowed and returns null without trying the
            // asset; an asset failure is printed and also returns null.
            try {
                File file = new File(PathU.getInstance().getFilesPath() + File.separator + resourcesPath);

                resourcesString = FileU.readFileToString(file);

            } catch (IOException e) {
            }

        } else {
            AssetManager manager = TeacherApplication.context().getAssets();
            InputStream is = null;
            try {
                is = manager.open(resourcesPath);
                resourcesString = IOUtils.toString(is);

            } catch (Exception e) {
                BaseException.print(e);
            } finally {
                IOUtils.closeQuietly(is);
            }
        }

        return resourcesString;
    }

    /**
     * 获取Oss配置信息
     *
     * @return
     */
    public static OssPolicy getOssConfig() {

        String path = "config/avatars.json";

        // Only the disk check chooses the source; getOssConfigFromSD falls back to assets by
        // itself when reading the disk copy fails.
        if (FileU.hasSdStaticResFile(File.separator + "staticres" + File.separator + path)) {
            return getOssConfigFromSD(path);
        } else {
            return getOssConfigFromAssets(path);
        }

    }

    /**
     * 获取SD卡上Oss配置信息
     *
     * @param path
     * @return
     */
    public static OssPolicy getOssConfigFromSD(String path) {

        String fullPath = PathU.getInstance().getFilesPath() + File.separator + "staticres" + File.separator + path;
        OssPolicy policy;
        try {
            File file = new File(fullPath);
            String jsonString = FileU.readFileToString(file);
            policy = GsonU.convert(jsonString, OssPolicy.class);
        } catch (IOException e) {
            policy = getOssConfigFromAssets(path);
        }

        return policy;
    }

    /**
     * 获取Assets中的Oss配置信息
     *
     * @param path
     * @return
     */
    public static OssPolicy getOssConfigFromAssets(String path) {

        InputStream is = null;
        AssetManager manager = TeacherApplication.context().getAssets();
        String fullPath = "staticres" + File.separator + path;
        try {
            is = manager.open(fullPath);
            String jsonString = IOUtils.toString(is);
            // Any failure, including a missing asset, is printed and ends in the null below, so
            // callers of getOssConfig must handle null.
            return GsonU.convert(jsonString, OssPolicy.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(is);
        }

        return null;

    }


    /**
     * 获取偏好配置数据，从SD卡或者Assets中
     *
     * @param prefrenceString
     * @return
     */
    public static List<BasePreferenceModel> getPreferenceSettingFromStaticres(String prefrenceString) {

        // getDataFromJsonFile already falls back to assets when no disk copy exists, so this
        // second read matters when the disk copy parses to an empty or null list.
        List<BasePreferenceModel> modles = getModeleList(getDataFromJsonFile(prefrenceString));
        if (ListU.isEmpty(modles)) {
            modles = getModeleList(getDataFormAsset(prefrenceString));
        }
        return modles;
    }

    /**
     * 将Json解析
     *
     * @param dataFromFile
     * @return
     */
    private static List<BasePreferenceModel> getModeleList(String dataFromFile) {
        // The anonymous TypeToken subclass captures List<BasePreferenceModel> as a full generic
        // Type for the conversion.
        return GsonU.convert(dataFromFile, new TypeToken<List<BasePreferenceModel>>() {
        }.getType());
    }


    /**
     * 通过Json 串获取数据（课本）
     *
     * @param fileName
     * @return
     */
    public static List<PreferenceBook> getBookData(String fileName) {
        List<PreferenceBook> books = new ArrayList<>();
        String relationStr = getDataFromJsonFile(fileName);
        // Falls back to the asset whenever CourseU.isCorrectContent rejects the disk text.
        if (!CourseU.isCorrectContent(relationStr)) {
            relationStr = getDataFormAsset(fileName);
        }
        try {
            // Expects an object mapping each grade key to an array of texts, so {"G1":["A","B"]}
            // gives two books, both with grade G1 and texts A and B; a parse error is printed and
            // the books collected so far are returned.
            JSONObject jsonObject = new JSONObject(relationStr);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray array = jsonObject.getJSONArray(key);
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    PreferenceBook book = new PreferenceBook();
                    book.setGrade(key);
                    book.setText(array.getString(i));
                    books.add(book);
                }
            }
        } catch (JSONException e) {
            BaseException.print(e);
        }
        return books;
    }

    /**
     * 返回从SD卡获取的数据，没有则从asset获取
     *
     * @param fileName
     * @return
     */
    private static String getDataFromJsonFile(String fileName) {
        // The name is used as given, with no staticres prefix added, unlike getAdFromJsonFile,
        // which adds one.
        if (FileU.hasSdStaticResFile(File.separator + fileName)) {
            return FileU.getDataString(File.separator + fileName);
        }
        return getDataFormAsset(fileName);
    }

    /**
     * 从SD卡或者asset获取版本信息
     *
     * @return
     */

    public static String getStaticVersion() {
        String path = "staticres" + File.separator + "config/version.json";
        String versionString;
        if (FileU.hasSdStaticResFile(File.separator + path)) {
            // An empty result from the disk copy, whether missing, unreadable or invalid, falls
            // through to the asset version.
            versionString = readVersionFromSD(PathU.getInstance().getFilesPath() + File.separator + path);
            if (cn.selvonia.commons.tools.StringU.isEmpty(versionString)) {
                versionString = readVersionFromAssets(path);
            }
        } else {
            versionString = readVersionFromAssets(path);
        }
        return versionString;
    }

    /**
     * 从assets中读取版本信息
     *
     * @param fileName
     * @return
     */
    private static String readVersionFromAssets(String fileName) {

        AssetManager manager = TeacherApplication.context().getAssets();
        InputStream is = null;

        String versionConfigString;
        try {
            is = manager.open(fileName);
            versionConfigString = IOUtils.toString(is);
            // Parsed only to check that it is valid JSON; the object is dropped and the raw text
            // returned, while bad JSON or a missing asset gives null.
            new JSONObject(versionConfigString);
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(is);
        }
        return versionConfigString;
    }

    /**
     * 从SD卡中读取版本信息
     *
     * @param path
     * @return
     */
    private static String readVersionFromSD(String path) {

        File file = new File(path);

        if (!file.exists()) {
            return null;
        }
        String versionString = null;
        try {
            String jsonString = FileU.readFileToString(file);
            new JSONObject(jsonString);
            versionString = jsonString;
        } catch (IOException | JSONException e) {
            // Deleting the unparseable file makes later calls skip the disk and read the asset
            // directly.
            FileU.deleteFile(file);
        }

        return versionString;

    }

    public static String getDataFormAsset(String path) {

        AssetManager manager = TeacherApplication.context().getAssets();
        InputStream in = null;
        // Failures return "" rather than null, and getDataFromJsonFile and getAdFromJsonFile pass
        // that value on.
        String str = "";
        try {
            in = manager.open(path);
            str = IOUtils.toString(in);
        } catch (IOException e) {
            BaseException.print(e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return str;
    }

    /**
     * 从广告获取数据
     *
     * @param fileName
     * @return
     */
    public static String getAdFromJsonFile(String fileName) {
        String filePath = "staticres" + File.separator + fileName;
        if (FileU.hasSdStaticResFile(File.separator + filePath)) {
            return FileU.getDataString(File.separator + filePath);
        }
        return getDataFormAsset(filePath);
    }

    /**
     * 获取情景课通过路径
     *
     * @param situationColorPath
     * @return
     */
    public static String getSituationColorByPath(String situationColorPath) {

        AssetManager manager = TeacherApplication.context().getAssets();
        InputStream in = null;
        String path = "staticres" + File.separator + situationColorPath;
        String str = "";
        try {
            // Both branches run inside one try, so an IOException from disk or assets is printed
            // and "" is returned.
            if (FileU.hasSdStaticResFile(File.separator + path)) {
                str = FileU.getDataString(File.separator + path);
            } else {

                in = manager.open(path);

                str = IOUtils.toString(in);
            }
        } catch (IOException e) {
            BaseException.print(e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return str;
    }

    /**
     * 通过字符串获取图片路径
     * @param coverName
     * @return
     */
    public static Uri getImageUriByString(String coverName) {
        // An empty name gives null instead of a Uri; otherwise FrescoFactory.file wraps the
        // downloaded resource path.
        return StringU.isEmpty(coverName) ? null : FrescoFactory.file(getResourcePath(coverName));
    }
}
