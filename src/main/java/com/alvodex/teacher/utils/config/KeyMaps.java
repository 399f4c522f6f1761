package com.alvodex.teacher.utils.config;

import com.alvodex.teacher.utils.tools.CourseU;

/**
 * <br>Description 所有用到的KEY集合，防止侵染
 */
public class KeyMaps {

    //---------------------------------------server-------------------------------------------------
    public static final String SERVERNAME = "serverName";
    /**
     * SERVERPATH's value is all lowercase ("serverpath") while its neighbours use camelCase;
     * String.equals and HashMap lookups are case-sensitive, so the exact text below must be used,
     * never a retyped variant such as "serverPath".
     */
    public static final String SERVERHOST = "serverHost";
    public static final String SERVERPORT = "serverPort";
    public static final String SERVERAPIURL = "serverApiurl";
    public static final String SERVERPATH = "serverpath";
    /**
     * The value is "current_pages", plural, which differs from the field name; any comparison or
     * lookup sees only this text, never the identifier.
     */
    public static final String CURRENT_PAGER = "current_pages";

    /**
     * CHANGESERVER_TYPE_LOGIN is CHANGESERVER_TYPE plus "_login", so a prefix test such as
     * s.startsWith(CHANGESERVER_TYPE) is true for both values, while equals separates them:
     * "changetype_login".equals("changetype") is false.
     */
    public static final String CHANGESERVER_TYPE = "changetype";
    public static final String CHANGESERVER_TYPE_LOGIN = "changetype_login";

    public static final String TEACHERPATH = "teacherpath";

    public static final String UPDATE_DOWNLOAD = "updateDownload";
    public static final String UPDATE_STATISTIC = "update_statistic";
    public static final String JUSTDOWNLOAD = "just_download";
    /**
     * FORCE and NORMAL are uppercase and case-sensitive, so "force" does not equal FORCE.
     */
    public static final String FORCE = "FORCE";
    public static final String NORMAL = "NORMAL";
    /**
     * Both temp names already end in ".jpg", the same text as IMAGE_SUFFIX, so
     * TEMP_FILE_NAME.endsWith(IMAGE_SUFFIX) and TEMP_USER_IMG_NAME.endsWith(IMAGE_SUFFIX) are both
     * true.
     */
    public static final String TEMP_FILE_NAME = "tempImage.jpg";
    public static final String TEMP_USER_IMG_NAME = "tempUserImage.jpg";
    public static final String FAQ_KEY_TEACHER = "TEACHER";
    /**
     * Three distinct uppercase values, VERIFY_WAIT, VERIFY_PASS and VERIFY_DENY; each value equals
     * its field name, so a received value maps back to one field by plain equals.
     */
    public static final String VERIFY_WAIT = "VERIFY_WAIT";
    public static final String VERIFY_PASS = "VERIFY_PASS";
    public static final String VERIFY_DENY = "VERIFY_DENY";
    /**
     * OSS_IMAGE_TYPE_USER and OSS_TYPE_USER both hold "user"; equal string literals are interned,
     * so the two fields even refer to the same object, and no check on the value can tell which
     * constant supplied it.
     */
    public static final String OSS_IMAGE_TYPE_USER = "user";
    public static final String OSS_TYPE_CLASS = "class";
    public static final String OSS_TYPE_USER = "user";//上传用户头像到OSS
    public static final String OSS_TYPE_AUTH = "auth";
    public static final String ADD_FRIEND_KEY_USERID = "userID";
    public static final String ADD_FRIEND_KEY_MESSAGE = "message";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    /**
     * This is the String "500", not an int; comparing it with a numeric status takes
     * String.valueOf(500) or Integer.parseInt first, since "500".equals(500) is false.
     */
    public static final String SEARCH_FRIEND_KEY_500 = "500";
    /**
     * SEARCH_FRIENDS_KEY_ERROR and CHANGEPASSWORD_ERROR both hold "error", so code checking one
     * also matches text meant for the other.
     */
    public static final String SEARCH_FRIENDS_KEY_ERROR = "error";
    public static final String LOGIN_KEY_HEADIMGURL = "headimgurl";
    public static final String LOGIN_KEY_NICKNAME = "nickname";
    public static final String LOGIN_KEY_OPENID = "openid";
    public static final String LOGIN_KEY_APPID = "YOUR_WECHAT_APP_ID";
    public static final String LOGIN_KEY_APP_SERCRET = "YOUR_WECHAT_APP_SECRET";
    public static final String LOGIN_KEY_CODE = "code";
    public static final String LOGIN_KEY_ACCESS_TOKEN = "access_token";
    public static final String LOGIN_KEY_SCREEN_NMAE = "screen_name";
    public static final String LOGIN_KEY_PROFILE_IMAGE_URL = "profile_image_url";//个人照片
    public static final String LOGIN_KEY_SOCIAL_SERVICE = "com.umeng.login";
    public static final String LOGIN_KEY_NEED_BIND = "need_bind";
    public static final String API_LOGIN = "apilogin";

    /**
     * REGISTER_KEY_STATUS and REGISTER_KEY_MSG share their text with AUTHENTICATION_KEY_STATUS,
     * AUTHENTICATION_KEY_MSG and ServerKey.status and msg.
     */
    public static final String REGISTER_KEY_STATUS = "status";
    public static final String REGISTER_KEY_MSG = "msg";
    public static final String CHANGEPASSWORD_ERROR = "error";

    /**
     * REGISTER_KEY_SUCCESS, SUCCESS and ServerKey.success are three fields with the same interned
     * value "success".
     */
    public static final String REGISTER_KEY_SUCCESS = "success";
    public static final String SUCCESS = "success";

    /**
     * "classed" and "classid" differ only in their last two letters; both are exact,
     * case-sensitive text.
     */
    public static final String CHOOSE_CHOURSE_KEY_CLASSED = "classed";
    public static final String CHOURSE_KEY_CLASSID = "classid";

    public static final String CHOURSE_KEY_TITLE = "title";
    public static final String CHOURSE_KEY_TYPE = "type";

    public static final String STUDENT_KEY_LEARNING = "learning";
    public static final String STUDENT_KEY_RECORD = "record";

    public static final String IMAGE_GRID_KEY_DUR = "dur";
    public static final String IMAGE_GRID_KEY_PATH = "path";

    public static final String PERSONINFOKEY_FIGURE_URL = "figure_url";

    public static final String CHANGE_ALIAS_KEY_POSITION = "position";
    public static final String CHANGE_ALIAS_KEY_ALIAS = "alias";

    /**
     * BOOKSELF_DEFAULTTAG holds Chinese text meaning "default category"; like every non-ASCII
     * literal here it is read correctly only if javac decodes this source in the encoding it was
     * saved in, for example via -encoding UTF-8, otherwise the constant's characters change.
     */
    public static final String BOOKSELF_TAG = "!!!";
    public static final String BOOKSELF_DEFAULTTAG = "默认分类";
    public static final String BOOKSELF_THIRD = "third";

    public static final String TEST_CLOZE_ID = "testClozeId";
    /**
     * "##" holds no regex metacharacters, so as a String.split argument it splits on the literal
     * pair: "a##b" gives ["a", "b"], while "a###b" gives ["a", "#b"] because matching runs left to
     * right.
     */
    public static final String CONFIGSPLIT = "##";
    /**
     * CONFIGKEY_HTTPBOOKCATALOG holds the same "bookcatalog" as COURSE_FRAGMENT_KEY_BOOKCATALOG,
     * and CONFIGKEY_HTTPBOOKSHELF the same "bookshelf" as JSONNAME.BOOKSHELF and
     * COURSELOG.ENTRY_METHOD.bookshelf.
     */
    public static final String CONFIGKEY_HTTPBOOKCATALOG = "bookcatalog";
    public static final String CONFIGKEY_HTTPBOOKSHELF = "bookshelf";

    public static final String CONFIGKEY_HTTPSTUDENTLIST = "studentlist";
    public static final String CONFIGKEY_HTTPCLASSLIST = "classlist";

    /**
     * Values must be reproduced character for character as written, spelling included; equality is
     * exact, so retyping the text by hand instead of using the constant can silently miss.
     */
    public static final String CONFIGKEY_HTTPSTUDYACHIEVEMENTSCLASSID = "studyachevementsclassid";
    public static final String CONFIGKEY_HTTPSTUDYACHIEVEMENTSLESSONID = "studyachevementslessonid";
    public static final String CONFIGKEY_HTTPCATALOGLIST = "cataloglist";
    public static final String CONFIGKEY_HTTPDEFAULTRECOMMAND = "defaultrecommand";

