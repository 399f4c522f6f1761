/*
 * Central constants table for the app: every member is a static final field, many grouped into
 * nested classes by topic, with no methods and no shared mutable state. Codes, time spans, limits,
 * port numbers, URL fragments and command or control-id strings live here so that all callers read
 * one value. Primitives and Strings set from literals are compile-time constants, so Java copies
 * their values into each class that uses them, and editing one needs those classes rebuilt. The
 * fields in REMOTE call TimeUnit and are set when the class initializes instead.
 */
package com.alvodex.teacher.utils.config;

import java.util.concurrent.TimeUnit;

/**
 * Only holds values; nothing here validates input or keeps values unique, so any pairing or range
 * rule below must be kept by hand when a value changes.
 */
public class ValueMaps {

    /**
     * 每周上课的天数最小值和最大值
     */

    public static final int extra_days_a_week_min = 2;
    /**
     * Upper end of the range whose lower end is extra_days_a_week_min (2), so any edit should keep
     * max at or above min, for example 2 to 6 here.
     */
    public static final int extra_days_a_week_max = 6;
    /**
     * 每周最多更改 2 次。
     */

    public static final int limit_to_change = 2;
    /**
     * 递推一年的日程表  12 个
     */
    public static final int month_num_of_year = 12;

    /**
     * Bare count with the value 2 and no doc comment, so its meaning comes only from where it is
     * read.
     */
    public static final int calendar_scheudle_num = 2;

    /**
     * 加入好友请求信息的最大长度限制
     */
    public static final int ADDFRIEND_MESSAGE_MAX_LENGTH_LIMIT = 32;
    /**
     *  试教
     */
    public static final int TEACHER_TYPE_OF_REHEARSAL = 3;

    /**
     * 最大星星数量
     */
    public static final int NUMSTARS = 3;

    /**
     * 下拉刷新视图
     */
    public static final int REFRESHVIEW = 1;

    /**
     * ImageView  RightBottom 宽度
     */
    public static final int IMAGEVIEW_RIGHTBOTTOM_WIDTH = 57;

    /**
     * 口语通拍照
     */
    public static final int IMAGE_REQUEST_CODE = 0;

    /**
     * 口语通相册
     */
    public static final int CAMERA_REQUEST_CODE = 1;

    /**
     * 口语通相册
     */
    public static final int RESULT_REQUEST_CODE = 2;

    /**
     * 口语通 安装apk
     */
    public static final int INSTALL_REQUEST_CODE = 5;

    /**
     * 滚动时间
     */
    public static final int SCROLLDURATION = 500;

    /**
     * 双击时间
     */
    public static final int DOUBLE_CLICK_TIME = 600;

    /**
     * Holds 300, the same number as BREAK_TIME_300_MILLISECOND, but it is a separate constant, so
     * changing one leaves the other as it was.
     */
    public static final int FORWARDTIME = 300;
    /**
     * 最小的重新连接的网络时间
     */
    public static final int REDMINETIME= 3*1000;

    /**
     * 基类Activity中BaseActivity中的2秒时间
     *<li>双击事件
     * */
    public static final int BASE_ACTIVITY_DOUBLE_CLICK_TIME = 2000;

    /**网络不可用错误码*/
    public static final int NETWORKNOTAVAILABLE = 4000000;

    /**网络HTTP请求返回参数解析错误*/
    public static final int HTTPPARSE_ERROR = 3000000;

    /**网络HTTP请求网络连接错误*/
    public static final int HTTPNETWORK_ERROR = 2000000;

    /**登录事务终止2000ms*/
    public static final int LOGIN_TRANSATION_INTERRUPT_2000 = 2000;
    /**请求超时*/
    public static final String TIME_OUT = "TIMEOUT";

    /**
     * wait 时间的默认值
     */
    public static final long BREAK_TIME_MILLISECOND = 500;

    /**
     * wait 时间的默认值
     */
    public static final int BREAK_TIME_500_MILLISECOND = 500;

    /**
     * wait 时间的默认值
     */
    public static final int BREAK_TIME_300_MILLISECOND = 300;

    /**
     * wait 时间的默认值
     */
    public static final int BREAK_TIME_800_MILLISECOND = 800;

