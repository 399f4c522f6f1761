/*
 * Groups R values under nested classes, one per resource kind, each constant copied straight from
 * the R field of the same name, so ResourceIds.Layout.aty_login gives exactly R.layout.aty_login.
 * Some kinds appear under two class names (Color and ColorRes, StringRes and Strings, Drawable and
 * drawable), and some names recur across groups. Any two fields that read the same R field hold
 * the same value. Every nested class, like the outer one, has a private constructor, so none is
 * instantiated.
 */
package cn.alvodex.teacher;

/**
 * The project's named constants over the generated {@link R}, one nested class per resource group.
 * Every constant is the R value itself, so it can stand in annotations and switch labels.
 */
public final class ResourceIds {

    /**
     * Private, so the outer class only namespaces its nested groups.
     */
    private ResourceIds() {
    }

    /** animations */
    public static final class Anim {
        /**
         * Each group's private constructor likewise keeps it a holder of constants only.
         */
        private Anim() {
        }

        /**
         * R.anim values are animation resource ids, usable with calls such as
         * AnimationUtils.loadAnimation. The int itself carries nothing of the animation, which
         * lives in the resource file.
         */
        public static final int error_frame_in = R.anim.error_frame_in;
        public static final int error_x_in = R.anim.error_x_in;
        public static final int modal_in = R.anim.modal_in;
        public static final int modal_out = R.anim.modal_out;
        public static final int slide_in_bottom = R.anim.slide_in_bottom;
        public static final int slide_out_bottom = R.anim.slide_out_bottom;
        public static final int success_bow_roate = R.anim.success_bow_roate;
        public static final int success_mask_layout = R.anim.success_mask_layout;
    }

    /** string arrays */
    public static final class ArrayRes {
        /**
         * Each R.array id is resolved through Resources at runtime. The array's length and entries
         * come from the resource file, so code indexing into one must check its length rather than
         * assume it.
         */
        private ArrayRes() {
        }

        public static final int download_backgroundmusics_name = R.array.download_backgroundmusics_name;
        public static final int download_image_name = R.array.download_image_name;
        public static final int download_sound_name = R.array.download_sound_name;
        public static final int download_text_name = R.array.download_text_name;
    }

    /** theme attributes */
    public static final class attr {
        /**
         * Lower-case like R.attr, unlike most groups here; Java treats each spelling of a nested
         * class name as a separate class. R.attr ids name theme attributes rather than values. The
         * value comes from resolving the id against a theme, for example with
         * Theme.resolveAttribute, which returns false when the theme does not set it.
         */
        private attr() {
        }

        public static final int recyclerDividerColor = R.attr.recyclerDividerColor;
        public static final int recyclerDividerHeight = R.attr.recyclerDividerHeight;
    }

    /** colors */
    public static final class Color {
        /**
         * These are R.color ids, not ARGB values. Resolve one with ContextCompat.getColor or
         * Resources.getColor before drawing, since passing the id where a color int is expected
         * paints an unrelated color.
         */
        private Color() {
        }

        public static final int black = R.color.black;
        public static final int black_222 = R.color.black_222;
        public static final int black_333 = R.color.black_333;
        public static final int correct_green = R.color.correct_green;
        public static final int incorrect_red = R.color.incorrect_red;
        public static final int shit_yellow = R.color.shit_yellow;
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /** colors (as used by dialogs) */
    public static final class ColorRes {
        /**
         * Same R.color kind as Color; a value depends only on the R field it reads, not on which
         * of the two groups holds it.
         */
        private ColorRes() {
        }

        public static final int grey_light_1 = R.color.grey_light_1;
        public static final int grey_light_2 = R.color.grey_light_2;
        public static final int grey_line = R.color.grey_line;
    }

    /** dimensions */
    public static final class Dimen {
        /**
         * R.dimen ids; Resources.getDimensionPixelSize turns one into whole pixels for the current
         * display, and getDimension into a float.
         */
        private Dimen() {
        }