    public static final String CONFIGKEY_HTTPGRADERECOMMAND = "graderecommand";
    /**
     * Inside this class a bare Date used in an expression refers to this String field, because
     * Java resolves an ambiguous simple name to a variable before a type; the int DATE further
     * down is a different field, since identifiers are case-sensitive.
     */
    public static final String Date = "Date";
    /**
     * The charset name taken by String.getBytes(String) and new String(byte[], String); those
     * overloads declare the checked UnsupportedEncodingException even though every Java platform
     * must support UTF-8.
     */
    public static final String UTF_8 = "UTF-8";
    public static final String CHANGE_SERVER_CONFIG = "Config";
    public static final String PASSWORD = "password";
    public static final String LIGHTSWITCH = "light_switch.mp3";
    //----------------------------------------阿里云OSS-------------------------------------------------
    public static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    /**
     * HTTP treats header names case-insensitively, but these are plain strings: looking one up in
     * an ordinary Java Map finds "Content-Type" and not "content-type".
     */
    public static final String HEADER_ETAG = "ETag";
    public static final String HEADER_TYPE = "Content-Type";
    public static final String HEADER_LENGTH = "Content-Length";
    public static final String COURSE_FRAGMENT_KEY_COURSENAME = "courseName";
    public static final String COURSE_FRAGMENT_KEY_BOOKCATALOG = "bookcatalog";
    public static final String COURSE_FRAGMENT_KEY_GRADELIST = "gradelist";
    public static final String COURSE_FRAGMENT_KEY_NOGROUPLIST = "nogrouplist";
    /**
     * SIMILARITY_RESULT_NO_RESULT contains a space ("no result"), so it cannot be matched by a
     * token split on whitespace the way "perfect" and "great" can.
     */
    public static final String SIMILARITY_RESULT_PERFECT = "perfect";
    public static final String SIMILARITY_RESULT_GREAT = "great";
    public static final String SIMILARITY_RESULT_NO_RESULT = "no result";
    /**
     * WORD_CONTRAST_INFOKEY and TYPE_CONTRASTINFOKEY both hold "contrastInfoKey", while
     * WORD_CONTRAST_KEY_CONTRASTINFO is the shorter "contrastInfo"; the two texts are separate
     * keys.
     */
    public static final String WORD_CONTRAST_KEY_CONTRASTINFO = "contrastInfo";
    public static final String WORD_CONTRAST_BUNDLE_KEY = "wordcontrast_info";
    public static final String WORD_CONTRAST_INFOKEY = "contrastInfoKey";
    public static final int WORD_CONTRAST_PREVIEW = 2;
    public static final String KEYWORDS = "keywords";
    public static final String TEACHER_COURSE = "teacherCourse";
    public static final String TEACHER_ID = "teacherID";
    /**
     * This is the String "LANDSCAPE", not one of the platform's int orientation codes, so it
     * cannot be passed where an orientation int is expected without first being mapped to one.
     */
    public static final String SCREEN_ORIENTATION = "LANDSCAPE";
    public static final String ENTRYMETHOD = "entry_method";
    public static final String START_COURSE_TIME = "START_COURSE_TIME";
    public static final String SHOWLEARNED_WORDS = "show_learning_words";
    public static final String HIDE_SEPLL = "hide_spell";
    public static final String TEACHERGUIDE_URL = "guideurl";
    public static final String TEACHERGUIDE_TITLE = "guidetitle";
    public static final String COURSE_ACHIEVEMENT = "course_achievement";
    public static final String COURSE_STRUCTURE_ISLAST = "islast";
    public static final String COURSE_STRUCTURE_ISSTART = "isstart";
    public static final String COURSE_STRUCTURE_FRAGMENT_INDEX = "fragment_index";
    public static final String IS_AUDIO_MODEL = "isAudioModel";
    public static final String IS_PAST_SCHEDULE = "is_past_schedule";
    public static final String MODEL_TYPE = "modelType";
    public static final String IS_IOS_DEVICE = "isIosDevice";
    public static final String FRESCO_FILE = "file://";
    public static final String FRESCO_ASSET = "asset:///";
    public static final String FRESCO_RES = "res:// /";
    public static final String ONEDAY_COURSE = "oneday_course";
    /**
     * The suffixes include the leading dot, so "clip" + VIDEO_SUFFIX is "clip.mp4";
     * VIDEO_SUFFIX_FILE_TYPE is the matching MIME type, not a suffix.
     */
    public static final String VIDEO_SUFFIX = ".mp4";
    public static final String VIDEO_SUFFIX_FILE_TYPE = "video/mp4";
    public static final String PNG = ".png";
    public static final String IMAGE_SUFFIX = ".jpg";
    public static final String VIDEO_KEY_REMOTEPATH = "remotepath";
    public static final String RECORDER_VIDEO_KEY_URI = "uri";
    /**
     * A fixed file name, so each use of it points at the same file name rather than a unique one.
     */
    public static final String RECORDER_VIDEO_IMAGE_FILE_NAME = "a.jpg";
    public static final String VIDEO_KEY_LOCALPATH = "localpath";
    public static final String VIDEO_KEY_SECRET = "secret";
    public static final String TEST_QUESTION_ID = "testQuestionId";
    public static final String TEST_QUESTION_STR = "testQuestionStr";
    public static final String MSC_APPID = "YOUR_MSC_APP_ID";
    public static final String QCLOUD_IDENTIFIER = "qcloud_identifier";

    /**
     * GRAMMER and TYPE_GRAMMER share "grammer"; WORD, word, LearnEvent.WORD and Countly.WORD all
     * share "word"; equal values from different groups cannot be told apart once stored.
     */
    public static final String GRAMMER = "grammer";
    public static final String WORD = "word";
    public static final String FILE_TEACHER_PATH = "fileTeacherPath";//文件存储路径
    public static final String QCLOUD_SIGN = "qcloud_sign";
    public static final String IS_AUDIO = "isAudio";

    public static final String CHAT_COPY_IMAGE = "EASEMOBIMG";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String CHAT_KEY_FORWARD_MSG_ID = "forward_msg_id";
    /**
     * CHAT_TYPE_INT ("chatType") and CHAT_TYPE_STRING ("CHATTYPE") differ only by case, so under
     * case-sensitive comparison they are two separate keys.
     */
    public static final String CHAT_TYPE_INT = "chatType";
    public static final String CHAT_TYPE_CHAT = "CHAT";
    public static final String CHAT_KEY_USERID = "userId";
    public static final String CHAT_TYPE_FAQ = "FAQ";
    public static final String CHAT_TYPE_STRING = "CHATTYPE";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /**
     * USER_TYPE_TEACHER, FAQ_KEY_TEACHER and RemoteCourse.TYPE all hold "TEACHER".
     */
    public static final String USER_TYPE_STUDENT = "STUDENT";
    public static final String USER_TYPE_TEACHER = "TEACHER";
    //-----------------------------路径-----------------------------------------------
    public static final String JSONNAME_BASE_OSS_CONFIG = "config/avatars.json";//oss的拉取配置路径
    /**
     * These paths use '/' separators and have no leading slash, so their meaning depends on the
     * base they are joined to; "catalog/catalog.json" and "catalog/layout.plist" share the
     * "catalog/" directory.
     */
    public static final String STATICRES_SORT = "catalog/catalog.json";
    public static final String STATICRES_LAYOUT_CONFIG = "catalog/layout.plist";
    public static final String DRAWIMGPATH = "DRAWIMGPATH";
    /**
     * TYPE_TEXT ("text") equals LEARNING_VIDEO_KEY_TEXT, LISTENAUDIO_KEY_TEXT and
     * TEST_COURSE_KEY_TEXT; TYPE_LIST ("list") equals LIST, LEARING_VIDEO_KEY_LIST,
     * LISTENAUDIO_KEY_LIST and Contants.list.
     */
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_GRAMMER = "grammer";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_LIST = "list";

    //------------------------IMAGE LOADER------------------------------------------
    public static final String RESOURCE_PATH = "res://com.alvodex.teacher/";
    public static final String IMAGELOADER_FILE = "file://";
    public static final String PICASSO_FILE = "file://";
    public static final String PICASSO_ASSETS = "file:///android_asset/";
    public static final String IMAGELOADER_DRAWABLE = "drawable://";
    public static final String IMAGELOADER_ASSETS = "assets://";

    public static final String ROOM_ID = "roomid";
    public static final String REMOTE_STATUS = "remoteStatus";
    public static final String REQUIREMENT = "requirement";
    public static final String SCORE = "score";
    public static final String CLASSMATESFILENAME = "classmatesname";

