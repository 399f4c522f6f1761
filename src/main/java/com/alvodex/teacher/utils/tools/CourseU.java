/*
 * Turns a Base64 course id into a display name or a storage folder, reads cached course data from
 * that folder, and pulls text fields out of the JSON strings that course items carry. All methods
 * are static and keep no state. The JSON readers print parsing failures through BaseException and
 * return null or an empty list instead of throwing. getCoursePath builds the same folder as
 * FilePathU.getCoursePath, so the two must change together or cached files will not be found.
 */
package com.alvodex.teacher.utils.tools;

import android.text.Html;
import android.text.Spanned;

import org.apache.commons.codec.binary.Base64;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.database.service.CourseUpdateService;
import com.alvodex.teacher.model.CourseCheck;
import com.alvodex.teacher.model.DialogActorBean;
import com.alvodex.teacher.model.QuestionTag;
import com.alvodex.teacher.model.ScriptSegments;
import com.alvodex.teacher.model.StudentInfo;
import com.google.common.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.selvonia.commons.tools.StringU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.alvodex.teacher.util.RegexHelper;

public class CourseU {

    public static String getCourseName(String courseid) {
        String course = new String(Base64.decodeBase64(courseid));
        // The decoded bytes become text in the platform default charset, and the part between
        // "svn/" and ".xlsx" is cut down twice. Example: "x/svn/D1/2.Name.xlsx" gives "D1/2.Name",
        // then "2.Name", then "Name".
        String dayLessonString = StringU.substringBefore(StringU.substringAfter(course, "svn/"), ".xlsx");
        String result = StringU.substringAfter(dayLessonString, "/");
        result = StringU.substringAfter(result, ".");
        return result;
    }

    public static String getCourseInfo(String courseid) {
        String course = new String(Base64.decodeBase64(courseid));
        String dayLessonString = StringU.substringBefore(StringU.substringAfter(course, "svn/"), ".xlsx");
        // Same extraction as getCourseName but keeps the folder and numbered prefix, so the
        // example there yields "D1/2.Name".
        return dayLessonString;
    }

