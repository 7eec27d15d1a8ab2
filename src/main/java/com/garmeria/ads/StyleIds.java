/*
 * Exposes two style resource IDs from R as plain int constants.
 */
package com.garmeria.ads;

public final class StyleIds {
    public static final int AppTheme = R.style.AppTheme;
    public static final int PrivacyThemeDialog = R.style.PrivacyThemeDialog;
}