    public static final String TEACHER_KEY_TOKEN = "YOUR_TEACHER_KEY_TOKEN";
    public static final String GROUP_ID = "groupid";
    public static final String EXTRA_WORK_ORDER_ID = "extraWorkOrderId";
    /**
     * WORK_ORDER_ID's value is "wordOrderId"; the text, not the field name, is what matches, and
     * it differs from EXTRA_WORK_ORDER_ID's "extraWorkOrderId".
     */
    public static final String WORK_ORDER_ID = "wordOrderId";
    public static final String EXTRA_LESSON_TIME = "lesson_time";
    public static final String NEW_COURSES_ASSIGNED_DAILY = "NEW_COURSES_ASSIGNED_DAILY";
    /**
     * Same text as RESPONSEBODY.RETURNCODE, "returnCode".
     */
    public static final String RETURNCODE = "returnCode";

    /**
     * The COURSE_TEST_QUESTION_* and TEST_COURSE_KEY_* groups overlap: "projectId", "tags",
     * "sequence" and "id" appear in both, so either field reads the same entry.
     */
    public static final String COURSE_TEST_QUESTION_PROJECT_ID = "projectId";

    public static final String COURSE_TEST_QUESTION_TAGS = "tags";

    public static final String COURSE_TEST_QUESTION_SEQUENCE = "sequence";

    public static final String COURSE_TEST_QUESTION_ID = "id";
    public static final String COURSE_TEST_QUESTION_QUESTION = "question";
    public static final String COURSE_TEST_QUESTION_WRONG = "wrong";
    public static final String COURSE_TEST_QUESTION_RIGHT = "right";
    /**
     * Right and wrong are encoded as the Strings "1" and "0", not ints or booleans; a parsed int 1
     * must go through String.valueOf before equals matches, and LISTENAUDIO_KEY_RIGHT_BYNUM_1 and
     * LISTENAUDIO_KEY_WRONG_BYNUM_0 use the same pair.
     */
    public static final String COURSE_TEST_QUESTION_RIGHT_STAND_BY = "1";
    public static final String COURSE_TEST_QUESTION_WRONG_STAND_BY = "0";

    public static final String TEST_COURSE_KEY_ID = "id";
    public static final String TEST_COURSE_KEY_PROJECTID = "projectId";
    public static final String TEST_COURSE_KEY_QUESTIONS = "questions";
    public static final String TEST_COURSE_KEY_SEQUENCE = "sequence";
    public static final String TEST_COURSE_KEY_TAGS = "tags";
    public static final String TEST_COURSE_KEY_TEXT = "text";

    /**
     * The two values differ ("structrue" versus "structure"), so they name separate entries; using
     * one field where the other is expected reads a different key.
     */
    public static final String COURSE_STRUCTURE_INFO = "structrue";
    public static final String COURSE_STRUCTURE_KEY = "structure";
    public static final String COURSE_PAGER = "coursepager";
    public static final String COURSEUPDATE = "courseUpdate";
    public static final String COURSECHECKJSON = "courseJson";
    public static final String COURSES = "courses";
    public static final String COURSE_DIFF = "COURSE_DIFF";
    public static final String COURSE_FORM = "COURSE_FORM";
    /**
     * Course origins are the Strings "0", "1" and "2"; values built at runtime, for example by
     * Integer.toString, are equal by equals but not necessarily by ==, since only literals are
     * interned.
     */
    public static final String COURSE_FORM_HISTORY = "0";
    public static final String COURSE_FORM_RECOMMEND = "1";
    public static final String COURSE_FORM_INDEXFRAGMENT = "2";
    public static final String COURSE_PRICE = "COURSE_PRICE";
    public static final String COURSE_TYPE = "COURSE_TYPE";

    public static final String VIDEO_QUESTION_BEAN = "video_question_bean";
    public static final String VIDEO_QUESTION_ANSWER = "video_question_answer";
    public static final String VIDEO_QUESTION_INFO = "video_question_info";
    public static final String OPEN_QUESTION_VIDEO_ANSWER_PATH = "video_answer_path";
    public static final String OPEN_QUESTION_VIDEO_ANSWER_TEXT = "video_answer_text";
    public static final String TAKE_COURSE = "take_course";

    public static final String INDEX_TYPE = "index_type";

    public static final String RECOMMAND_POSITION = "RECOMMAND_POSITION";
    public static final String RECOMMAND_JSON = "RECOMMAND_JSON";

    //新的索引
    public static final String INDEX_FILE_IS_UPDATE = "index_file_is_update";
    /**
     * BOOKID shares "id" with BOOK_CATALOG_ID, TEST_COURSE_KEY_ID, COURSE_TEST_QUESTION_ID and
     * LISTENAUDIO_KEY_ID.
     */
    public static final String IS_COURSE = "is_course";
    public static final String BOOKID = "id";
    public static final String AVATAR_URL = "avatar_url";
    public static final String BOOK_NAME = "book_name";
    public static final String GRADEID = "grade_id";
    public static final String GRADEISEXIST = "grade_is_exist";
    public static final String CLASS_POSITION = "class_position";
    public static final String ALARM_NUMBER = "alarm_number";
    public static final String TEACHER_TYPE = "teacherType";
    public static final String BOOK_CATALOG_TYPE = "type";//课程分组关键字
    public static final String BOOK_CATALOG_NAME = "name";//课程分组关键字
    public static final String BOOK_CATALOG_ID = "id";
    /**
     * Apart from BOOK_CATALOG_LASTMODIFIED's camelCase, the catalog keys are lowercase;
     * BOOK_CATALOG_KEY_TITLE is "catalogname", distinct from CATALOG_NAME's "catalog_name".
     */
    public static final String BOOK_CATALOG_LASTMODIFIED = "lastModified";
    public static final String BOOK_CATALOG_CATALOGS = "catalogs";
    public static final String BOOK_CATALOG_KEY_TITLE = "catalogname";
    public static final String BOOK_CATALOG_KEY_GRADES = "grades";
    public static final String BOOK_CATALOG_KEY_NOGROUP = "nogroup";
    public static final String CATALOG_NAME = "catalog_name";
    public static final String CATALOG = "catalog";
    public static final String DEVICE_CHECK_TYPE = "device_check_type";
    public static final String REGISTRATION_ID = "registration_id";
    public static final String CATALOGID = "catalog_id";
    /**
     * Broadcast action text for stream volume changes; an IntentFilter matches actions by exact
     * string, so this value must stay unchanged for such a filter to fire.
     */
    public static final String ACTION_VOLUME = "android.media.VOLUME_CHANGED_ACTION";
    public static final String LOGIN_BLUR_PATH = "mygesture";
    public static final String LOGIN_MENU_IMAGE = "LOGIN_MENU_IMAGE";
    public static final String ISSELECTCLASSGUIDE = "isSelectClassGuide";
    public static final String ISADDCLASSGUIDE = "isAddClassGuide";
    public static final String TYPE_CONTRASTINFOKEY = "contrastInfoKey";
    /**
     * The value ends in an underscore, so appending an identifier yields one key per item:
     * CLEAR_CACHE + "42" is "clearCache_42".
     */
    public static final String CLEAR_CACHE = "clearCache_";
    public static final String CLICK_DAY = "clickDay";
    public static final String EARLY = "EARLY";
    public static final String WORD_CONTRAST_NEXT = "word_constast_next";
    /**
     * HISTORY_ANSWER and HISTORY_RESULT hold "histroyanswer" and "histroyresult"; match that exact
     * spelling.
     */
    public static final String HISTORY_ANSWER = "histroyanswer";
    public static final String HISTORY_RESULT = "histroyresult";
    /**
     * Three distinct uppercase relationship states whose values equal their field names.
     */
    public static final String USER_RELATIONSHIP_APPLY = "USER_RELATIONSHIP_APPLY";
    public static final String USER_RELATIONSHIP_PASS = "USER_RELATIONSHIP_PASS";
    public static final String USER_RELATIONSHIP_DENY = "USER_RELATIONSHIP_DENY";
    public static final String USER_GEM_PUSH = "user_gem_push";
    public static final String PREFERENCEFIRST = "pform";
    public static final String PREFERENCE_GRADE = "fit_grade";
    public static final String PREFERENCE_DIFFICULTIES = "difficulties";
    /**
     * A plain int; being a compile-time constant it is inlined and usable as a switch case label.
     */
    public static final int DEMO_TEACHER = 3;
    public static final String TIM_ACCOUNT_TYPE = "YOUR_TIM_ACCOUNT_TYPE";
    public static final int TIM_APPID = 0;
    public static final String TIM_APPID_STRING = "YOUR_TIM_APP_ID";
    public static final String SEND_TEASTU_ASSESS_TYPE = "SEND_TEASTU_ASSESS_TYPE";
    public static final String SEND_GRAB_ORDER_TYPE = "SEND_GRAB_ORDER_TYPE";
    /**
     * AUTHENTICATION_KEY_LICENSE is uppercase ("LICENSE") while the other authentication keys are
     * lowercase or camelCase.
     */
    public static final String AUTHENTICATION_KEY_STATUS = "status";
    public static final String AUTHENTICATION_KEY_MSG = "msg";
    public static final String AUTHENTICATION_KEY_FILE_PATH = "filePath";
    public static final String AUTHENTICATION_KEY_BOOKID = "bookID";
    public static final String AUTHENTICATION_KEY_LICENSE = "LICENSE";
    public static final String HIDE_ACTIVITY = "hideActivity";
    public static final String IS_RECONNECT = "isReconnect";
    public static final String PONG = "pong";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String CHAT_LOCK_TAG = "demo";
    public static final String ACTIVITY_ISFIRST = "isFirstIn";
    public static final long CHECKTIMLOGGINGTIME = 30;
    /**
     * SimpleDateFormat pattern: yyyy is the year, MM the month and mm the minute, HH a 24-hour
     * hour from 00 to 23, and the fixed-width fields give 19 characters for a four-digit year.
     */
    public static final String FEEDBACK_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Lowercase field names that hold their own names as text; courseJson has the same value as
     * COURSECHECKJSON.
     */
    public static final String word = "word";
    public static final String article = "article";
    public static final String dialog = "dialog";
    public static final String audio_img_url = "audio_img_url";
    public static final String courseJson = "courseJson";
    public static final String email_regex = "121212121212@12-12.co-m.cn";
    public static final String last_login_date = "last_login_date";