    public static List<String> getCourseDataList(String courseid) {
        List<String> dataList = new ArrayList<>();
        String path = getCoursePath(courseid);
        try {
            String datas = FileU.readDataFromFile(path + File.separator + "datas.bf");
            JSONArray array = new JSONArray(datas);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                dataList.add(array.getString(i));
            }
        } catch (Exception e) {
            // Any failure, from a missing datas.bf to text that is not a JSON array, is only
            // printed. The caller gets the entries added before it, often none, and never null.
            BaseException.print(e);
        }
        return dataList;
    }

    public static String getCoursePath(String courseid) {
        // The raw id is hashed first, and FileU.getSavePath places the hash under the course root.
        courseid = MD5.GetMD5Code(courseid);
        return PathU.getInstance().getCoursePath() + FileU.getSavePath(courseid);
    }

    /**
     * Builds one line from the tags in a fixed order, whatever their list order: 时间, 地区, 分级, 类别,
     * then 题号. Each prefix with its full-width colon becomes a space, except 题号, whose prefix
     * becomes a comma. Tags matching none are dropped, and a tag containing two keywords is
     * appended twice. Example: ["题号：7", "时间：X"] gives " X,7".
     */
    public static String getTag(List<QuestionTag> tag) {
        String tagString = "";
        for (QuestionTag questionTag : tag) {
            String take = questionTag.getName();
            if (take.contains("时间")) {
                tagString += take.replace("时间：", " ");
            }
        }
        for (QuestionTag questionTag : tag) {
            String take = questionTag.getName();
            if (take.contains("地区")) {
                tagString += take.replace("地区：", " ");
            }
        }
        for (QuestionTag questionTag : tag) {
            String take = questionTag.getName();
            if (take.contains("分级")) {
                tagString += take.replace("分级：", " ");
            }
        }
        for (QuestionTag questionTag : tag) {
            String take = questionTag.getName();
            if (take.contains("类别")) {
                tagString += take.replace("类别：", " ");
            }
        }
        for (QuestionTag questionTag : tag) {
            String take = questionTag.getName();
            if (take.contains("题号")) {
                tagString += take.replace("题号：", ",");
            }
        }
        return tagString;
    }

    /**
     * 校验课件版本，检测当前课件 是是否最新的
     */
    public static boolean updated(String courseID, long lastModified) {
        boolean isExit = false;
        CourseCheck courseCheck = new CourseCheck();
        courseCheck.setCourseID(courseID);
        courseCheck.setLastModified(lastModified);
        // The service result is returned unchanged; what true means is decided by
        // CourseUpdateService.checkCourseVersion.
        isExit = CourseUpdateService.getInstance(TeacherApplication.context()).checkCourseVersion(courseCheck);
        return isExit;
    }

    /**
     * 获取字符串
     */
    public static String getText(String jsonStr) {
        String text = null;
        if (!StringU.isEmpty(jsonStr)) {
            try {
                JSONObject node = new JSONObject(jsonStr);
                // A non-empty "new_text" wins. An empty or missing one falls back to "text". The
                // method returns null when neither has content or the JSON does not parse.
                if (node.has("new_text")) {
                    text = JsonU.getString(jsonStr, "new_text");
                    if (StringU.isNotEmpty(text)) {
                        return text;
                    }
                }
                if (node.has("text")) {
                    text = JsonU.getString(jsonStr, "text");
                    if (StringU.isNotEmpty(text)) {
                        return text;
                    }
                }
            } catch (JSONException e) {
                BaseException.print(e);
            }
        }
        return null;
    }

    /**
     * 树结构
     */
    public static String getTree(String jsonStr) {
        String tree = null;
        if (!StringU.isEmpty(jsonStr)) {
            try {
                JSONObject node = new JSONObject(jsonStr);
                // Same lookup as getText, with "new_tree" tried before "tree".
                if (node.has("new_tree")) {
                    tree = JsonU.getString(jsonStr, "new_tree");
                    if (StringU.isNotEmpty(tree)) {
                        return tree;
                    }
                }
                if (node.has("tree")) {
                    tree = JsonU.getString(jsonStr, "tree");
                    if (StringU.isNotEmpty(tree)) {
                        return tree;
                    }
                }
            } catch (JSONException e) {
                BaseException.print(e);
            }
        }
        return null;
    }


    /**
     * 获取字符串，字符串对应来的是数组
     */
    public static String[] getTexts(String jsonStr) {
        String[] texts = null;
        if (!StringU.isEmpty(jsonStr)) {
            try {
                JSONObject node = new JSONObject(jsonStr);
                if (node.has("texts")) {
                    // The "texts" value is read as a string and converted with Gson into a String
                    // array; only JSONException is caught here.
                    texts = GsonU.convert(JsonU.getString(jsonStr, "texts"),
                            new TypeToken<String[]>() {
                            }.getType());
                    if (texts != null) {
                        return texts;
                    }
                }
            } catch (JSONException e) {
                BaseException.print(e);
            }
        }
        return null;
    }

    /**
     * 获取学生名字,先真实姓名，然后昵称，其次用户名字
     */
    public static String getStudentsName(StudentInfo student) {
        // Falls back whenever the earlier name is empty; the username is returned as it is, even
        // if empty.
        String name = student.getRealname();
        if (StringU.isEmpty(name)) {
            name = student.getNickname();
            if (StringU.isEmpty(name)) {
                name = student.getUsername();
            }
        }
        return name;
    }

    /**
     * 去除一些特殊符号
     */
    public static String removeSpecialSymbol(String sentence) {
        // Empty input gives null, not an empty string. Otherwise every *, ^, > and _ is removed,
        // so "a*b_c>" becomes "abc".
        sentence = StringU.isEmpty(sentence) ? null : StringU.removePattern(sentence, "[*^>_]");
        return sentence;
    }

    public static String removeSpecialSymbolExceptUnderline(String sentence) {
        // Keeps underscores, so "a*b_c>" becomes "ab_c".
        sentence = StringU.isEmpty(sentence) ? null : StringU.removePattern(sentence, "[*^>]");
        return sentence;
    }

    /**
     * 个数: 含 * 为 1，含 ^ 为 2，否则为 3 加上 > 的个数
     */
    public static int splitSentenceMeaning(String key) {
        // * beats ^, which beats counting >. So "a*b>c" gives 1, "a^b" gives 2, "a>b>c" gives 3 +
        // 2 = 5, and plain text gives 3.
        int expectLangCount = 3;
        if (key.contains("*")) {
            expectLangCount = 1;
        } else if (key.contains("^")) {
            expectLangCount = 2;
        } else {
            int count = 0;
            for (int i = 0; i < key.length(); i++) {
                if (StringU.equals(String.valueOf(key.charAt(i)), ">")) {
                    count += 1;
                }
            }
            expectLangCount += count;
        }
        return expectLangCount;
    }

    /**
     * 判断每题内容是否正确
     *
     * @return true。正确，false。错误
     */
    public static boolean isCorrectContent(String content) {
        boolean isCorrect = false;
        if (!StringU.isEmpty(content)) {
            //以 [ 开始 或者以{ 开始
            if (content.trim().startsWith("{")) {
                isCorrect = true;
            } else if (content.trim().startsWith("[")) {
                isCorrect = true;
            }
        }
        return isCorrect;
    }

    public static List<String> stringToList(String wordInfo) {
        List<String> strings = null;
        if (!StringU.isEmpty(wordInfo)) {
            strings = new ArrayList<>();
            // Blank lines are skipped. Kept lines are not trimmed, only stripped of underscores,
            // so "a_b\n \nc" gives ["ab", "c"]; empty input gives null.
            String[] split = RegexHelper.splitLines(wordInfo);
            for (String str : split) {
                if (StringU.isNotEmpty(str.trim())) {
                    strings.add(StringU.replace(str, "_", ""));
                }
            }
        }
        return strings;
    }

    /*
     *  台词分段为列表，没有分段时使用整段台词
     */
    public static List<String> string2Bean2List(String string) {
        List<String> stringList = null;
        if (!StringU.isEmpty(string)) {
            stringList = new ArrayList<>();
            // With no script segments the whole script becomes the single entry; otherwise each
            // segment is one entry, in order.
            DialogActorBean dialogActor = GsonU.convert(string, DialogActorBean.class);
            List<ScriptSegments> scriptSegments = dialogActor.getScript_segments();
            if (ListU.isEmpty(scriptSegments)) {
                stringList.add(dialogActor.getScript());
            } else {
                for (ScriptSegments segments : scriptSegments) {
                    stringList.add(segments.getSegment());
                }
            }
        }
        return stringList;
    }

    /*
    *  转化为span
    */
    public static Spanned getStringByHtml(String  teacherMessage){
        return Html.fromHtml(teacherMessage);
    }

    /*
    * 按 "//" 分割，不含 "//" 时返回只含原字符串的数组
    * */
    public static String[] getArrayBySplitDoubleline(String treeString) {
        String[] treeArry;
        if (StringU.indexOf(treeString, "//") != -1) {
            // String.split takes a regex and drops trailing empty pieces, so "a//b//" gives ["a",
            // "b"].
            treeArry = treeString.split("//");
        } else {
            treeArry = new String[]{treeString};
        }
        return treeArry;
    }

    /*
    *  获取封面图地址
    */
    public static String getBookCatalogCover(String axis) {
        // The parts are joined as they are, so the host must end with its own separator, and axis
        // and token go in unencoded.
        return TeacherApplication.serverInfo().getServerHost() + "teacher/exercise/data/data/" + axis + "?access=" + TeacherApplication.token();
    }

    /*
    * 拼接所有非空的 note_text，每条后加换行
    * */
    public static String getTipByBean(List<DialogActorBean> teacherTipRead) {
        String notetext = null;
        // A null or empty list gives null. Otherwise each non-empty note is followed by a newline,
        // so notes "A" and "B" give "A\nB\n", and no notes gives "".
        if (!ListU.isEmpty(teacherTipRead)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < teacherTipRead.size(); i++) {
                DialogActorBean dialogActor = teacherTipRead.get(i);
                String noteText = dialogActor.getNote_text();
                if (StringU.isNotEmpty(noteText)) {
                    sb.append(noteText + "\n");
                }
            }
            notetext = sb.toString();
        }
        return notetext;
    }
}