    /**
     * wait 时间的默认值
     */
    public static final int BREAK_TIME_1_SECOND = 1;
    /**
     * wait 时间的默认值
     */
    public static final int BREAK_TIME_2_SECOND = 2;

    /**
     * wait 时间的默认值
     */
    public static final int BREAK_TIME_1500_MILLISECOND = 1500;

    /**
     * 口语老师上课转换因子
     */
    public static final int TIME_CONVERT_BASE = 1000;
    /**
     * 暂停多少时间后发提醒
     **/
    public static final int NO_SITUATION = 2;
    /**
     * 回显示有多少学生
     */
    public static final int NO_STUDENTS = 3;
    /**
     * 图片类型
     */
    public static final int MEDIATYPE_INNERDATA = 1;
    /**
     * 录音类型
     */
    public static final int MEDIATYPE_RECORD = 3;
    /**
     * 声音类型
     */
    public static final int MEDIATYPE_SOUND = 2;
    /**
     * 动画类型
     */
    public static final int MEDIATYPE_RESOURCE = 0;

    /**
     * 评价
     */
    public static final int PREFERENCE_PAGER_FIRSTPAGER = 0;
    /**
     * 书目
     */
    public static final int PREFERENCE_PAGER_BOOKPAGER = 1;
    /**
     * 难度
     */
    public static final int PREFERENCE_PAGER_DIFFICULTPAGER = 2;

    /**
     * 年级
     */
    public static final int PREFERENCE_PAGER_GRADEPAGER = 0;

    /**
     * 时间
     */
    public static final int PREFERENCE_SETTING_DEFAULT_WAIT_TIME = 1000;

    /**
     * 未上课
     */
    public static final int PREFERENCE_SETTING_NO = 0;

    /**
     * 上课
     */
    public static final int PREFERENCE_SETTING_OK = 1;

    /**
     * 下一首
     */
    public static final int PREFERENCE_SETTING_NEXT = 1;


    /**
     * TIM 好友重复处理
     */
    public static final int TIM_ERROR_CODE_10007 = 10007;

    /**
     * TIM 上传头像失败
     */
    public static final int TIM_ERROR_CODE_10010 = 10010;

    /**
     * 下载所有课程和课程资源
     */
    public static final int DOWNLOAD_ALL = 8013;

    /**
     * 下载当前选择课程和课程资源
     */
    public static final int DOWNLOAD_DETAIL = 8014;

    /**
     * 下载通知
     */
    public static final int DOWNLOAD_OK = 8012;

    /**
     * 下载间隔，两天（毫秒）
     */
    public static final long DOWNLOAD_INTERVAL = 172800000L;

    /**
     * 口语通推送状态
     */
    public static final int USERGEMPUSH_STATUS = 0;

    /**
     *课程历史错误
     * */
    public static final int COURSE_HISTORY_ERROR = 8020;

    /**
     * 口语通资源没有版本更新
     * */
    public static final int ASSETSUPDATENONE = 1;

    /**
     * 口语通资源新版本更新
     * */
    public static final int ASSETSUPDATENEW = 2;
    /**
     * 口语通资源新版本包更新
     * */
    public static final int ASSETSUPDATE = 3;

    /**
     * Holds 2, the same as ASSETSUPDATENEW, so one switch cannot use both as case labels: Java
     * rejects duplicate case constants.
     */
    public static final int ASSETSVERSION_UPDATING_DOWNJSON = 2;

    /**
     * 反馈相关
     */
    public static final int TYPE_CONTACT = 111;
    /**
     * Follows TYPE_CONTACT (111) in the feedback group, and the two must stay distinct so a caller
     * can tell the two feedback types apart.
     */
    public static final int TYPE_FAQ = 112;

    /**
     * 推送后台务必与此对应否则认为是未知设备
     */
    public static final String Android = "android";
    /**
     * 未知设备
     */
    public static final String UNKNOWN = "UNKNOWN";