    /**
     * Camera 1, microphone 2 and storage card 3 are plain codes, not bit flags: 3 equals 1 | 2, so
     * combining codes with OR would make two checks look like a third.
     */
    public static final class DeviceCheckType {
        //麦克风
        public static final int TYPE_MIC = 2;
        //相机
        public static final int TYPE_CAMERA = 1;
        //内存卡
        public static final int TYPE_SDC = 3;
    }

    /**
     * kf_json is a relative path to a JSON file; the remaining fields are keys whose text equals
     * their names, with nickname also in LOGIN_KEY_NICKNAME and figure_url in
     * PERSONINFOKEY_FIGURE_URL.
     */
    public static final class Contants {
        public static final String kf_json = "config/kf.json";
        public static final String nickname = "nickname";
        public static final String enable = "enable";
        public static final String easemob_username = "easemob_username";
        public static final String list = "list";
        public static final String type = "type";
        public static final String figure_url = "figure_url";
    }


    /**
     * The int sound ids run from 0 to 10 without gaps or repeats; a new id needs a value not yet
     * taken, such as 11, to stay distinct, and as int constants they can serve as switch case
     * labels.
     */
    public static final int SOUND_COIN_SOUND = 0;

    public static final int SOUND_WORD_TEST_RIGHT = 1;

    public static final int SOUND_WORD_TEST_WRONG = 2;

    public static final int SOUND_CLOCK_TICK = 3;

    public static final int SOUND_GOLD_FALL = 4;
    //超时音效
    public static final int SOUND_TIME_OUT = 5;


    public static final int SOUND_SCORE = 6;
    //单词音效
    public static final int SOUND_WORD = 7;

    public static final int SOUND_LISTEN = 8;

    public static final int SOUND_READ = 9;


    //积分商城获得金币音效
    public static final int SOUND_CREDITS = 10;
    //做对了
    public static final String SOUND_RIGHT = "wordtestright.mp3";
    //错了
    public static final String SOUND_WRONG = "wordtestwrong.mp3";
    /**
     * FIRSTLOGIN ("isFirstLogin"), ISFIRST ("is_first") and PREFERENCE_ISFIRST_LOGIN
     * ("isfistlogin") are three different texts, so each names a separate entry.
     */
    public static final String FIRSTLOGIN = "isFirstLogin";
    public static final String ISCHOOSE = "isChoose";
    /**
     * The value has a doubled n, "commonnQuit"; use it exactly.
     */
    public static final String COMMON_QUIT = "commonnQuit";
    public static final String ISFIRST = "is_first";
    public static final String ISAUTO = "is_auto";
    public static final String COURSEID = "courseid";
    public static final String COURSEFROM = "courseFrom";
    public static final String LIST = "list";
    public static final String AUTO_LOGIN = "AUTOLOGIN";//自动登录
    /**
     * IMAGE_FILE_TYPE and VIDEO_FILE_TYPE are MIME wildcards matching any image or video subtype,
     * while IMAGE_SUFFIX_ALL is the exact type "image/jpeg" and matches JPEG only.
     */
    public static final String IMAGE_FILE_TYPE = "image/*";
    public static final String IMAGE_SUFFIX_ALL = "image/jpeg";
    public static final String VIDEO_FILE_TYPE = "video/*";

    public static final String SCHEDULE = "schedule";
    public static final String PREFERENCE_ISFIRST_LOGIN = "isfistlogin";

    /**
     * Action text of the platform camera crop request and its extra names: aspectX and aspectY
     * give a ratio and outputX and outputY a pixel size, so 1, 1 with 200, 200 asks for a square
     * 200 by 200 result.
     */
    public static final String IMAGE_CUTTING_PARMETERS_PACK_NAME = "com.android.camera.action.CROP";
    public static final String IMAGE_CUTTING_PARMETERS_CROP = "crop";
    public static final String IMAGE_CUTTING_PARMETERS_ASPECTX = "aspectX";
    public static final String IMAGE_CUTTING_PARMETERS_ASPECTY = "aspectY";
    public static final String IMAGE_CUTTING_PARMETERS_OUTPUTX = "outputX";
    public static final String IMAGE_CUTTING_PARMETERS_OUTPUTY = "outputY";
    public static final String IMAGE_CUTTING_PARMETERS_SCALE = "scale";
    public static final String IMAGE_CUTTING_PARMETERS_RETURN_DATA = "return-data";
    public static final String IMAGE_CUTTING_PARMETERS_SCALEUPIFNEED = "scaleUpIfNeeded";
    public static final String PREFERENCE_RELATION_MATERIAL = "relation_material";
    public static final String EQUAL = "equal";


    /**
     * Path pieces meant to be joined around an identifier: IMAGE_PATH_INDEX_ZERO + "42" +
     * IMAGE_PATH_INDEX_TWO gives "user/42/figure/", the slashes already included on both sides.
     */
    public static final String IMAGE_PATH_INDEX_ZERO = "user/";
    public static final String IMAGE_PATH_INDEX_TWO = "/figure/";
    public static final String DOT = " \u2022 ";
    /**
     * Nine option prefixes, index 0 "a)  " to index 8 "i)  ", each followed by two spaces; an
     * index of 9 or more throws ArrayIndexOutOfBoundsException, so a list of more than nine
     * choices runs past the end.
     */
    public static final String[] LETTER = {"a)  ", "b)  ", "c)  ", "d)  ", "e)  ", "f)  ", "g)  ", "h)  ", "i)  "};
    public static final String FAQ_KEY_SYMBOL = "#";
    /**
     * Nine underscores; SYSMBOL.underline holds a single one.
     */
    public static final String line = "_________";
    public static final String RECOMMANDBYCLASS = "RECOMMANDBYCLASS";
    public static final String RECOMMANDBYDETAULT = "RECOMMANDBYDETAULT";


    public static final String USERNAME = "username";
    public static final String ACTOR = "actor";
    public static final String split_word = "split_word";
    /**
     * DATETIME's value 3 equals DATE (1) plus TIME (2), and INVALID is 4; all four are distinct
     * int codes usable as switch labels.
     */
    public static final int TIME = 2;
    public static final int DATE = 1;
    public static final int DATETIME = 3;
    public static final int INVALID = 4;
    /**
     * Key names with exact casing: "users" and the camelCase "totalCount".
     */
    public static final String SEARCH_FRIEND_KEY_USERS = "users";
    public static final String SEARCH_FRIEND_KEY_TOTALCOUNT = "totalCount";
    public static final String KEY = "AESENCRYPTION_KEY";

    //////////////////////////////////////////////Course/////////////////////////////////////////
    public static final String COURSE_RECOMMAND_KEY_LESSONID = "lessonID";
    /**
     * COURSE_RECOMMAND_KEY_LESSONID ("lessonID") ends in uppercase ID, while
     * COURSE_RECOMMAND_GRADEID is all lowercase and GRADEID is "grade_id"; the three are different
     * keys.
     */
    public static final String COURSE_RECOMMAND_GRADEID = "gradeid";