        /**
         * The dimension behind each id is set in the resource files and may differ per
         * configuration qualifier, while the int id stays the same.
         */
        public static final int d20 = R.dimen.d20;
        public static final int d280 = R.dimen.d280;
        public static final int d35 = R.dimen.d35;
        public static final int d5 = R.dimen.d5;
        public static final int d85 = R.dimen.d85;
        /**
         * The number in a name is part of the name only; the size itself is read from the dimen
         * resource.
         */
        public static final int text_size_10 = R.dimen.text_size_10;
        public static final int text_size_12 = R.dimen.text_size_12;
        public static final int text_size_14 = R.dimen.text_size_14;
        public static final int text_size_16 = R.dimen.text_size_16;
        public static final int text_size_18 = R.dimen.text_size_18;
        public static final int text_size_19 = R.dimen.text_size_19;
        public static final int text_size_21 = R.dimen.text_size_21;
        public static final int text_size_25 = R.dimen.text_size_25;
    }

    /** drawables */
    public static final class Drawable {
        /**
         * R.drawable ids, loaded with ContextCompat.getDrawable or applied with setImageResource
         * or setBackgroundResource.
         */
        private Drawable() {
        }

        /**
         * Three numbered names, each a separate resource with its own id.
         */
        public static final int background_transition_login_menu_1 = R.drawable.background_transition_login_menu_1;
        public static final int background_transition_login_menu_2 = R.drawable.background_transition_login_menu_2;
        public static final int background_transition_login_menu_3 = R.drawable.background_transition_login_menu_3;
        public static final int blue_button_background = R.drawable.blue_button_background;
        public static final int ib_recorder = R.drawable.ib_recorder;
        public static final int ic_login_spinner = R.drawable.ic_login_spinner;
        public static final int ic_login_spinner_choose = R.drawable.ic_login_spinner_choose;
        public static final int mediacontroller_pause = R.drawable.mediacontroller_pause;
        public static final int mediacontroller_play = R.drawable.mediacontroller_play;
        public static final int red_button_background = R.drawable.red_button_background;
        public static final int selector_dot_indicator = R.drawable.selector_dot_indicator;
        public static final int selector_question_indicator = R.drawable.selector_question_indicator;
        public static final int shape_circle_corner = R.drawable.shape_circle_corner;
        public static final int shape_circle_corner_red = R.drawable.shape_circle_corner_red;
    }

    /** drawables (lower-case group) */
    public static final class drawable {
        /**
         * Holds one more R.drawable id under a class that differs from Drawable only in the case
         * of its name.
         */
        private drawable() {
        }

        public static final int ic_done_black_24dp = R.drawable.ic_done_black_24dp;
    }

    /** view ids */
    public static final class Id {
        /**
         * R.id view ids, the values that findViewById and ButterKnife bindings look up; a lookup
         * yields null when the inflated layout has no view with that id.
         */
        private Id() {
        }