    /**HTTP连接成功*/
    public static final int TYPE_CODE_200 = 200;
    /**HTTP连接没有修改*/
    public static final int TYPE_CODE_304 = 304;
    /**HTTP连接服务器错误*/
    public static final int TYPE_CODE_400 = 400;
    /**HTTP连接Token失效*/
    public static final int TYPE_CODE_401 = 401;
    /**HTTP连接服务器禁止请求*/
    public static final int TYPE_CODE_403 = 403;
    /**HTTP连接服务器请求资源未定位*/
    public static final int TYPE_CODE_404 = 404;
    /**HTTP未知错误*/
    public static final int TYPE_CODE_500 = 500;
    /**HTTP未知错误*/
    public static final int TYPE_CODE_501 = 501;

    /**
     * Like the other TYPE_CODE values, the number is the HTTP status code itself, so it can be
     * compared directly with a response code.
     */
    public static final int TYPE_CODE_502 = 502;
    /**
     * 503 completes the run of server-side statuses 500 to 503 in this group.
     */
    public static final int TYPE_CODE_503 = 503;

    /**
     * Base of the server error band, 1,000,000, kept apart from the network codes at 2,000,000 to
     * 4,000,000 above, so both kinds of code can travel in one int without clashing.
     */
    public static final int SERVER_UNKNOW_ERROR = 1000000;
    /**
     * Each SERVER_*_ERROR is the base plus the HTTP status: 1,000,000 + 400 = 1,000,400. The same
     * rule gives 1,000,401 for 401 and 1,000,501 for 501, and a new status code should be added
     * the same way.
     */
    public static final int SERVER_400_ERROR =  1000400;
    public static final int SERVER_401_ERROR =  1000401;
    public static final int SERVER_403_ERROR =  1000403;
    public static final int SERVER_404_ERROR =  1000404;
    public static final int SERVER_500_ERROR =  1000500;
    public static final int SERVER_501_ERROR =  1000501;

    /**
     * 默认上课行为
     */
    public static final int CATALOGID_DEFAULT = 0;
    /**
     * Port numbers used as the second argument to SERVER_URL, which needs an int there for its
     * %2$d field.
     */
    public static final int PORT_8080 = 8080;
    public static final int PORT_8099 = 8099;
    public static final int PORT_8004 = 8004;
    public static final int PORT_9090 = 9090;
    public static final int PORT_8097 = 8097;
    public static final String URL_8080 = "fishcard/";
    public static final String URL_8097 = "";
    public static final String URL_8099 = "teacher/";
    /**
     * The trailing slash matters for the same reason: a path appended after it starts a new
     * segment instead of running into "teaching-service".
     */
    public static final String URL_9090 = "teaching-service/";
    /**
     * Format string for String.format: %1$s takes the first argument as the host and %2$d the
     * second as an integer port. Passing a non-integer port throws
     * IllegalFormatConversionException, and leaving out an argument throws
     * MissingFormatArgumentException.
     */
    public static final String SERVER_URL        = "http://%1$s:%2$d/";
    /**
     * 服务器版本 连接异常
     * <li>不属于任何一种服务器版本</>
     */
    public static final int ERROR_VERSION_CODE = -1;

    /**
     * 线上授课生产服务器
     */
    public static final String SERVER_NAME_CREATE = "在线授课生产服务器";
    /**
     * 线上授课开发服务器
     */
    public static final String SERVER_NAME_DEV = "在线授课开发服务器";
    /**
     * 线上授课测试服务器
     */
    public static final String SERVER_NAME_TEST = "在线授课测试服务器";
     /**
     * 线上授课演示服务器
     */
    public static final String SERVER_NAME_SHOW = "在线授课演示服务器";

    /**
     * 文件上传的type
     */
    public static final String ATTACHMENT_TYPE_SMALL_FILE = "smallFile";

    /**
     * 输入内容的长度限制
     */
    public static final class LENGTH{

        /**昵称长度*/
        public static final int MAX_NIKENAME = 20;

        /**密码最小长度*/
        public static final int MIN_PASSWORD = 6;

        /**密码最大长度*/
        public static final int MAX_PASSWORD = 32;

        /** 邮箱最大长度*/
        public static final int MAX_EMAIL = 255;

        /** 大学名称 最大长度*/
        public static final int MAX_SCHOOLNAME = 200;
    }

    /**
     *  网络请求时间 TIME_OUT
     * <li>请求的网络时间</li>
     *
     */
    public static final int FEED_BACK_INTERRUPTED_TIME = 100000;

