/*
 * Fixed int ids for activity, dialog and view layouts; each value must match the id the app's
 * resources assign to that layout.
 */
package com.garmeria.ads;

public final class ResourceIds2 {
    public static final int activity_privacy_policy = 2131427356;
    public static final int activity_recommend = 2131427357;
    public static final int activity_terms = 2131427360;
    public static final int dialog_login = 2131427560;
    public static final int dialog_prevention = 2131427561;
    public static final int dialog_privacy = 2131427562;
    public static final int dialog_qq = 2131427563;
    public static final int view_loadingdialog = 2131427703;
}
