/*
 * Static helpers that turn course data from the server and bundled JSON resources into display
 * text and lookups. They cover the on-disk course cache, which is a datas.bf JSON array in each
 * course's resource directory. They also pick between newer and older bean fields, parse marker,
 * footnote and name-list text, and map course type codes to labels through the bundled
 * type_convert tables. The tables are read and parsed from static resources again on every call,
 * and no state is kept between calls.
 */
package cn.alvodex.teacher.util;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.constants.AppConstants;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.Course;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.DialogActorBean;
import cn.alvodex.teacher.model.NamedItem;
import cn.alvodex.teacher.model.ScriptSegment;
import cn.alvodex.teacher.model.TypeConvertEntry;
import cn.alvodex.teacher.model.UnitCourseBean;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 接口数据功能
 */
public class CourseHelper {

	/** 获取课程是否已经缓存 */
	public static boolean isCached(String Course_id) {
		// A course counts as cached as soon as its datas.bf file exists; the content is not
		// checked.
		String dir = FilePaths.getResourceDir(Course_id);
		String filename = dir + File.separator + "datas.bf";
		return FileStorage.isExist(filename);
	}

	/**
	 * 读取中缓存的列表
	 * 
	 * @param Course_id
	 *            课程ID
	 * @throws JSONException
	 */
	public static List<String> readCachedList(String Course_id) throws JSONException {
		List<String> result = new ArrayList<String>();
		String dir = FilePaths.getResourceDir(Course_id);
		String filename = dir + File.separator + "datas.bf";
		// The file holds a JSON array whose entries are read as strings. An empty text yields an
		// empty list, while malformed JSON throws JSONException.
		String json_text = FileStorage.readFileText(filename);
		if (StringU.isNotEmpty(json_text)) {
			JSONArray array = new JSONArray(json_text);
			OnlineCourseTracker.reportDebugMessage("缓存的data.bf" + array.length());
			int size = array.length();
			for (int i = 0; i < size; i++) {
				result.add(array.getString(i));
			}
		} else {
			OnlineCourseTracker.reportDebugMessage("缓存的data.bf空");
		}

		return result;
	}

	/** 获得课程信息的缓存地址 */
	public static String getCachePath(String url) {
		String dir = AppDirs.getCourseInfoDir().getPath();
		// The file name comes from the MD5 of the URL, so each URL maps to one fixed cache file
		// under the course-info directory. The directory path and the save path are joined without
		// adding a separator.
		String filename = FileStorage.getSavePath(MD5.GetMD5Code(url));
		String path = dir + filename;
		return path;
	}

	/** 拼接课程项 */
	public static String joinItemLabels(List<NamedItem> items_All) {
		if (ListU.isEmpty(items_All)) {
			return "";
		}

		// Labels are gathered in a fixed order (时间, 地区, 分级, 类别, 题号), not in list order. Each
		// matching name has its prefix replaced by a space, or by a comma for 题号, so names "类别：A"
		// and "时间：B" give " B A". A name containing two keywords is appended once per matching
		// pass.
		String result = "";
		for (NamedItem n : items_All) {
			String name = n.getName();
			if (name.contains("时间")) {

				result += name.replace("时间：", " ");
			}

		}
		for (NamedItem n : items_All) {
			String name = n.getName();
			if (name.contains("地区")) {

				result += name.replace("地区：", " ");
			}

		}
		for (NamedItem n : items_All) {
			String name = n.getName();
			if (name.contains("分级")) {

				result += name.replace("分级：", " ");
			}

		}
		for (NamedItem n : items_All) {
			String name = n.getName();
			if (name.contains("类别")) {

				result += name.replace("类别：", " ");
			}

		}
		for (NamedItem n : items_All) {
			String name = n.getName();
			if (name.contains("题号")) {
				result += name.replace("题号：", ",");
			}

		}

		return result;
	}

	/** 获取新的text, text已经废弃 */
	public static String getNewText(CourseBean course) {
		if (course == null) {
			return null;
		}

		// The new field wins; the older text field is read only when the new one is empty.
		String result = course.getNew_text();
		if (StringU.isEmpty(result)) {
			result = course.getText();
			if (StringU.isNotEmpty(result)) {
			}
		}

		return result;
	}