    //////////////////////////////////////////学习视频部分的key/////////////////////////////////////////////////////
    public static final String LEARNING_VIDEO_KEY_BACKGROUND = "background";
    /**
     * The learning-video keys overlap other groups: "background" equals
     * LEARNING_COURSE_BACKGROUND, "image" equals LISTENAUDIO_KEY_IMAGE, "video" equals TYPE_VIDEO
     * and "list" equals LIST.
     */
    public static final String LEARNING_VIDEO_KEY_TREE = "tree";
    public static final String LEARNING_VIDEO_KEY_NEW_TREE = "new_tree";
    public static final String LEARNING_VIDEO_KEY_NEW_TEXT = "new_text";
    public static final String LEARNING_VIDEO_KEY_EXAMPLE = "example_text";
    public static final String LEARNING_VIDEO_KEY_IMAGE = "image";
    public static final String LEARNING_VIDEO_KEY_VIDEO = "video";
    public static final String LEARNING_VIDEO_KEY_TEXT = "text";
    public static final String LEARNING_VIDEO_KEY_TEXTS = "texts";
    public static final String LEARING_VIDEO_KEY_LIST = "list";

    /////////////////////////////////////Interactive class(听力练习)/////////////////////////////
    public static final String LISTENAUDIO_KEY_LIST = "list";
    /**
     * Listening keys mirror the test-question keys, and LISTENAUDIO_KEY_AUDIO equals TYPE_AUDIO
     * ("audio").
     */
    public static final String LISTENAUDIO_KEY_ID = "id";
    public static final String LISTENAUDIO_KEY_AUDIO = "audio";
    public static final String LISTENAUDIO_KEY_QUESTION = "question";
    public static final String LISTENAUDIO_KEY_RIGHT = "right";
    public static final String LISTENAUDIO_KEY_RIGHT_BYNUM_1 = "1";
    public static final String LISTENAUDIO_KEY_WRONG = "wrong";
    public static final String LISTENAUDIO_KEY_WRONG_BYNUM_0 = "0";
    public static final String LISTENAUDIO_KEY_TYPE = "type";

    ///////////////////////course structure//////////////////////////////////////
    public static final String LEARNING_COURSE_BACKGROUND = "background";
    /**
     * LEARNING_COURSE_KEY_TITLE and LISTEN_TIP_KEY_TITLE share "title", and
     * LEARNING_COURSE_KEY_SUMMARY and LISTEN_TIP_KEY_SUMMARY share "summary".
     */
    public static final String LEARNING_COURSE_KEY_QUESTION = "question";
    public static final String LEARNING_COURSE_KEY_SUMMARY = "summary";
    public static final String LEARNING_COURSE_KEY_TITLE = "title";

    ///////////////////////listen tip ////////////////////////////////////////
    public static final String LISTEN_TIP_KEY_TITLE = "title";
    public static final String LISTEN_TIP_KEY_SUMMARY = "summary";

    public static final String LISTENAUDIO_KEY_TEXT = "text";
    public static final String LISTENAUDIO_KEY_IMAGE = "image";

    /**
     * CONFIGTYPE_CLASS ("class") is the same text as OSS_TYPE_CLASS; CONFIGKEY_LASTCALSS holds
     * "lastclass".
     */
    public static final String CONFIGTYPE_HTTP = "http";
    public static final String CONFIGTYPE_CLASS = "class";
    public static final String CONFIGKEY_LASTCALSS = "lastclass";

    /**
     * Uppercase category names; each value matches its field name exactly, so converting a
     * received value with toUpperCase before comparing changes nothing for these.
     */
    public static final class TYPENAME {
        public static final String WORDS = "WORDS";
        public static final String QUIZ = "QUIZ";
        public static final String EXAMINATION = "EXAMINATION";
        public static final String OTHERS = "OTHERS";
        public static final String FUNCTION = "FUNCTION";
        public static final String PHONICS = "PHONICS";
        public static final String DIALOG = "DIALOG";
        public static final String PASSAGE = "PASSAGE";
        public static final String TOPIC = "TOPIC";
        public static final String TALK = "TALK";
        public static final String GRAMMAR = "GRAMMAR";//语法
        public static final String TEXTBOOK = "TEXTBOOK";
    }

    /**
     * camelCase "returnCode" and "returnMsg" next to lowercase "data"; exact casing is needed for
     * a match.
     */
    public static final class RESPONSEBODY {
        public static final String DATA = "data";
        public static final String RETURNCODE = "returnCode";
        public static final String RETURNMSG = "returnMsg";
    }

    /**
     * Both values end in "_tracher"; that exact text is what compares equal.
     */
    public static final class TEACHERTYPE {
        public static final String IS_ACTIVE_TEACHER = "is_active_tracher";
        public static final String IS_REHEARSAL_TEACHER = "is_rehearsal_tracher";
    }

    public static final class ArticleFragment {
        public static final String article = "article";
    }

    /**
     * Three int states, 0, 1 and 2, with 0 as the first value listed.
     */
    public static final class RecorderStatus {
        public static final int NORMAL = 0;
        public static final int RECORDING = 1;
        public static final int PLAYING_RECORD = 2;
    }

    /**
     * read, recite and spell hold Chinese display text ("read aloud", "recite", "spell words")
     * rather than ASCII keys, and cosplay_a and cosplay_b are the single letters "A" and "B".
     */
    public static final class SpellFragment {
        public static final String cosplay = "cosplay";
        public static final String cosplay_a = "A";
        public static final String cosplay_b = "B";
        public static final String cosplay_info = "cosplay_info";
        public static final String read = "朗读";
        public static final String recite = "背诵";
        public static final String sentence_info = "sentence_info";
        public static final String spell = "拼单词";
        public static final String split_words = "split_words";
        public static final String word_info = "word_info";
    }

    public static final class ViewTag {
        public static final String activity = "activity";
        public static final String contrast = "contrast";
    }

    /**
     * IOS is lowercase "ios", while TYPE is uppercase "TEACHER", shared with USER_TYPE_TEACHER.
     */
    public static final class RemoteCourse {
        public static final String IOS = "ios";
        public static final String TYPE = "TEACHER";
    }

    public static final class PreferenceKey {
        public static final String CONFIG_INFO = "config_info";
    }

    public static final class LearningReadingFragement {
        public static final String json_info = "jsonInfo";
    }

    /**
     * switch_key is named so because switch is a reserved word in Java and cannot be a field name;
     * its value is still "switch". message and msg are two different keys.
     */
    public static final class ServerKey {
        public static final String ip = "ip";
        public static final String message = "message";
        public static final String msg = "msg";
        public static final String queue = "queue";
        public static final String status = "status";
        public static final String success = "success";
        public static final String switch_key = "switch";
    }

    public static final class REQUEST_CERTIFICATION {
        public static final String school = "school";
    }

    /**
     * Each pair holds a new value key and its "old_" counterpart, so old_nickname is nickname
     * prefixed with "old_".
     */
    public static final class CHANGE_NiKENAME {
        public static final String nickname = "nickname";
        public static final String old_nickname = "old_nickname";
    }

    /**
     * Same pattern as CHANGE_NiKENAME: avatar and old_avatar.
     */
    public static final class CHANGE_AVATAR {
        public static final String avatar = "avatar";
        public static final String old_avatar = "old_avatar";
    }

    //--------------------------course log ------------------------------------------------------
    public static final class COURSELOG {
        /**
         * entry_method has the same text as ENTRYMETHOD; book_name equals BOOK_NAME.
         */
        public static final String book_id = "book_id";//课本数据ID
        public static final String book_name = "book_name";//book的名字
        public static final String course_id = "course_id";//课程ID
        public static final String course_name = "course_name";//课程名字
        public static final String course_type = "course_type";//课程类型（听说读写）
        public static final String difficulty = "difficulty";//课程难易度
        public static final String total_duration = "total_duration";//课程总时间
        public static final String words_id = "words_id";//课程中包含的单词ID的list形式
        public static final String entry_method = "entry_method";//进入方式
        public static final String just_downloaded = "just_downloaded";//是否是刚刚下载
        public static final String recommended_students = "recommended_students";
        public static final String student_stars = "student_stars";
        public static final String saved_course = "saved_course";
        public static final String saved_words = "saved_words";
        public static final String last_modified = "last_modified";