        public static final int ac_listen_picture = R.id.ac_listen_picture;
        public static final int avater = R.id.avater;
        public static final int avater_notice = R.id.avater_notice;
        public static final int bt_course_call = R.id.bt_course_call;
        public static final int bt_course_cancel = R.id.bt_course_cancel;
        public static final int bt_course_start = R.id.bt_course_start;
        public static final int bt_grab_order = R.id.bt_grab_order;
        public static final int bt_left = R.id.bt_left;
        public static final int bt_right = R.id.bt_right;
        /**
         * Distinct from cancel_button and confirm_button below: they are different R fields, so a
         * listener attached through one pair does not reach views carrying the other.
         */
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int btn_download = R.id.btn_download;
        public static final int btn_evaluation_state = R.id.btn_evaluation_state;
        public static final int btn_header_right = R.id.btn_header_right;
        public static final int btn_login = R.id.btn_login;
        public static final int btn_register = R.id.btn_register;
        public static final int btn_retake = R.id.btn_retake;
        public static final int btn_use_video = R.id.btn_use_video;
        public static final int cancel_button = R.id.cancel_button;
        public static final int cb_check_all = R.id.cb_check_all;
        public static final int checkbox = R.id.checkbox;
        public static final int confirm_button = R.id.confirm_button;
        public static final int content_text = R.id.content_text;
        public static final int course_cover = R.id.course_cover;
        public static final int course_cut_down = R.id.course_cut_down;
        public static final int course_name = R.id.course_name;
        public static final int course_num = R.id.course_num;
        public static final int course_time = R.id.course_time;
        public static final int custom_image = R.id.custom_image;
        public static final int dead_line = R.id.dead_line;
        /**
         * Not the same resource as Anim.error_frame_in: one is an R.id value and the other an
         * R.anim value, so neither can stand in for the other.
         */
        public static final int error_frame = R.id.error_frame;
        public static final int error_x = R.id.error_x;
        public static final int et_login_number = R.id.et_login_number;
        public static final int et_login_pwd = R.id.et_login_pwd;
        public static final int et_new_psw = R.id.et_new_psw;
        public static final int et_original_psw = R.id.et_original_psw;
        public static final int et_re_enter_newpsw = R.id.et_re_enter_newpsw;
        public static final int ev_register_nickname = R.id.ev_register_nickname;
        public static final int ev_register_password = R.id.ev_register_password;
        public static final int ev_register_username = R.id.ev_register_username;
        public static final int fl_photograh = R.id.fl_photograh;
        public static final int fl_window = R.id.fl_window;
        public static final int ib_all_content = R.id.ib_all_content;
        /**
         * Also in R2.id; both read R.id.ib_annotation, so the two names are interchangeable.
         */
        public static final int ib_annotation = R.id.ib_annotation;
        public static final int ib_course_header_back = R.id.ib_course_header_back;
        public static final int ib_header_back = R.id.ib_header_back;
        public static final int ib_permission_close = R.id.ib_permission_close;
        public static final int ib_photograh = R.id.ib_photograh;
        public static final int ib_play = R.id.ib_play;
        public static final int ib_popup = R.id.ib_popup;
        public static final int ib_push_close = R.id.ib_push_close;
        public static final int ib_read_sentence = R.id.ib_read_sentence;
        public static final int ib_register_return = R.id.ib_register_return;
        public static final int ib_word = R.id.ib_word;
        public static final int iv_call = R.id.iv_call;
        public static final int iv_clear_nickname = R.id.iv_clear_nickname;
        public static final int iv_clear_password = R.id.iv_clear_password;
        public static final int iv_clear_username = R.id.iv_clear_username;
        public static final int iv_detail = R.id.iv_detail;
        public static final int iv_download_image = R.id.iv_download_image;
        public static final int iv_frg_spell = R.id.iv_frg_spell;
        /**
         * Each numbered picture id is its own R field, and nothing here relates their values. Code
         * must name each one rather than compute one from another.
         */
        public static final int iv_listen_picture_picture_1 = R.id.iv_listen_picture_picture_1;
        public static final int iv_listen_picture_picture_2 = R.id.iv_listen_picture_picture_2;
        public static final int iv_listen_picture_picture_3 = R.id.iv_listen_picture_picture_3;
        public static final int iv_listen_picture_picture_icon_1 = R.id.iv_listen_picture_picture_icon_1;
        public static final int iv_listen_picture_picture_icon_2 = R.id.iv_listen_picture_picture_icon_2;
        public static final int iv_listen_picture_picture_icon_3 = R.id.iv_listen_picture_picture_icon_3;
        public static final int iv_loading = R.id.iv_loading;
        public static final int iv_login_background = R.id.iv_login_background;
        public static final int iv_login_logo = R.id.iv_login_logo;
        public static final int iv_login_menu_background = R.id.iv_login_menu_background;
        public static final int iv_login_more = R.id.iv_login_more;
        public static final int ll_answer = R.id.ll_answer;
        public static final int ll_bottom = R.id.ll_bottom;
        public static final int ll_content = R.id.ll_content;
        public static final int ll_evalation_video = R.id.ll_evalation_video;
        public static final int ll_exit = R.id.ll_exit;
        public static final int ll_frg_spell = R.id.ll_frg_spell;
        public static final int ll_has_no_class = R.id.ll_has_no_class;
        public static final int ll_img = R.id.ll_img;
        public static final int ll_item = R.id.ll_item;
        public static final int ll_knows = R.id.ll_knows;
        public static final int ll_login_more = R.id.ll_login_more;
        public static final int ll_main_tab = R.id.ll_main_tab;
        public static final int ll_original_word = R.id.ll_original_word;
        public static final int ll_root = R.id.ll_root;
        public static final int ll_split = R.id.ll_split;
        public static final int ll_video_tips = R.id.ll_video_tips;
        public static final int lv_login_more = R.id.lv_login_more;
        public static final int mask_left = R.id.mask_left;
        public static final int mask_right = R.id.mask_right;
        public static final int npb_download = R.id.npb_download;
        public static final int ntb_main = R.id.ntb_main;
        public static final int pb_loading = R.id.pb_loading;
        public static final int pc_chart = R.id.pc_chart;
        public static final int progress_dialog = R.id.progress_dialog;
        public static final int progressWheel = R.id.progressWheel;
        public static final int rcl_change_assets = R.id.rcl_change_assets;
        /**
         * rcl_change_server, tv_item_change_server below and Layout.item_change_server share a
         * stem but are different R fields (two view ids and one layout id), so none can replace
         * another.
         */
        public static final int rcl_change_server = R.id.rcl_change_server;
        public static final int read_vlv = R.id.read_vlv;
        public static final int recorder_pause = R.id.recorder_pause;
        public static final int recorder_play = R.id.recorder_play;
        public static final int rl_add_course = R.id.rl_add_course;
        public static final int rl_bottom_view = R.id.rl_bottom_view;
        public static final int rl_camera_permission = R.id.rl_camera_permission;
        public static final int rl_class = R.id.rl_class;
        public static final int rl_dlg = R.id.rl_dlg;
        public static final int rl_item = R.id.rl_item;
        public static final int rl_listen_picture_picture_1 = R.id.rl_listen_picture_picture_1;
        public static final int rl_listen_picture_picture_2 = R.id.rl_listen_picture_picture_2;
        public static final int rl_listen_picture_picture_3 = R.id.rl_listen_picture_picture_3;
        public static final int rl_listen_picture_root = R.id.rl_listen_picture_root;
        public static final int rl_read_sentence_bottom = R.id.rl_read_sentence_bottom;
        public static final int rl_seekbar = R.id.rl_seekbar;
        public static final int rl_shaizi = R.id.rl_shaizi;
        public static final int rl_tv_sentence = R.id.rl_tv_sentence;
        public static final int rv_course_recycler = R.id.rv_course_recycler;
        public static final int rv_select_learning_time = R.id.rv_select_learning_time;
        public static final int sd_background = R.id.sd_background;
        public static final int sd_catalog_cover = R.id.sd_catalog_cover;
        public static final int sd_heart = R.id.sd_heart;
        public static final int sd_student_avatars = R.id.sd_student_avatars;
        public static final int sdv_image = R.id.sdv_image;
        /**
         * seekBar and seekbar below are separate fields reading separate R.id fields. Java names
         * are case-sensitive, so using the wrong one still compiles and finds a different view or
         * none.
         */
        public static final int seekBar = R.id.seekBar;
        public static final int seekbar = R.id.seekbar;
        public static final int student_name = R.id.student_name;
        public static final int success_frame = R.id.success_frame;
        public static final int success_tick = R.id.success_tick;
        public static final int sv_article = R.id.sv_article;
        public static final int sv_frg_word = R.id.sv_frg_word;
        public static final int sv_listen_picture = R.id.sv_listen_picture;
        public static final int sv_listen_picture_content = R.id.sv_listen_picture_content;
        public static final int sv_read_sentence = R.id.sv_read_sentence;
        public static final int time_period = R.id.time_period;
        public static final int title_text = R.id.title_text;
        public static final int tv_article = R.id.tv_article;
        public static final int tv_book_name = R.id.tv_book_name;
        public static final int tv_course_close = R.id.tv_course_close;
        public static final int tv_course_header_left = R.id.tv_course_header_left;
        /**
         * The hour, min and sec names each have their own id, and the hour and min ones also have
         * a _des partner. Neither tv_course_listen_sec nor tv_course_speak_duration_sec has one in
         * this list.
         */
        public static final int tv_course_listen_hour = R.id.tv_course_listen_hour;
        public static final int tv_course_listen_hour_des = R.id.tv_course_listen_hour_des;
        public static final int tv_course_listen_min = R.id.tv_course_listen_min;
        public static final int tv_course_listen_min_des = R.id.tv_course_listen_min_des;
        public static final int tv_course_listen_sec = R.id.tv_course_listen_sec;
        public static final int tv_course_read_count = R.id.tv_course_read_count;
        public static final int tv_course_speak_duration_hour = R.id.tv_course_speak_duration_hour;
        public static final int tv_course_speak_duration_hour_des = R.id.tv_course_speak_duration_hour_des;
        public static final int tv_course_speak_duration_min = R.id.tv_course_speak_duration_min;
        public static final int tv_course_speak_duration_min_des = R.id.tv_course_speak_duration_min_des;
        public static final int tv_course_speak_duration_sec = R.id.tv_course_speak_duration_sec;
        public static final int tv_course_type = R.id.tv_course_type;
        public static final int tv_course_word_count = R.id.tv_course_word_count;
        public static final int tv_current_time = R.id.tv_current_time;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_dlg_message = R.id.tv_dlg_message;
        public static final int tv_dlg_title = R.id.tv_dlg_title;
        public static final int tv_download_schma = R.id.tv_download_schma;
        public static final int tv_download_speed = R.id.tv_download_speed;
        public static final int tv_download_text = R.id.tv_download_text;
        public static final int tv_finish_count = R.id.tv_finish_count;
        public static final int tv_forget_pw = R.id.tv_forget_pw;
        public static final int tv_header_left = R.id.tv_header_left;
        public static final int tv_header_title = R.id.tv_header_title;
        public static final int tv_hint = R.id.tv_hint;
        public static final int tv_interact_time = R.id.tv_interact_time;
        public static final int tv_internationknowledge = R.id.tv_internationknowledge;
        public static final int tv_item_change_server = R.id.tv_item_change_server;
        public static final int tv_keywords = R.id.tv_keywords;
        public static final int tv_keywords_num = R.id.tv_keywords_num;
        public static final int tv_knowledge = R.id.tv_knowledge;
        public static final int tv_knows_number = R.id.tv_knows_number;
        public static final int tv_level = R.id.tv_level;
        public static final int tv_listen_picture_content = R.id.tv_listen_picture_content;
        public static final int tv_listen_picture_question = R.id.tv_listen_picture_question;
        public static final int tv_loading_checkinfo = R.id.tv_loading_checkinfo;
        public static final int tv_log = R.id.tv_log;
        public static final int tv_members = R.id.tv_members;
        public static final int tv_month_and_day = R.id.tv_month_and_day;
        public static final int tv_notice = R.id.tv_notice;
        public static final int tv_notify_cut_course = R.id.tv_notify_cut_course;
        public static final int tv_order_success = R.id.tv_order_success;
        public static final int tv_order_time = R.id.tv_order_time;
        public static final int tv_original_word = R.id.tv_original_word;
        public static final int tv_permission_status = R.id.tv_permission_status;
        public static final int tv_permission_title = R.id.tv_permission_title;
        public static final int tv_pie_count = R.id.tv_pie_count;
        public static final int tv_push_close = R.id.tv_push_close;
        public static final int tv_push_prompt = R.id.tv_push_prompt;
        public static final int tv_question = R.id.tv_question;
        public static final int tv_read_sentence = R.id.tv_read_sentence;
        public static final int tv_regist = R.id.tv_regist;
        public static final int tv_remain_time = R.id.tv_remain_time;
        public static final int tv_sentence = R.id.tv_sentence;
        public static final int tv_setting_info = R.id.tv_setting_info;
        public static final int tv_student_name = R.id.tv_student_name;
        public static final int tv_system_time = R.id.tv_system_time;
        public static final int tv_time_period = R.id.tv_time_period;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_video_desc = R.id.tv_video_desc;
        public static final int tv_video_feedback = R.id.tv_video_feedback;
        public static final int tv_voice_remind = R.id.tv_voice_remind;
        public static final int tv_week = R.id.tv_week;
        public static final int tv_which_video = R.id.tv_which_video;
        public static final int tv_word = R.id.tv_word;
        public static final int v_one = R.id.v_one;
        public static final int v_there = R.id.v_there;
        public static final int v_two = R.id.v_two;
        public static final int viewpager = R.id.viewpager;
        public static final int vtop = R.id.vtop;
        public static final int vv_paly = R.id.vv_paly;
        public static final int warning_frame = R.id.warning_frame;
    }