	/** 获取新的tree, tree字段已经废弃 */
	public static String getNewTree(CourseBean course) {
		if (course == null) {
			return null;
		}

		// Same fallback as getNewText, applied to the tree fields.
		String result = course.getNew_tree();
		if (StringU.isEmpty(result)) {
			result = course.getTree();
			if (StringU.isNotEmpty(result)) {
			}
		}

		return result;
	}

	/** 获取成员的显示昵称 */
	public static String getDisplayName(ClassMate mate) {

		// Falls back from real name to nickname to username, taking the first that is not empty;
		// mate must not be null.
		String displayName = mate.getRealname();
		if (StringU.isEmpty(displayName)) {
			displayName = mate.getNickname();
			if (StringU.isEmpty(displayName)) {
				displayName = mate.getUsername();
			}
		}

		return displayName;
	}

	/**
	 * Classifies a marker: "*" anywhere gives 1, "^" gives 2 (checked in that order), a string
	 * made only of '>' gives 3 plus their count, and anything else gives 0. For ">>" the loop
	 * counts 2 and returns 5. "a>" returns 0 at the first character. An empty string skips the
	 * loop and returns 3.
	 */
	public static int getLevelOfMarker(String content) {
		if (content.contains("*")) {
			// 需要标注的部分
			return 1;
		}

		if (content.contains("^")) {
			// 英文输出
			return 2;
		}

		int count = 0;
		for (int i = 0; i < content.length(); i++) {

			String sign = String.valueOf(content.charAt(i));
			if (StringU.equals(sign, ">")) {
				count++;
			} else {
				return 0;
			}
		}

		return count + 3;
	}

	/**
	 * Only the first non-blank character is checked, so "{broken" counts as JSON; null or empty
	 * text gives false.
	 */
	public static boolean isJsonText(String text) {
		if (StringU.isEmpty(text)) {
			return false;
		}

		if (text.trim().startsWith("{") || text.trim().startsWith("[")) {
			return true;
		}

		return false;
	}

	/** 解析文本中的名字列表 */
	public static List<String> parseNameList(String showNameText) {
		if (StringU.isEmpty(showNameText)) {
			return null;
		}

		List<String> result = new ArrayList<String>();
		// Blank lines are skipped and underscores are removed from the kept lines, which are not
		// trimmed. Empty input returns null, not an empty list.
		String[] lines = RegexHelper.splitLines(showNameText);
		for (String str : lines) {
			if (StringU.isNotEmpty(str.trim())) {
				str = StringU.replace(str, "_", "");
				result.add(str);
			}
		}

		return result;
	}

	/** 解析数据断 */
	public static List<String> parseScriptSegments(String script) {
		if (StringU.isEmpty(script)) {
			return null;
		}

		List<String> result = new ArrayList<String>();
		// The script is parsed as a DialogActorBean. When it has segments, each segment's text
		// becomes an entry; otherwise the whole script is the single entry.
		DialogActorBean bean = GsonU.convert(script, DialogActorBean.class);
		List<ScriptSegment> segmentList = bean.getScript_segments();
		if (!ListU.isEmpty(segmentList)) {
			for (ScriptSegment seg : segmentList) {
				result.add(seg.getSegment());
			}
		} else {
			result.add(bean.getScript());
		}

		return result;
	}

	@SuppressWarnings("deprecation")
	public static Spanned fromHtmlText(String text) {
		return Html.fromHtml(text);
	}

	public static String[] splitOnDoubleSlash(String text) {
		// String.split drops trailing empty pieces, so "a//b" gives [a, b] and "a//" gives [a].
		// Text without "//" comes back as a one-element array.
		if (StringU.indexOf(text, "//") != -1) {
			return text.split("//");
		}
		return new String[] { text };
	}