    /**
     * Holds the single login-type string "teacher", and comparison by equals is case-sensitive.
     */
    public static final class UserLoginType{
        /** 老师*/
        public static final String TEACHER = "teacher";
    }
    /***
     * 推送的网络状态
     */
    public static final class NetWork{
        /***
         * 手机无网络时，NETWORD_TYPE网络类型是NULL
         */
        public static final String NULL = "NULL";
        /***
         * 手机无网络时，NETWORD_TYPE网络类型是UNKNOWN
         */
        public static final String UNKNOWN = "UNKNOWN";
    }

    /**
     * Three minutes in milliseconds: 3 × 60 × 1000 = 180,000.
     */
    public static final int TIME_THREE_MIN = 180000;

    /**
     * 平台广播中的Switch Value
     */
    public static final class Switch {

        /**
         * Lower-case "on"; equals is case-sensitive, so "ON" would not match unless the caller
         * uses equalsIgnoreCase.
         */
        public static final String ON = "on";
        /**
         * Lower-case counterpart of ON, under the same case rule.
         */
        public static final String OFF = "off";
    }

    /**
     * Class-state codes. The four truancy and early-leave codes fill 50 to 53, while get_teacher
     * (30) and finish (40) lie outside that span, so a test of 50 to 53 selects exactly those
     * four.
     */
    public static  class CLASS_STATE{

        /**
         * Lowest code in the group, at 30, below finish at 40.
         */
        public static final int get_teacher = 30;
        /**未在固定时间内进入上课页面，老师曠课**/
        public static final int teacher_truancy = 50;
        /**未按规定时间下课，老师早退*/
        public static final int teacher_leave_early = 52;
        /**
         * Sits between get_teacher (30) and the truancy and early-leave band (50 to 53), so a new
         * code must avoid all six values.
         */
        public static final int finish = 40;
        /**未按规定时间上课，学生曠课**/
        public static final int student_truancy = 51;
        /**
         * The student counterpart of teacher_leave_early (52), closing the 50 to 53 band.
         */
        public static final int student_leave_early = 53;
    }

    /**
     * Download settings, kept apart from the top-level DOWNLOAD_* codes.
     */
    public static final class Download {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, which is half of the
         * top-level DOWNLOAD_INTERVAL (172,800,000).
         */
        public static final long INTERVAL_ONE_DAY = 86400000L;
        /**
         * Plain key string; every writer and reader has to use this exact text for the two to
         * meet.
         */
        public static final String MULTI_COURSES = "multi_courses";
    }

    /**
     *在线授课遥控指令相关
     */
    public static final class RemoteControlId{

        /**坐标系相关的宽度 高度，点的坐标**/
        public static final String ACTIVITY_BACKGROUND_VIEW = "ActivityBackgroundView";
        /**
         * Control ids are case-sensitive strings. Renaming a constant is harmless, but editing its
         * string changes which id matches.
         */
        public static final String PROGRESS_RATE_LABEL = "ProgressRateLabel";
        public static final String ACTIVITY_OPTION_CONTROL="ActivityOptionControl";
        public static final String ACTOR_IMAGE_VIEW_ID = "ActorImageViewId";

        /**story**/

        public static final String WORD_EXPLANATION_TEXT_SWITCH_BUTTON = "WordExplanationTextSwitchButton";
        /**
         * Id strings in this group end in Text, Image or Button, and each string must stay unique
         * within RemoteControlId so that a lookup finds one control.
         */
        public static final String WORD_EXPLANATION_TEXT = "WordExplanationText";
        public static final String WORD_EXPLANATION_IMAGE  = "WordExplanationImage";
        public static final String MAKE_SENTENCE_LONGER_BUTTON  = "MakeSentenceLongerButton";
        public static final String SHOW_NEXT_SENTENCE_BUTTON  = "ShowNextSentenceButton";
        public static final String MAKE_SENTENCE_SHORTER_BUTTON  = "MakeSentenceShorterButton";
        public static final String CHANGE_PICTURE_ZOOM  = "ChangePictureZoom";