    /** layouts */
    public static final class Layout {
        /**
         * R.layout ids, passed to setContentView or LayoutInflater.inflate. A CommActivity screen
         * returns one from getLayoutId or setView, where 0 means no layout is set.
         */
        private Layout() {
        }

        public static final int activity_pass_word = R.layout.activity_pass_word;
        public static final int article_view = R.layout.article_view;
        public static final int assing_success_dialog = R.layout.assing_success_dialog;
        public static final int aty_change_server = R.layout.aty_change_server;
        public static final int aty_download = R.layout.aty_download;
        public static final int aty_login = R.layout.aty_login;
        public static final int aty_login_more_list_item = R.layout.aty_login_more_list_item;
        public static final int aty_main = R.layout.aty_main;
        public static final int aty_register = R.layout.aty_register;
        public static final int aty_teaching_course = R.layout.aty_teaching_course;
        public static final int audio_controller = R.layout.audio_controller;
        public static final int book_catalog_cell = R.layout.book_catalog_cell;
        public static final int dlg_call_course = R.layout.dlg_call_course;
        public static final int dlg_custom = R.layout.dlg_custom;
        public static final int dlg_custom_single_button = R.layout.dlg_custom_single_button;
        public static final int dlg_teaching_course_start = R.layout.dlg_teaching_course_start;
        public static final int frg_default_modules = R.layout.frg_default_modules;
        public static final int frg_learning_pronunciation = R.layout.frg_learning_pronunciation;
        public static final int frg_learning_video_new = R.layout.frg_learning_video_new;
        public static final int frg_listen_read_new = R.layout.frg_listen_read_new;
        public static final int frg_read_sentence = R.layout.frg_read_sentence;
        public static final int frg_spell = R.layout.frg_spell;
        public static final int frg_test_reading_question_item = R.layout.frg_test_reading_question_item;
        public static final int frg_test_reading_question_item_textview = R.layout.frg_test_reading_question_item_textview;
        public static final int inc_course_unit = R.layout.inc_course_unit;
        public static final int item_change_server = R.layout.item_change_server;
        public static final int item_grab_orders = R.layout.item_grab_orders;
        public static final int item_keywords_cell = R.layout.item_keywords_cell;
        public static final int item_my_online_student_detail = R.layout.item_my_online_student_detail;
        public static final int item_my_online_students = R.layout.item_my_online_students;
        public static final int item_need_evaluate_list = R.layout.item_need_evaluate_list;
        public static final int select_learning_time_popupwindow = R.layout.select_learning_time_popupwindow;
    }

