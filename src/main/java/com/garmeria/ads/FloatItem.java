/*
 * Holds the display data for one clickable item: title, colours, icon, badge text and click
 * handler. Equality and hashing use only the title, so two items with the same title count as one
 * in sets and list lookups.
 */
package com.garmeria.ads;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

public class FloatItem {
    public String title;
    public int titleColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    public Bitmap icon;
    public String dotNum = null;
    public View.OnClickListener clickListener;

    public FloatItem(String title, int titleColor, int bgColor, Bitmap icon, String dotNum, View.OnClickListener clickListener) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
        this.dotNum = dotNum;
        this.clickListener = clickListener;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (obj instanceof FloatItem)
            return ((FloatItem) obj).title.equals(this.title);
        return false;
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public String toString() {
        // The click listener is left out of the text.
        return "FloatItem{" +
                "title='" + title + '\'' +
                ", titleColor=" + titleColor +
                ", bgColor=" + bgColor +
                ", icon=" + icon +
                ", dotNum='" + dotNum + '\'' +
                '}';
    }
}