	/**
	 * 构建练习题数据的 URL
	 * @param id 数据 ID
	 * @return 数据 URL
	 */
	public static String buildExerciseDataUrl(String id) {
		String apiUrl = CustomApplication.getInstance().getServerConfig().getApiUrl();
		String accessToken = CustomApplication.getAccessToken();
		// The access token is sent as the access query parameter, so the URL carries the current
		// session's credentials.
		return apiUrl + "/teacher/exercise/data/data/" + id + "?access=" + accessToken;
	}

	/** 连接tree的文本内容 */
	public static String joinNoteTexts(List<DialogActorBean> beans) {
		if (ListU.isEmpty(beans)) {
			return null;
		}

		// Each non-empty note is followed by a newline. A non-empty list with no notes gives "",
		// while an empty list gives null.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < beans.size(); i++) {
			DialogActorBean tree = beans.get(i);
			String note = tree.getNote_text();
			if (StringU.isNotEmpty(note)) {
				note += "\n";
				builder.append(note);
			}
		}

		return builder.toString();
	}

	/** 解析有序列表 */
	public static SparseArray<String> parseNumberedItems(String text) {
		SparseArray<String> result = new SparseArray<String>();
		if (StringU.isNotEmpty(text)) {
			String[] lines = text.split("\n");
			for (String line : lines) {
				// Matches footnote definitions at the start of a line, so "[^3] apple pie" stores
				// "apple pie" under key 3. A later line with the same number replaces the earlier
				// value.
				Pattern pattern = Pattern.compile("(?m)^\\[\\^(.+?)\\]\\s*\\S*?\\s*(.*)$");
				Matcher matcher = pattern.matcher(line);
				while (matcher.find()) {
					String number = matcher.group(1);
					int index = NumberParser.parseIntSafe(number);
					String item = matcher.group(2);
					result.put(index, item);
				}
			}
		}

		return result;
	}

	/** 获取编号队列 */
	public static List<Integer> parseIntegerIds(String text) {
		List<Integer> result = new ArrayList<Integer>();
		if (StringU.isNotEmpty(text)) {
			// The lookahead rejects a "[^" that starts a line, so only in-text references are
			// collected. "see [^2] and [^5]" gives [2, 5], while a definition line "[^1] note"
			// adds nothing. Duplicates are kept in order.
			Pattern pattern = Pattern.compile("(?m)(?!^\\[)\\[\\^(.+?)\\]");
			Matcher matcher = pattern.matcher(text);
			while (matcher.find()) {
				String number = matcher.group(1);
				int number_int = NumberParser.parseIntSafe(number);
				result.add(number_int);
			}
		}

		return result;
	}

	/** 格式化个体列表, */
	public static String formatNumberedList(SparseArray<String> items) {
		StringBuilder result = new StringBuilder();
		// SparseArray iterates in ascending key order, so entries are renumbered from 1; keys 3
		// and 7 become the "1:" and "2:" lines.
		for (int i = 0; i < items.size(); i++) {
			result.append((i + 1) + ":" + items.valueAt(i) + "\n");

		}

		return result.toString();
	}

	/** 获取类型名称 */
	public static <T> String getCourseTypeDisplay(T item) {
		if (item == null) {
			return "";
		}

		// The raw type prefers the v2 field for Course and UnitCourseBean, while for BookCatalog
		// only course_type is read. Any other item type leaves type null.
		String type = null;
		if (item instanceof Course) {
			Course course = (Course) item;
			type = course.getTypeV2();
			if (StringU.isEmpty(type)) {
				type = course.getType();
			}
		} else if (item instanceof BookCatalog) {
			BookCatalog course = (BookCatalog) item;
			type = course.getCourse_type();
		} else if (item instanceof UnitCourseBean) {
			UnitCourseBean course = (UnitCourseBean) item;
			type = course.getCourse_type_v2();
			if (StringU.isEmpty(type)) {
				type = course.getCourse_type();
			}
		}

		// The first table entry whose type equals the raw code supplies the display name. With no
		// match, the raw code (possibly null) is returned.
		List<TypeConvertEntry> table = loadTypeTable();
		if (ListU.notEmpty(table)) {
			for (TypeConvertEntry entry : table) {
				if (StringU.equals(type, entry.gettype())) {
					return entry.getdisplay();
				}
			}
		}

		return type;
	}

	/** 获得显示的课程类型 */
	public static String getDisplayTypeOf(String type) {
		// Returns the input unchanged when no entry matches or the table is empty.
		List<TypeConvertEntry> table = loadTypeTable();
		if (ListU.notEmpty(table)) {
			for (TypeConvertEntry entry : table) {
				if (StringU.equals(type, entry.gettype())) {
					type = entry.getdisplay();
					break;
				}
			}
		}

		return type;
	}

	private static List<TypeConvertEntry> loadTypeTable() {
		String table_text = StaticResources.readStaticText("course/type_convert.json");
		List<TypeConvertEntry> table = GsonU.convert(table_text, new TypeToken<List<TypeConvertEntry>>() {
		}.getType());

		return table;
	}

	/** 返回去重后的长度 */
	public static int countDistinctValues(ArrayList<String> types) {
		// Counts distinct strings by scanning the ones seen so far, which is quadratic in list
		// size; ["a", "b", "a"] gives 2.
		if (ListU.isEmpty(types)) {
			return 0;
		}

		ArrayList<String> distinct_values = new ArrayList<String>();
		for (String type : types) {
			boolean already_has = false;
			for (String has : distinct_values) {
				if (StringU.equals(has, type)) {
					already_has = true;
				}
			}

			if (!already_has) {
				distinct_values.add(type);
			}
		}

		return distinct_values.size();
	}

	public static String getTypeLabel(String course_type, boolean isCatalogType) {
		if (StringU.isEmpty(course_type)) {
			return "";
		}

		String result = "";
		// Codes are upper-cased before lookup, so only upper-case type values in the v2 table can
		// match. For a catalog, an entry with a catalog label gives that label, a space and the
		// Chinese name, such as "U1" followed by the Chinese name. Otherwise a catalog gets the
		// Chinese name, or the display name when Chinese is empty. Outside catalogs the label is
		// "类型 " plus the Chinese name, or the display name when Chinese is empty.
		course_type = course_type.toUpperCase();
		List<TypeConvertEntry> table = loadTypeTableV2();
		if (ListU.notEmpty(table)) {
			for (TypeConvertEntry entry : table) {
				if (StringU.equals(course_type, entry.gettype())) {
					String display = entry.getdisplay();
					String chinese = entry.getChinese();
					// 目录类型的时候云播放器需要显示U1..
					if (isCatalogType) {
						if (StringU.isNotEmpty(entry.getCatalog())) {
							display = entry.getCatalog();
							result = display + " " + chinese;
						} else {
							if (StringU.isEmpty(chinese)) {
								result = display;
							} else {
								// 课程列表是中文
								result = chinese;
							}
						}

					} else {
						if (StringU.isEmpty(chinese)) {
							result = "类型 " + display;
						} else {
							//课程列表是中文
							result = "类型 " + chinese;
						}

					}
					return result;
				}
			}
		}

		// With no match, non-catalog callers still get "类型 " plus the upper-cased code, while
		// catalog callers get an empty string.
		if (!isCatalogType) {
			result = "类型 " + course_type;
		}

		return result;
	}

	private static List<TypeConvertEntry> loadTypeTableV2() {
		String table_text = StaticResources.readStaticText("course/type_convert_v2.json");
		List<TypeConvertEntry> table = GsonU.convert(table_text, new TypeToken<List<TypeConvertEntry>>() {
		}.getType());

		return table;
	}

	/**
	 * 特殊的课程，id以100开头或名称为教材类型
	 */
	public static boolean isSpecialCourse(CourseTypeBean courseTypeBean) {
		// The id is read as decimal text, and ids shorter than three digits return false before
		// the name is compared. 100234 starts with "100" and is special; 1234 is special only if
		// its name equals the textbook type.
		long courseId = courseTypeBean.getId();
		String s = String.valueOf(courseId);
		if (s.length() < 3) {
			return false;
		}

		if (StringU.equals(String.valueOf(courseId).substring(0, 3), "100")
				|| StringU.equals(courseTypeBean.getName(), AppConstants.typeTextbook)) {
			return true;
		}

		return false;
	}

	/**
	 * id为128或名称匹配的课程
	 */
	public static boolean isCourseId128(CourseTypeBean courseTypeBean){
		// Either the fixed id or the assignment type name is enough.
		if(courseTypeBean.getId() == 128 || StringU.equals(courseTypeBean.getName(),AppConstants.typeAssignment)){
			return true;
		}
		return false;
	}

	/**
	 * id为129或名称匹配的课程
	 */
	public static boolean isCourseId129(CourseTypeBean courseTypeBean){
		// Either the fixed id or the speaking-test type name is enough.
		if(courseTypeBean.getId() == 129 || StringU.equals(courseTypeBean.getName(),AppConstants.typeSpeakingTest)){
			return true;
		}
		return false;
	}

	/**
	 * 获取bookinfo的封面字段
	 */
	public static String getCoverUrl(BookInfo bookInfo) {
		// Takes the first non-empty value of cover_v2, cover_v1 and cover.
		String cover = bookInfo.getCover_v2();
		if (StringU.isEmpty(cover)) {
			cover = bookInfo.getCover_v1();
			if (StringU.isEmpty(cover)) {
				cover = bookInfo.getCover();
			}
		}

		return cover;
	}

	/**
	 * 是否位选择的年级
	 */
	public static boolean isSelectableGrade(String gradeName) {
		// 学前，高三,托福,不选年级
		if (!(StringU.equals(gradeName, "学前") || StringU.equals(gradeName, "高三") || StringU.equals(gradeName, "托福") || StringU.equals(
				gradeName, "不选年级")))
			return true;
		// Only the four excluded names 学前, 高三, 托福 and 不选年级 reach here; every other name is
		// selectable.
		return false;
	}

	/**
	 * 获取可选择的年级
	 */
	public static List<BasePreferenceModel> getFitGradeOptions() {
		// Loads the teacher grade list from bundled resources and keeps the selectable grades in
		// their original order. An empty source gives an empty list, never null.
		String fileName = "staticres/preference/fit_grade_teacher.json";
		List<BasePreferenceModel> allItems = StaticResources.loadItemList(fileName);
		List<BasePreferenceModel> result = new ArrayList<BasePreferenceModel>();
		if (StringArrayUtil.isEmpty(allItems)) {
			return result;
		}

		for (BasePreferenceModel bean : allItems) {
			if (isSelectableGrade(bean.getText())) {
				result.add(bean);
			}
		}

		return result;
	}

	/**
	 * 清除字符串中的特殊字符
	 */
	public static String stripSpecialChars(String source) {
		// Each string in the bundled JSON array is removed from the source, in array order. If the
		// resource or the source is empty, the source comes back unchanged.
		String specialChars = StaticResources.readStaticText("course/bookcatalog/special_character.json");
		String[] characters = null;
		if (StringU.isNotEmpty(specialChars)) {
			characters = GsonU.convert(specialChars, new TypeToken<String[]>() {
			}.getType());

			if (StringU.isNotEmpty(source) && characters != null) {
				for (String specialChar : characters) {
					if (StringU.contains(source, specialChar)) {
						source = source.replace(specialChar, "");
					}
				}
			}
		}

		return source;
	}

	/** 获取类型名称 */
	public static <T> String getCourseTypeCode(T item) {
		if (item == null) {
			return "";
		}

		// Returns the raw type code, using the v2-first fallback for all three bean types and
		// without the table mapping done by getCourseTypeDisplay. Other item types give null, and
		// a null item gives "".
		String type = null;
		if (item instanceof Course) {
			Course course = (Course) item;
			type = course.getTypeV2();
			if (StringU.isEmpty(type)) {
				type = course.getType();
			}
		} else if (item instanceof BookCatalog) {
			BookCatalog course = (BookCatalog) item;
			type = course.getCourse_type_v2();
			if (StringU.isEmpty(type)) {
				type = course.getCourse_type();
			}
		} else if (item instanceof UnitCourseBean) {
			UnitCourseBean course = (UnitCourseBean) item;
			type = course.getCourse_type_v2();
			if (StringU.isEmpty(type)) {
				type = course.getCourse_type();
			}
		}

		return type;
	}
}