    /** strings (as used by presenters and views) */
    public static final class StringRes {
        /**
         * R.string ids; Context.getString resolves one to text for the current locale, and
         * TextView.setText accepts the id directly.
         */
        private StringRes() {
        }

        public static final int absence = R.string.absence;
        public static final int accepted = R.string.accepted;
        public static final int android_no_record_tip = R.string.android_no_record_tip;
        public static final int available_not_enough = R.string.available_not_enough;
        public static final int cancel = R.string.cancel;
        public static final int check_version = R.string.check_version;
        public static final int choose_question = R.string.choose_question;
        public static final int class_down = R.string.class_down;
        /**
         * Also in Strings; both read R.string.clear_history.
         */
        public static final int clear_history = R.string.clear_history;
        public static final int cloze_test = R.string.cloze_test;
        public static final int course_detail_failed = R.string.course_detail_failed;
        public static final int courseinfo_logo = R.string.courseinfo_logo;
        public static final int download_progress = R.string.download_progress;
        public static final int edit = R.string.edit;
        public static final int en = R.string.en;
        public static final int got_it = R.string.got_it;
        public static final int grab_course_finished = R.string.grab_course_finished;
        public static final int grab_missed = R.string.grab_missed;
        public static final int havnotnetwork = R.string.havnotnetwork;
        public static final int header_right_done = R.string.header_right_done;
        public static final int in_class = R.string.in_class;
        public static final int init_countly_error = R.string.init_countly_error;
        public static final int international_knowledge = R.string.international_knowledge;
        public static final int invite_dead_line = R.string.invite_dead_line;
        public static final int kill_app = R.string.kill_app;
        public static final int leave = R.string.leave;
        /**
         * lesson_num and lesson_nums are two separate strings, each its own R field.
         */
        public static final int lesson_num = R.string.lesson_num;
        public static final int lesson_nums = R.string.lesson_nums;
        public static final int lesson_will_be_scheduled_later = R.string.lesson_will_be_scheduled_later;
        public static final int loading = R.string.loading;
        public static final int loadingandwait = R.string.loadingandwait;
        public static final int login_failure = R.string.login_failure;
        public static final int logining = R.string.logining;
        public static final int main_knowledge = R.string.main_knowledge;
        public static final int modify_pwd = R.string.modify_pwd;
        public static final int modifying_pwd = R.string.modifying_pwd;
        public static final int name_not_empty = R.string.name_not_empty;
        public static final int network_connect_prompt2 = R.string.network_connect_prompt2;
        public static final int network_unstable = R.string.network_unstable;
        public static final int new_pwd_length_limit = R.string.new_pwd_length_limit;
        public static final int new_pwd_notmatch_confirm_pwd = R.string.new_pwd_notmatch_confirm_pwd;
        public static final int new_pwd_the_same_as_old = R.string.new_pwd_the_same_as_old;
        public static final int no_data = R.string.no_data;
        public static final int no_more_lesson = R.string.no_more_lesson;
        public static final int no_schedule = R.string.no_schedule;
        public static final int no_user = R.string.no_user;
        public static final int nodata_course = R.string.nodata_course;
        public static final int nothing = R.string.nothing;
        public static final int notify_network_error = R.string.notify_network_error;
        public static final int ok = R.string.ok;
        public static final int oneself_adsent = R.string.oneself_adsent;
        public static final int online_server_show_name = R.string.online_server_show_name;
        public static final int other_reonline = R.string.other_reonline;
        public static final int password_not_null = R.string.password_not_null;
        public static final int popup_permision = R.string.popup_permision;
        public static final int pre_download_finish = R.string.pre_download_finish;
        public static final int pwd_not_empty = R.string.pwd_not_empty;
        public static final int pwd_only_allow = R.string.pwd_only_allow;
        public static final int question = R.string.question;
        public static final int re_login_by_downline = R.string.re_login_by_downline;
        public static final int reading_comprehension = R.string.reading_comprehension;
        public static final int receive_data = R.string.receive_data;
        public static final int reseting = R.string.reseting;
        public static final int say_it_again = R.string.say_it_again;
        public static final int schedule_tip = R.string.schedule_tip;
        public static final int server_error = R.string.server_error;
        public static final int some_error = R.string.some_error;
        public static final int sorry_to_no_data = R.string.sorry_to_no_data;
        public static final int str_level = R.string.str_level;
        public static final int student_disconnect = R.string.student_disconnect;
        public static final int success_modify = R.string.success_modify;
        public static final int sure = R.string.sure;
        public static final int time_different_to_large = R.string.time_different_to_large;
        public static final int tip = R.string.tip;
        public static final int tip_cancel_download = R.string.tip_cancel_download;
        public static final int tv_passage = R.string.tv_passage;
        public static final int tv_structure = R.string.tv_structure;
        public static final int voice_remind = R.string.voice_remind;
    }