        /**
         * The two entry methods are lowercase; bookshelf equals CONFIGKEY_HTTPBOOKSHELF and
         * JSONNAME.BOOKSHELF.
         */
        public static final class ENTRY_METHOD {
            public static final String history = "history";
            public static final String bookshelf = "bookshelf";
        }

    }


    //--------------------------save preferences ------------------------------------------------------
    public static final class SAVE_PREFERENCES {
        /**
         * Values repeat PROFILE's publication, publication_value, grade and english_levels, and
         * is_first equals ISFIRST.
         */
        public static final String publication = "publication";//人教版，剑桥版
        public static final String publication_value = "publication_value";
        public static final String grade = "grade";//年级
        public static final String english_levels = "english_levels";//英语难易程度
        public static final String is_first = "is_first";
    }


    //-------------------------login-------------------------------------------
    public static final class LOGIN {
        /**
         * type and nickname repeat CHOURSE_KEY_TYPE and LOGIN_KEY_NICKNAME; login_type,
         * login_method and register_type are distinct keys.
         */
        public static final String login_type = "login_type";//注册方式email,qq,wechat
        public static final String login_method = "login_method";//登录方式，值可能为MANUAL（手动输入）、SIGNUP（第一次注册）、AUTO（自动登录）、SAVED（已经登录）
        public static final String type = "type";
        public static final String register_type = "register_type";
        public static final String nickname = "nickname";
        public static final String is_first = "is_first";
        public static final String has_avatar = "has_avatar";//用户是自己选择的avatar
        /**
         * All four values are lowercase; String.equals is case-sensitive, so a comparison must use
         * this exact casing.
         */
        public static final class LOGIN_METHOD {
            public static final String manual = "manual";
            public static final String signup = "signup";
            public static final String auto = "auto";
            public static final String saved = "saved";
        }
        /**
         * Lowercase sign-up source names, reached as KeyMaps.LOGIN.LOGIN_TYPE.
         */
        public static final class LOGIN_TYPE {
            public static final String email = "email";
            public static final String qq = "qq";
            public static final String wechat = "wechat";
        } public static final class LOGOUT {
            /**
             * LOGOUT is a sibling of LOGIN_TYPE nested in LOGIN, so it is reached as
             * KeyMaps.LOGIN.LOGOUT; logout equals TRACK.logout.
             */
            public static final String logout = "logout";
            public static final String kicked = "kicked";
        }
    }

    //------------------------user profile-------------------------------------------------------
    public static final class PROFILE {
        public static final String user_name = "user_name";//老师的英文名称
        public static final String user_realname = "user_realname";//老师真实的姓名
        public static final String user_nickname = "user_nickname";//老师的昵称
        public static final String user_avatar = "user_avatar";//老师头像地址
        public static final String students_count = "students_count";//老师接的学生数量
        public static final String is_star_teacher = "is_star_teacher";//是否是星级老师（true或false）
        public static final String is_certified_teacher = "is_certified_teacher";//是否是认证老师
        public static final String finished_course_count = "finished_course_count";//完成的课程数量
        public static final String last_login_time = "last_login_time";//最后登录的时间
        public static final String signup_time = "signup_time";//注册时间
        public static final String user_role = "user_role";//老师的身份
        public static final String school = "school";//学校名称
        public static final String grade = "grade";//年级
        public static final String english_levels = "english_levels";//英语等级
        public static final String publication = "publication";//教材版本
        public static final String publication_value = "publication_value";
    }

    //---------------------------track event-------------------------------------------------------
    public static final class TRACK {
        /**
         * Every event value is lowercase snake_case and equal to its field name, so name and value
         * never drift apart.
         */
        public static final String login = "login";//登录
        public static final String logout = "logout";//登出
        public static final String change_password = "change_password";//改变密码
        public static final String request_certification = "request_certification";//请求认证
        public static final String change_nickname = "change_nickname";//修改昵称
        public static final String change_avatar = "change_avatar";//修改头像
        public static final String save_preferences = "save_preferences";//保存偏好设置
        public static final String teaching_manual = "teaching_manual"; //进入教学步骤
        public static final String recommend_book = "recommend_book"; //推荐课本
        public static final String recommend_course = "recommend_course";//推荐课程
        public static final String abort_download = "abort_download";//下载被中断
        public static final String download_course = "download_course";//下载课程
        public static final String begin_course = "begin_course";//开始上课
        public static final String finish_course = "finish_course";//完成上课
        public static final String abort_course = "abort_course";//离开上课
    }

    /**
     * Same "signup" text as LogEvent.SIGNUP; LogType.TRACK_SIGNUP differs ("track_signup").
     */
    public static final class TRACK_SIGNUP {
        public static final String signup = "signup";
    }

    //-----------------------------------properties------------------------------------------------------
    public static final class PROPERTIES {
        /**
         * The leading '$' is part of the key text, so "$os" and "os" are different keys;
         * APP_CHANNEL, EVENT_COUNTER, SESSION_ID, USER_LOGIN_TYPE and DISPLAY_SIZE have no '$'.
         */
        public static final String APP_CHANNEL = "app_channel";
        public static final String EVENT_COUNTER = "event_counter";
        public static final String SESSION_ID = "session_id";
        public static final String USER_LOGIN_TYPE = "user_login_type";
        public static final String APP_RELEASE = "$app_release";
        public static final String APP_VERSION = "$app_version";
        public static final String CARRIER = "$carrier";
        public static final String DISPLAY_SIZE = "display_size";
        public static final String IP = "$ip";
        public static final String LIB = "$lib";
        public static final String LIB_VERSION = "$lib_version";
        public static final String MANUFACTURER = "$manufacturer";
        public static final String MODEL = "$model";
        public static final String NETWORK = "$network";
        public static final String OS = "$os";
        public static final String OS_VERSION = "$os_version";
        public static final String SCREEN_HEIGHT = "$screen_height";
        public static final String SCREEN_WIDTH = "$screen_width";
    }

    //-------------------------------------log key-------------------------------------------------------
    public static final class LogKey {
        /**
         * Lowercase snake_case keys; Countly holds camelCase forms of some of the same words
         * ("appKey", "userId", "deviceId").
         */
        public static final String APP_KEY = "app_key";
        public static final String TYPE = "type";
        public static final String KEY = "key";
        public static final String TIME = "time";
        public static final String USER_ID = "user_id";
        public static final String DEVICE_ID = "device_id";
        public static final String PROPERTIES = "properties";
        public static final String EVENT_ID = "event_id";

    }

    /**
     * Mostly snake_case values, but NEW_LOG is camelCase ("newLog").
     */
    public static final class LogType {
        public static final String TRACK_SIGNUP = "track_signup";
        public static final String TRACK = "track";
        public static final String SESSION_DURATION = "session_duration";
        public static final String END_SESSION = "end_session";
        public static final String BEGIN_SESSION = "begin_session";
        public static final String NEW_LOG = "newLog";
        public static final String PROFILE_DELETE = "profile_delete";
        public static final String PROFILE_SET = "profile_set";
        public static final String PROFILE_INCREMENT = "profile_increment";
        public static final String PROFILE_UNSET = "profile_unset";
        public static final String PROFILE_APPEND = "profile_append";

    }

    /**
     * SIGNUP is lowercase while the other three are camelCase.
     */
    public static final class LogEvent {
        public static final String SIGNUP = "signup";
        public static final String IS_SIGNUP = "isSignup";
        public static final String START_USE = "startUse";
        public static final String STOP_USE = "stopUse";
    }

    public static final class LearnEvent {
        public static final String PHRASE = "phrase";
        public static final String WORD = "word";
    }

    /**
     * POSITION equals CHANGE_ALIAS_KEY_POSITION and MSG equals REGISTER_KEY_MSG; both texts read
     * the same entry.
     */
    public static final class AlertDialog {
        public static final String TITLE = "title";
        public static final String ACTIVITY_NAME = "activity_name";
        public static final String EDIT_TEXT = "edit_text";
        public static final String IS_EDIT_TEXT_SHOW = "isEditTextShow";
        public static final String HAS_CANCEL_BUTTON = "hasCancelButton";
        public static final String HAS_CANCEL_TITLE = "hasCancelTitle";
        public static final String POSITION = "position";
        public static final String FORWARD_IMAGE = "forwardImage";
        public static final String MSG = "msg";
    }

    /**
     * BookShelf.Type and BookType.CUSTOM hold the same "CUSTOM".
     */
    public static final class BookShelf {
        public static final String Type = "CUSTOM";
    }

    /**
     * Lowercase snake_case names, each value equal to its field name.
     */
    public static final class MODEL {
        public static final String word_read_view = "word_read_view";
        public static final String learning_part_view = "learning_part_view";
        public static final String detail_words = "detail_words";
        public static final String contrast_view = "contrast_view";
        public static final String contrast_btn = "contrast_btn";
    }

