/*
 * Mirrors a subset of R.id as fields of the same names under R2.id, each assigned straight from R,
 * so an id read through R2 equals the one read through R. Private constructors close both classes
 * to instantiation, and the fields are only read.
 */
package cn.alvodex.teacher;

/**
 * Resource ids for ButterKnife annotations, in the nested classes of {@link R} (as ButterKnife's R2).
 */
public final class R2 {

    /**
     * Private, so R2 serves only as a namespace for its nested class.
     */
    private R2() {
    }

    /**
     * Lower-case like R.id, so R2.id.x reads as R.id.x with only the outer class name changed.
     */
    public static final class id {
        private id() {
        }

        /**
         * Each right-hand name must exist in R.id, meaning some layout or ids resource must
         * declare it; if that id is removed or renamed, this line stops compiling. Fields run in
         * alphabetical order, which has no effect at runtime.
         */
        public static final int fl_atyWord_contrast = R.id.fl_atyWord_contrast;
        /**
         * A value here can go to a ButterKnife binding or to findViewById alike. Which view it
         * finds depends on the inflated layout, and findViewById returns null when that layout has
         * no such id.
         */
        public static final int fl_video = R.id.fl_video;
        public static final int fl_word_contrast = R.id.fl_word_contrast;
        public static final int ib_activity = R.id.ib_activity;
        /**
         * Also listed in ResourceIds.Id, and both read R.id.ib_annotation, so either name gives
         * the same value. The same holds for every other id present in both classes, such as
         * ib_header_back, ll_root and tv_word.
         */
        public static final int ib_annotation = R.id.ib_annotation;
        public static final int ib_backward = R.id.ib_backward;
        /**
         * The camera, mic, sdc and plain permission close ids are four separate R fields, so a
         * click handler bound to one does not react to views carrying another.
         */
        public static final int ib_camera_permission_close = R.id.ib_camera_permission_close;
        public static final int ib_contrast = R.id.ib_contrast;
        public static final int ib_forward = R.id.ib_forward;
        public static final int ib_header_back = R.id.ib_header_back;
        public static final int ib_mic_permission_close = R.id.ib_mic_permission_close;
        public static final int ib_permission_close = R.id.ib_permission_close;
        public static final int ib_popup = R.id.ib_popup;
        public static final int ib_question = R.id.ib_question;
        public static final int ib_sdc_permission_close = R.id.ib_sdc_permission_close;
        public static final int ib_word = R.id.ib_word;
        public static final int ib_word_contrants_popup = R.id.ib_word_contrants_popup;
        public static final int inc_rl_structure = R.id.inc_rl_structure;
        public static final int inc_sv = R.id.inc_sv;
        public static final int inc_tv = R.id.inc_tv;
        public static final int inc_vp_structure = R.id.inc_vp_structure;
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_detail = R.id.iv_detail;
        public static final int ll_root = R.id.ll_root;
        public static final int ll_teacher_guide_change_word = R.id.ll_teacher_guide_change_word;
        public static final int ll_teacher_guide_compare_word = R.id.ll_teacher_guide_compare_word;
        public static final int ll_teacher_guide_scollview = R.id.ll_teacher_guide_scollview;
        public static final int lv_question = R.id.lv_question;
        public static final int ray_root = R.id.ray_root;
        public static final int rg_word_contrast = R.id.rg_word_contrast;
        public static final int rl_bottom_view = R.id.rl_bottom_view;
        public static final int rl_camera_permission = R.id.rl_camera_permission;
        public static final int rl_device_permission = R.id.rl_device_permission;
        public static final int rl_inc_course_bottom_bar = R.id.rl_inc_course_bottom_bar;
        public static final int rl_mac_permission = R.id.rl_mac_permission;
        public static final int rl_reading = R.id.rl_reading;
        public static final int rl_sdc_permission = R.id.rl_sdc_permission;
        public static final int rl_teacher_guide = R.id.rl_teacher_guide;
        public static final int rl_teacher_guide_compare_word = R.id.rl_teacher_guide_compare_word;
        public static final int rl_tv_sentence = R.id.rl_tv_sentence;
        public static final int rl_word = R.id.rl_word;
        public static final int scrollview_content = R.id.scrollview_content;
        public static final int sv_frg_word = R.id.sv_frg_word;
        public static final int tv_atyWord_contrast_back = R.id.tv_atyWord_contrast_back;
        /**
         * The status ids split the same way: tv_camera_permission_status,
         * tv_mic_permission_status, tv_permission_status and tv_sdc_permission_status each name a
         * different view id.
         */
        public static final int tv_camera_permission_status = R.id.tv_camera_permission_status;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_header_title = R.id.tv_header_title;
        public static final int tv_left_txt = R.id.tv_left_txt;
        public static final int tv_mic_permission_status = R.id.tv_mic_permission_status;
        public static final int tv_permission_status = R.id.tv_permission_status;
        public static final int tv_permission_title = R.id.tv_permission_title;
        public static final int tv_reading_tag = R.id.tv_reading_tag;
        public static final int tv_sdc_permission_status = R.id.tv_sdc_permission_status;
        public static final int tv_sentence = R.id.tv_sentence;
        public static final int tv_set_info = R.id.tv_set_info;
        public static final int tv_teacher_words_detail = R.id.tv_teacher_words_detail;
        public static final int tv_test_tip_title = R.id.tv_test_tip_title;
        public static final int tv_test_tip_total = R.id.tv_test_tip_total;
        public static final int tv_word = R.id.tv_word;
        public static final int tv_word_cotrast_title = R.id.tv_word_cotrast_title;
        public static final int vp_article = R.id.vp_article;
        public static final int vp_article_indicator = R.id.vp_article_indicator;
        public static final int vp_structure_indicator = R.id.vp_structure_indicator;
    }
}