    /** strings (as used by the login and main screens) */
    public static final class Strings {
        /**
         * Same R.string kind as StringRes. clear_history sits in both and reads the same R field,
         * so either group gives the same value.
         */
        private Strings() {
        }

        public static final int clear_history = R.string.clear_history;
        public static final int double_click_for_exit = R.string.double_click_for_exit;
        public static final int find_password = R.string.find_password;
        public static final int is_email = R.string.is_email;
        public static final int reset_success = R.string.reset_success;
        public static final int tip_find_password = R.string.tip_find_password;
    }

    /** styles */
    public static final class Style {
        /**
         * R.style ids, given to a Dialog constructor or a theme call. A style takes effect only
         * when passed there; the constant alone changes nothing.
         */
        private Style() {
        }

        public static final int alert_dialog = R.style.alert_dialog;
        public static final int dialog_untran = R.style.dialog_untran;
        public static final int dialog_untran_has_title = R.style.dialog_untran_has_title;
    }

    /** styleable attributes */
    public static final class styleable {
        /**
         * The array field below is not a copy: it refers to the same int[] as
         * R.styleable.CircleCheckbox, so writing an element here changes R's array too. Given to
         * obtainStyledAttributes, the array fixes which attributes are read and in what order.
         */
        private styleable() {
        }

        public static final int[] CircleCheckbox = R.styleable.CircleCheckbox;
        /**
         * Index into the CircleCheckbox array for TypedArray getters on the result of
         * obtainStyledAttributes. For example, getColor(CircleCheckbox_color_background, fallback)
         * returns that attribute's value, or fallback when the layout leaves it unset; the
         * TypedArray is recycled afterwards.
         */
        public static final int CircleCheckbox_color_background = R.styleable.CircleCheckbox_color_background;
        public static final int CircleCheckbox_color_border = R.styleable.CircleCheckbox_color_border;
        public static final int CircleCheckbox_size = R.styleable.CircleCheckbox_size;
    }
}
