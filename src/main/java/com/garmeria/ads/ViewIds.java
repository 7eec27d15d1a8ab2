/*
 * Table of integer view ids for layouts, buttons, text views, a scroll view and a web view. Fields
 * assigned inline are constant expressions, so they can serve as switch labels. Fields assigned in
 * the static block are set only when the class initializes and cannot be used that way.
 */
package com.garmeria.ads;

/** @noinspection unused*/
public final class ViewIds {
    public static final int bgLayout = 2131231491;
    /**
     * Blank final; its value comes from the static block below.
     */
    public static final int add_content;
    public static final int line = 2131231616;
    public static final int layout_recommend_title = 2131231612;
    public static final int layout_privacy_title = 2131231611;
    public static final int text_privacy_title = 2131232029;
    public static final int layout_terms_title = 2131231613;
    public static final int layout_to_do = 2131231614;
    public static final int web_view_container;
    public static final int web_view;
    public static final int dialogScrollView;
    public static final int tv_note = 2131232066;
    public static final int tv_tips_title = 2131232074;
    public static final int tv_tips = 2131232073;
    public static final int tv_bottom_tips = 2131232059;
    public static final int tv_bottom_tips2 = 2131232060;
    public static final int loading_dialog = 2131231628;

    public static final int btn_back;
    public static final int btn_enter;
    public static final int btn_exit;
    public static final int btn_submit;
    public static final int btn_recommend;

    public static final int tv_QQ_tips;
    public static final int tv_privacy_tips;
    public static final int tv_privacy_tips_text;
    public static final int s_v;

    static {
        add_content = 2131230787;
        btn_back = 2131231497;
        btn_enter = 2131231501;
        btn_exit = 2131231502;
        btn_recommend = 2131231505;
        btn_submit = 2131231507;
        dialogScrollView = 2131231535;
        s_v = 2131231969;
        tv_QQ_tips = 2131232053;
        tv_privacy_tips = 2131232070;
        tv_privacy_tips_text = 2131232071;
        web_view = 2131232091;
        web_view_container = 2131232092;
    }
}