        /**视频课**/
        public static final String REFERENCE_DISPLAY_TEXT_VIEW  = "ReferenceDisplayTextView";
        public static final String REFERENCE_DISPLAY_BUTTON  = "ReferenceDisplayButton";
        public static final String AUDIO_TEXT_VIEW  = "AudioTextView";
        public static final String BACKTO_MAIN_WORD_EXPLANATION_BUTTON  = "BacktoMainWordExplanationButton";
        public static final String WORD_COMPARE_BUTTON  = "WordCompareButton";
        public static final String WORD_COMPARE_SEGMENTED_CONTROL  = "WordCompareSegmentedControl";
        /**
         * Constant name runs the words together, but the value is camel-cased
         * "StepByStepShowText", and only the value is compared.
         */
        public static final String STEPBYSTEPSHOWTEXT  = "StepByStepShowText";
        public static final String MAIN_WORD_EXPLANATION_IMAGE  = "MainWordExplanationImage";
        public static final String PLAY_OR_PAUSE_BUTTON  = "PlayOrPauseButton";
        public static final String MAIN_WORD_EXPLANATION_TEXT  = "MainWordExplanationText";
        public static final String AUDIO_BIG_IMAGE= "AudioBigImage";
        public static final String AUDIO_SMALL_IMAGE  = "AudioSmallImage";
        public static final String AUDIO_CHOICE_QUESTION_VIEW  = "AudioChoiceQuestionView";
        public static final String AUDIO_CHOICE_QUESTION_OPTIONS_BUTTON  = "AudioChoiceQuestionOptionsButton";

        /**课文内容**/
        public static final String REMARKS_BUTTON  = "RemarksButton";
        public static final String FULL_TEXT_ANNOTATION_BUTTON  = "FullTextAnnotationButton";
        public static final String FULL_TEXT_CONTENT  = "FullTextContent";

        public static final String ANNOTATION_BACKGROUND  = "AnnotationBackground";
        public static final String ANNOTATION_DIALOGUE_BOX   = "AnnotationDialogueBox";

        public static final String LOGIC_TREE_BUTTON   = "LogicTreeButton";
        /**
         * Value "LogicTreeDislayContent" differs from LOGIC_TREE_DISPLAY_CONTENT's
         * "LogicTreeDisplayContent" by one letter. Exact comparison treats them as two separate
         * ids.
         */
        public static final String LOGIC_TREE_DISLAY_CONTENT   = "LogicTreeDislayContent";
        public static final String LOGIC_TREE_DISLAY_NEXT_PART  = "LogicTreeDislayNextPart";
        /**
         * Separate from LOGIC_TREE_DISLAY_CONTENT above, and the two strings do not match each
         * other.
         */
        public static final String LOGIC_TREE_DISPLAY_CONTENT   = "LogicTreeDisplayContent";

        public static final String SHOW_FULL_TEXT_BUTTON   = "ShowFullTextButton";
        public static final String PAGE_REMARK_SCROLL_VIEW   = "PageRemarkScrollView";
        public static final String SHOW_PAGE_REMARK_BUTTON   = "ShowPageRemarkButton";
        public static final String ARTICLE_CONTENT_SCROLLVIEW   = "ArticleContentScrollView";

        public static final String PAGE_REMARK_DIALOGUE_BOX   = "PageRemarkDialogueBox";
        public static final String PAGE_REMARK_CONTENT   = "PageRemarkContent";
        public static final String SHOW_ANNOTATION_BUTTON   = "ShowAnnotationButton";
        public static final String SHOW_ROLE_PLAY_BUTTON_A   = "ShowRolePlayButtonA";
        public static final String SHOW_ROLE_PLAY_BUTTON_B = "ShowRolePlayButtonB";
        public static final String SHOW_ACTIVITY_BUTTON = "ShowActivityButton";
        public static final String SHOW_QUESTION_BUTTON = "ShowQuestionButton";



        public static final String SELECT_IMAGE_BY_LISTENING_ARTICLE_VIEW = "SelectImageByListeningArticleView";
        /**
         * Scroll-view ids here and in CLOZE_TEST_SCROLL_VIEW all end in ScrollView except
         * ARTICLE_CONTENT_SCROLLVIEW, whose value ends in "ScrollView" too. Only the string values
         * count.
         */
        public static final String READING_COMPREHENSION_SCROLLVIEW = "ReadingComprehensionScrollView";