    /**
     * COURSEID, GROUPID and chatRoomID are constant variables, so reading them is inlined and does
     * not initialize this class; reading COURSENAME does. COURSEID is treated as an opaque value
     * and is passed unchanged.
     */
    public static final class SIMULATION_ONLINE_TEACHER {
        public static final String COURSEID = "L3NoYXJlL3N2bi9GdW5jdGlvbiDlkYrliKsvMzA4LuWmguS9leihqOi-vuS_neaMgeiBlOezu--8ny54bHN4";
        /**
         * Not a compile-time constant: it runs CourseU.getCourseName on first initialization of
         * this nested class. If that call throws, the class fails with
         * ExceptionInInitializerError, and every later access raises NoClassDefFoundError.
         */
        public static final String COURSENAME = CourseU.getCourseName(COURSEID);
        public static final String GROUPID = "@TGS#2POQZ3AED";
        public static final long chatRoomID = 89415799L;
    }



    /**
     * Type and subtype codes are digit Strings, so they compare by text:
     * "015".equals(SUB_TYPE_LEAD_IN) is false even though 015 and 15 are numerically equal when
     * parsed.
     */
    public static final class COURSE {

        public static final String TYPE_STRING = "type_string";
        public static final String TYPE = "type";
        /**
         * TYPE_COURSE_CONTENT is "0" and TYPE_LISTEN is "9"; compared as Strings, "10" sorts
         * before "9" because comparison is by character, so ordering these codes needs parsing
         * first.
         */
        public static final String TYPE_COURSE_CONTENT = "0";
        public static final String SUB_TYPE = "subtype";
        /**
         * Subtype codes are all distinct: "200", "103", "100", "202", "15", "11", "4", "14",
         * "113", "104", "16", "105", "115"; a new code must avoid every one of them.
         */
        public static final String SUB_TYPE_COVER = "200"; //教材封面
        public static final String SUB_TYPE_PART = "103";//对话结构
        public static final String SUB_TYPE_COVER1 = "100";//课本封面
        public static final String SUB_TYPE_TIP_LEAD_IN = "202"; //导入环节
        public static final String SUB_TYPE_LEAD_IN = "15";//导入环节
        public static final String SUB_TYPE_VIDEO_DIALOG = "11";//视频对话
        public static final String SUB_TYPE_PICTURE_EXPRESSION = "4";//多国语言和情景图片
        public static final String SUB_TYPE_OPEN_QUESTION = "14";//开放问题
        public static final String SUB_TYPE_LISTEN_READ = "113";//听读课程
        public static final String SUB_TYPE_GRAMMARTEMPLATE = "104";//语法知识
        public static final String SUB_TYPE_VIDEO = "16";
        public static final String SUB_TYPE_ETYMA = "105";
        public static final String SUB_TYPE_NEW_GRAMMER = "115";//新的三维语法
        /**
         * Unlike the digit-string subtypes around it, this is a word key, "isshow_recommand".
         */
        public static final String SUB_TYPE_ISSHOWRECOMMAND = "isshow_recommand";//展示推荐课程
        /////////////////////////////////////////////老师上课数据格式化的固定数据关键字////////////////////////////////////////////////////
        public static final String EXAM_GROUP_COVER = "exam_group_cover"; //套题封面
        public static final String GRAMMER_TEMPLATE_INTRODUCTION_JSON = "grammerintroductionjson";//语法解析介绍
        public static final String GRAMMER_TEMPLATE__JSON = "grammerjson";//语法模板数据
        public static final String GRAMMER_TEMPLATE_INTRODUCTION = "introduction";//语法解析介绍
        /**
         * EXAM_TYPE is the key; the three TEST_TYPE_* values are its lowercase snake_case texts.
         */
        public static final String EXAM_TYPE = "examtype";
        public static final String TEST_TYPE_MULTIPLE_CHOICE = "multiple_choice";
        public static final String TEST_TYPE_READING = "reading_comprehension";
        public static final String TEST_TYPE_JUMBLED = "jumbled_sentence";

        /**
         * TEST_TIP is the digit string "10", while TEST_TIP_TYPE, TEST_TIP_TITLE and
         * TEST_TIP_COUNT are camelCase keys.
         */
        public static final String TEST_TIP = "10";//发布课程识别标示
        public static final String TEST_TIP_TYPE = "testTipType";//发布课程识别标示
        public static final String TEST_TIP_TITLE = "testTipTitle";//发布课程识别标示
        public static final String TEST_TIP_COUNT = "testTipCount";//发布课程识别标示

        public static final String TYPE_LISTEN = "9";//听力总类别

        /**
         * The listening-group texts, like the video-group text, are lowercase snake_case.
         */
        public static final String TYPE_STRING_LISTEN_GROUP_COVER = "listening_group_cover";//套题封面
        public static final String TYPE_STRING_LISTEN_GROUP_ITEM_AUDIO = "group_test_item_audio";
        public static final String TYPE_STRING_LISTEN_GROUP_ITEM_PICTURE = "group_test_item_picture";
        public static final String TYPE_STRING_GROUP_ITEM_VIDEO = "group_test_item_video";

        /**
         * TYPE_STRING_VIDEO_DIALOG extends TYPE_STRING_PICTURE_DIALOG with "_video", so
         * startsWith("content_scene") is true for both, while equals tells them apart.
         */
        public static final String TYPE_STRING_VIDEO_DIALOG = "content_scene_video";
        public static final String TYPE_STRING_PICTURE_DIALOG = "content_scene";
        public static final String LEARN_VIDEO_JSON = "learn_video_json";//学习视频
        public static final String NEED_SEND_TO_STU = "need_send_to_stu";
        public static final String sentence_replacement = "sentence_replacement";//重组句子
        public static final String actors = "actors";
        public static final String popup = "popup";
        public static final String questions = "questions";
        public static final String scenes = "scenes";
        /**
         * The field is sentence but the value is plural, "sentences".
         */
        public static final String sentence = "sentences";
    }

    /**
     * As String.split arguments, space, underline, wrap and colon match literally, but star ("*")
     * is a regex metacharacter, so String.split("*") throws PatternSyntaxException; sentence_over
     * and paragraph_over are non-ASCII characters.
     */
    public static final class SYSMBOL {
        public static final String space = " ";//空格
        public static final String underline = "_";//下划线
        public static final String wrap = "\n";//换行
        public static final String sentence_over = "→";//逻辑短句间的计算符号
        public static final String paragraph_over = "√";//逻辑段落结束的标识
        public static final String star = "*";
        public static final String doubleline = "//";
        public static final String nothing = "";//空值
        public static final String colon = ":";


    }

    public static final class REGEX {
        /**
         * The class lists the same quote twice, so it matches one '"' character; replaceAll with
         * it on "\"hi\"" gives "hi".
         */
        public static final String DoubleQuotationMarks = "[\"\"]";
        /**
         * One ASCII uppercase letter; accented or other non-ASCII capitals do not match.
         */
        public static final String FAQ_KEY_A_Z = "[A-Z]";
        /**
         * One '{' or '}'; replaceAll(braces, "") on "{a}" gives "a".
         */
        public static final String braces = "[{}]";
        /**
         * Exactly one whitespace character per match, in a capture group; "a  b" holds two
         * matches, not one.
         */
        public static final String empty = "(\\s)";
        /**
         * Matches an inline footnote "[^label]" and captures the label, lazily up to the first
         * ']'; the lookahead rejects a '[' at the very start of the input, so in "see[^1] here" it
         * captures "1" but skips a "[^1]" starting the text.
         */
        public static final String foot_node_inline_regex = "(?!^\\[)\\[\\^(.+?)\\]";
        /**
         * Matches a footnote definition line: "[^1]: note text" gives group 1 "1" and group 2
         * "note text"; ':*' allows zero or more colons and '\s*' eats the spaces before the body.
         */
        public static final String foot_node_ref_regex = "^\\[\\^(.+?)\\]:*\\s*(.*)$";
        /**
         * True when the first non-blank character is '[' or '{', as in "  {\"a\":1}"; '.' stops at
         * line terminators, so under String.matches text with a line break after that bracket
         * fails.
         */
        public static final String is_correct_formart = "^\\s*[\\[\\{].*$";
        /**
         * \z anchors at the very end of the input, so "Hi." and "Hi?\"" match with find, but "Hi.
         * " does not, since the trailing space comes after the punctuation.
         */
        public static final String punctuation_regex = "(?s)(\\.|!|\\?|\\.\"|\\?\"|!\")\\z";
        /**
         * One '*', '^' or '>'; '^' is literal here because it is not first in the class. The next
         * pattern adds '_' to the same set.
         */
        public static final String spcial_symbol_exceplt_underline_regex = "[*^>]";
        public static final String spcial_symbol_regex = "[*^>_]";
        /**
         * Matches the two-character "//", the same text as SYSMBOL.doubleline, captured as a
         * group.
         */
        public static final String spcial_symbol_wrap_sentence = "(//)";
    }