        public static final String QUESTION_CONTENT = "QuestionContent";
        public static final String QUESTION_BK_MASK = "QuestionBkMask";


        public static final String QUESTION_DIALOGUE_BOX = "QuestionDialogueBox";
        public static final String QUESTION_SCROLL_VIEW = "QuestionScrollView";

        public static final String SHOW_ANSWER_SENTENCE_BUTTON = "ShowAnswerSentenceButton";
        public static final String CLOZE_TEST_SCROLL_VIEW = "ClozeTestScrollView";

        public static final String CAPTION_BUTTON = "CaptionButton";
        public static final String WHOLE_VIEW = "WholeView";
        public static final String DISMISS_POPVIEW = "DismissPopView";
        /**
         * Value starts with a lower-case h, unlike its neighbours, and matching is case-sensitive,
         * so "HideDialogNotesView" would not match it.
         */
        public static final String HIDE_DIALOG_NOTES_VIEW = "hideDialogNotesView";

        public static final String EXPRESS_HIDE_QUESTION_BLACK_VIEW = "ExpressHideQuestionBlackView";
        public static final String  EXPRESS_DISPLAY_IMAGE= "ExpressDisplayImage";
        public static final String EXPRESS_SHOW_QUESTION_BUTTON = "ExpressShowQuestionButton";
        public static final String EXPRESS_SHOW_TEXT_VIEW_BUTTON = "ExpressShowTextViewButton";


        public static final String SUMMARY_BUTTON = "SummaryButton";
        public static final String PASSAGE_BUTTON = "PassageButton";
        public static final String INTRODUCE_BUTTON = "IntroduceButton";
        public static final String SLIDER_BUTTON = "SliderButton";

        public static final String VIDEO_DIALOG_BUTTON = "VideoDialogButton";
        /**
         * Value is "VideoDialogTipsButton", which is distinct from VIEDEO_DIALOG_TIPS_BUTTON's
         * "ViedeoDialogTipsButton", so the two are separate ids.
         */
        public static final String VIDEO_DIALOG_TIPS_BUTTOM = "VideoDialogTipsButton";
        public static final String VIDEO_DIALOG_TIPS_VIEW = "VideoDialogTipsView";
        public static final String VIEDEO_DIALOG_TIPS_BUTTON = "ViedeoDialogTipsButton";
        public static final String VIEDEO_DIALOG_TEXT_VIEW = "ViedeoDialogTextView" ;

        /**
         * Last id in the group; a new id should keep to the same exact-string form.
         */
        public static final String VIDEO_PLAYER = "VideoPlayer";

    }
    /**
     * Sub-type strings, separate from RemoteType, so the same text could appear in both groups
     * without a clash.
     */
    public static final class RemoteSubType {

        public static final String ACTIVITY = "activity";
        public static final String REPORT = "report";
        public static final String SELECT_CANDIDATE = "selectCandidate";
        public static final String DRAWING_BOARD = "drawingBoard";
        public static final String KEYWORD = "keyword";
        public static final String PLAYER = "player";
        public static final String BASIC = "basic";
        public static final String SELECT_ANSWER = "selectAnswer";
    }

    /**
     * Top-level kinds of remote message; each value is a distinct case-sensitive string.
     */
    public static final class RemoteType {
        public static final String FLOW = "flow";
        public static final String ANSWER = "answer";
        public static final String HEARTBEAT = "heartbeat";
        public static final String TEMPLATE_ACTION = "templateAction";
    }

    /**
     * 消息格式
     */
    public static final class RemoteAttachmentType {
        /**
         * Only attachment type defined here.
         */
        public static final String IMAGE = "image";
    }
    /**
     * yy指令command
     *
     */
    public static final class RemoteCommand {
        /**
         * 线上授课终端打开摄像头
         */
        public static final String TURN_ON_CAMERA = "turnOnCamera";
        /**
         * 线上授课终端关闭摄像头
         */
        public static final String TURN_OFF_CAMERA = "turnOffCamera";
        /**
         * 老师进入直播间
         */
        public static final String DID_TURN_ON_CAMERA = "didTurnOnCamera";
        /**
         * 老师退出直播间
         */
        public static final String DID_TURN_OFF_CAMERA = "didTurnOffCamera";
        /**
         * 已开始上课，确认剩余的时间
         */
        public static final String RESET_CHAT = "resetChat";
        /**
         * 获取线上授课老师机,当前教材信息
         */
        public static final String BEGIN_DOWNLOAD_COURSE_RESOURCES = "beginDownloadCourseResources";
        /**
         * 上课老师把答题器的答题结果用临时消息发过来
         */
        public static final String SELECT_OPTIONS = "selectOptions";
        /**
         * 显示打开开始上课提示框
         */
        public static final String NOTIFY_BEGIN_LESSON = "notifyBeginLesson";
        /**
         * 显示打开取消上课提示框
         */
        public static final String NOTIFY_CANCEL_LESSON = "notifyCancelLesson";
        /**
         * 老师端图片高清截图后，提示数据库的字段和信息
         */
        public static final String REPORT_METADATA ="reportMetadata";
        /**
         * 请求课程页面
         */
        public static final String REQUEST_COURSE_PAGE ="requestCoursePage";
        /**
         * 老师发送跳转界面命令
         */
        public static final String GOTO_SCROLL_PAGE ="gotoScrollPage";
        /**
         * 分词命令
         */
        public static final String SPLIT_WORD ="splitWord";
        /**
         * 老师选择句子
         */
        public static final String SELECT_SENTENCE ="selectSentence";
        /**
         * 老师选择单词
         */
        public static final String SELECT_WORD ="selectWord";
        /**
         * 上课老师报告评测成绩
         */
        public static final String REPORT_READING_SCORE = "reportReadingScore";
        /**
         * 老师端发送答楼成绩
         */
        public static final String SELECTTEXTANSWER = "selectTextAnswer";
        /**
         * 老师端发送答楼成绩
         */
        public static final String SELECT_IMAGE_ANSWER = "selectImageAnswer";
        /**开始下课发送指令**/
        public static final String END_COURSE = "endCourse";
        /**
         * Paired with CLOSE; both are plain lower-case strings, separate from the camera commands
         * above.
         */
        public static final String OPEN = "open";
        public static final String CLOSE = "close";
        /**收到上课邀请**/
        public  static  final String receivedLessonInvitation = "receivedLessonInvitation";
        /**
         * Gesture commands are camel-cased, for example "doubleTap", and must match exactly.
         */
        public  static  final String TAP = "tap";
        public  static  final String DOUBLE_TAP = "doubleTap";
        public  static  final String DRAW = "draw";
        /**暂停指令**/
        public  static  final String PAUSE = "pause";
        /**
         * Player commands next to PAUSE: stop, play and progress.
         */
        public  static  final String STOP = "stop";
        public  static  final String PLAY = "play";
        public  static  final String PROGRESS = "progress";
        /**
         * Drawing commands: undo, clear and changeColor.
         */
        public  static  final String UNDO = "undo";
        public  static  final String CLEAR = "clear";
        public  static  final String CHANGE_COLOR = "changeColor";
        /**
         *老师端下载完成所有课程和课程资源*/
        public static final String DOWNLOADED_ALL_COURSE_RESOURCES = "downloadedAllCourseResources";

        /**
         *老师端下载课程和课程资源失败*/
        public static final String DOWNLOAD_COURSE_RESOURCES_FAILED = "downloadCourseResourcesFailed";

        /**
         * Command string "prepareCourse"; it shares its name, but not its type, with
         * REMOTESTAUS.PREPARE_COURSE, which is the int 1.
         */
        public static final String PREPARE_COURSE="prepareCourse";

        /**
         * Command string "coursePage", distinct from REQUEST_COURSE_PAGE's "requestCoursePage".
         */
        public static final String COURSE_PAGE = "coursePage";


        /**
         * 线上授课遥控讲义模板Action
         */
        public static final String FULLSCREEN = "fullscreen";
        /**
         * Counterpart of FULLSCREEN; both are lower-case single words.
         */
        public static final String SMALLSCREEN = "smallscreen";

        /**
         * Same text, "android", as the top-level Android constant, but a separate field, so
         * changing one does not change the other.
         */
        public static final String ANDROID = "android";

    }