    /**
     * Values mix Chinese display labels (actul_test, dictation_test, lecture_lesson,
     * oral_practice, practice, spelling_exercises, wordmeaning_ractice, words_phrases) with ASCII
     * keys and one file name, statistics_json.
     */
    public static final class LEARNING_SITUATION {
        public static final String actul_test = "考题实战";
        public static final String config = "config";
        public static final String dictation_test = "听力测验";
        public static final String lecture_lesson = "本课讲授词句";
        public static final String lecturelesson_content = "lecturelesson_content";
        public static final String oral_practice = "口语练习";
        public static final String practice = "练习";
        public static final String situation_preference = "situation_preference";
        public static final String spelling_exercises = "拼写练习";
        public static final String statistics_json = "statistics.json";
        public static final String student_recording = "student_recording";
        public static final String student_report = "student_report";
        public static final String wordmeaning_ractice = "词义练习";
        public static final String words_phrases = "词句练习";
    }

    /**
     * ACTIVITY_JSON and ADVERTISEMENT_IMAGE are file names with extensions; the other fields are
     * keys, and SHOW_TIME's value is plural ("show_times").
     */
    public static final class AD {
        public static final String ACTIVITY_ID = "activity_id";
        public static final String ACTIVITY_JSON = "activity.json";
        public static final String AD = "ad";
        public static final String ADVERTISEMENT_IMAGE = "teacher_image_Android.png";
        public static final String INFO_KEY = "com.alvodex.teacher";
        public static final String SHOW_TIME = "show_times";
        public static final String URL = "url";
    }

    /**
     * Fields use EXT before it is declared; the qualified JSONNAME.EXT avoids Java's
     * illegal-forward-reference error, and because EXT is a constant each sum folds at compile
     * time, so BOOKSHELF_CELL is "bookself.bf" and never "booksellnull".
     */
    public static final class JSONNAME {
        public static final String BOOKSHELF_CELL = "bookself" + JSONNAME.EXT;
        public static final String CHANGE_SERVER_FILE_CONF = "server" + JSONNAME.EXT;
        public static final String STUDENTINFO = "student" + JSONNAME.EXT;
        /**
         * STUDENT_REPORT, STUDENT_SITUATION, RECOMMENT, BOOKSHELF, CATALOGLIST, COURSES,
         * CLASSTYPE, NOGROUP and BOOKTYPE get no ".bf", unlike the names around them.
         */
        public static final String STUDENT_REPORT = "student_report";
        public static final String STUDENT_SITUATION = "student_situation";//老师学习情况
        public static final String MODELRECORD = "modelrecord" + JSONNAME.EXT;
        public static final String PREFERENCE = "preference" + JSONNAME.EXT;
        public static final String LOGININFO = "login" + JSONNAME.EXT;
        public static final String RECOMMAND_CELL = "recommand" + JSONNAME.EXT;
        public static final String RECOMMENT = "recommend";
        public static final String INDEX = "index" + JSONNAME.EXT;
        public static final String INDEXRECOMMAND = "index_recommand" + JSONNAME.EXT;
        public static final String BOOKSHELF = "bookshelf";
        /**
         * LESSONS and JSON_LESSON both equal LESSON ("lesson.bf"), and JSON_EXERCISES equals
         * EXERCISE ("exercises.bf").
         */
        public static final String LESSON = "lesson" + JSONNAME.EXT;
        public static final String LESSONS = "lesson" + JSONNAME.EXT;
        public static final String TEACHERGUIDE = "teacherguide" + JSONNAME.EXT;
        public static final String COURSEDETAIL = "coursedetail" + JSONNAME.EXT;
        public static final String CATALOGLIST = "cataloglist";
        public static final String COURSES = "courses";
        public static final String CLASSTYPE = "classes";
        public static final String GRADE = "grade" + JSONNAME.EXT;
        public static final String NOGROUP = "nogroup";
        /**
         * Changing EXT changes every ".bf" name above it in one step, but only in classes
         * recompiled afterwards, since those names are inlined.
         */
        public static final String EXT = ".bf";
        public static final String EXERCISE = "exercises" + JSONNAME.EXT;
        public static final String JSON_EXERCISES = "exercises" + JSONNAME.EXT;
        public static final String JSON_LESSON = "lesson" + JSONNAME.EXT;
        public static final String JSON_LISTENING = "listening" + JSONNAME.EXT;
        public static final String BOOKTYPE = "book_type";
    }

    /**
     * version and status share the "staticres" prefix with staticres itself, giving
     * "staticresVersion" and "staticresStatus".
     */
    public static final class STATICRES {
        public static final String staticres = "staticres";
        public static final String version = "staticresVersion";
        public static final String status = "staticresStatus";

        /**
         * Preference is an inner, non-static class; it may declare static fields only because each
         * is a constant variable, and under older language levels a non-constant static field here
         * would not compile.
         */
        public class Preference {
            public static final String preference = "/preference/";
            public static final String stuff = ".json";
            /**
             * Built from staticres and preference: "staticres" + "/preference/" + "book_edition" +
             * ".json" gives "staticres/preference/book_edition.json"; the other three differ only
             * in their middle name. The stuff value ".json" is not used in these sums.
             */
            public static final String book_json = staticres + preference + "book_edition" +
                                                   ".json";
            public static final String grade_json = staticres + preference + "fit_grade_teacher" +
                                                    ".json";
            public static final String level_json = staticres + preference + "level_teacher" +
                                                    ".json";
            public static final String relation_json = staticres + preference + "relation_book_v2" +
                                                       ".json";
        }
    }

    public static final class BookType {
        public static final String CUSTOM = "CUSTOM";
    }

    /**
     * Every id is a distinct power of two, 1 through 524288 (2^0 to 2^19, all used), so a set of
     * channels fits in one long as a bit mask, such as xiaomi | huawei = 20; a new channel needs
     * an unused power, for example 1048576.
     */
    public static final class ChannelId {
        public static final long tencent = 1; //腾讯
        public static final long _360 = 2; //360
        public static final long xiaomi = 4; //小米
        public static final long baidu = 8; //百度
        public static final long huawei = 16; //华为
        public static final long _91 = 32; //91助手
        public static final long wandoujia = 64; //豌豆荚
        public static final long yingyonghui = 256; //应用汇
        public static final long anzhuo = 512; //安卓商店
        public static final long youdao = 128; //有道
        public static final long alvodex = 1024; //官网
        public static final long heziyu = 2048; //盒子鱼
        public static final long jifen = 16384; //积分商城
        public static final long xiaoxuntong = 32768; //校讯通
        public static final long oppo = 65536; //oppo
        public static final long samsung = 131072; //samsung
        public static final long google = 262144; //Google
        public static final long guangdiantong = 524288; //广点通
        public static final long yangcongshuxue = 8192; //洋葱数学
        public static final long meizu = 4096; //魅族
    }

    public static final class Download {
        /**
         * The only value in Download, "multi_courses".
         */
        public static final String MULTI_COURSES = "multi_courses";
    }

    public static final class Countly {

        /**
         * camelCase keys, unlike the snake_case LogKey ones; WORD and PHRASE equal LearnEvent's
         * values, and the three IDENTIFIER_* texts all begin with "identifier".
         */
        public static final String APP_KEY = "appKey";
        public static final String TIME = "time";
        public static final String USER_ID = "userId";
        public static final String DEVICE_ID = "deviceId";

        public static final String KEY = "key";
        public static final String COUNT = "count";
        public static final String SUM = "sum";
        public static final String SEGMENTATION = "segmentation";
        public static final String IDENTIFIER = "identifier";
        public static final String EVENTS = "events";
        public static final String DATA = "data";
        public static final String RECORD_ID = "recordId";
        public static final String IDENTIFIER_LOG = "identifierLog";
        public static final String IDENTIFIER_NEW_LOG = "identifierNewLog";
        public static final String IDENTIFIER_EVENT = "identifierEvent";
        public static final String TIMESTAMP = "timestamp";
        public static final String TEMPLATE = "template";
        public static final String WORD = "word";
        public static final String PHRASE = "phrase";

    }

}