    /**
     * Codes 0 to 7 run in sequence with no gaps and no repeats; a new code should take 8 to stay
     * distinct.
     */
    public static final class CLASSFRAGMENT{
        public static final int CLASS_SHOWPOPWINDOW = 0;
        public static final int CLASS_HIDETABBAR = 1;
        public static final int CLASS_SHOWTABBAR = 2;
        public static final int CLASS_UNAUTHORIZED = 3;
        public static final int CLASS_UPDATEIMAGE = 4;
        public static final int CLASS_CONSUME_NOTIFICATION = 5;
        public static final int CLASS_ADD_NEW_BADAGE = 6;
        public static final int CLASS_REFRESH_FRIEND_LIST = 7;
    }

    /**
     * Three states, 0 to 2, with NORMAL at 0.
     */
    public static final class REMOTESTAUS{
        /**普通**/
        public static final int NORMAL = 0;
        /**准备阶段**/
        public static final int PREPARE_COURSE = 1;
        /**开始远程**/
        public static final int START_REMOTE = 2;
    }

    /**
     * Holds two kinds of code: int results and String state codes. An int 1 never equals the
     * String "1", so each kind must be compared with its own type.
     */
    public static class GRAB_ORDER{
        public static final int GRAB_ORDER_SUCCESS = 0;
        /**
         * Shares 0 with GRAB_ORDER_SUCCESS, so the two cannot both be case labels in one switch.
         */
        public static final int GRAB_ORDER_ZREO = 0;
        public static final int GRAB_ORDER_ONE = 1;
        /**
         * Shares 1 with GRAB_ORDER_ONE, under the same switch rule.
         */
        public static final int GRAB_ORDER_ERROR = 1;
        /**
         * 初始化状态
         */
        public static final String GRAB_ORDER_STATE_CODE_INIT = "0";
        /**
         * String code "1"; use equals to compare it, since == tests object identity for Strings.
         */
        public static final String GRAB_ORDER_STATE_CODE_SUCCESS = "1";
        /**
         * String code "2", after the "0" and "1" codes above.
         */
        public static final String GRAB_ORDER_STATE_CODE_ERROR = "2";
    }



    /**
     * These values come from TimeUnit calls, so they are not compile-time constants. They are set
     * when REMOTE initializes, and callers read the field instead of an inlined copy.
     */
    public static class REMOTE{
        /**
         * 7 minutes as milliseconds: 7 × 60,000 = 420,000.
         */
        public static final long TIME_UNLINE = TimeUnit.MINUTES.toMillis(7);
        /**
         * One second as milliseconds: 1,000.
         */
        public static final long TIME_SECOND = TimeUnit.SECONDS.toMillis(1);
        /**
         * 10 minutes as milliseconds: 10 × 60,000 = 600,000.
         */
        public static final long INTERVAL = TimeUnit.MINUTES.toMillis(10);
    }

    /**
     * Settings for the speech-synthesis SDK: app identifiers, language folder names and model file
     * names.
     */
    public static class ROLLCALL{

        /**
         * API for baidu SDK
         */
        public final static String APPID = "YOUR_BAIDU_APP_ID";
        public final static String APIKEY = "YOUR_BAIDU_API_KEY";
        public final static String SECRETKEY = "YOUR_BAIDU_SECRET_KEY";

        /**
         * Folder-style fragments with a trailing slash, so a file name can be appended directly,
         * for example "english/" + "tts".
         */
        public final static String ENGHLISH = "english/";
        public final static String CHINESE = "chinese/";
        /** 百度合成语音文件存储的文件名 */
        public final static String TTS_NAME = "tts";
        /**
         * Chinese model file names (female voice, male voice, text). The strings must match the
         * file names on disk exactly.
         */
        public final static String SPEECH_FEMALE_MODEL_NAME = "bd_etts_ch_speech_female.dat";
        public final static String SPEECH_MALE_MODEL_NAME = "bd_etts_ch_speech_male.dat";
        public final static String TEXT_MODEL_NAME = "bd_etts_ch_text.dat";

        /**
         * English model files, set up like the Chinese set: one file each for the female voice,
         * the male voice and the text model.
         */
        public final static String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
        public final static String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
        public final static String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

    }



}
