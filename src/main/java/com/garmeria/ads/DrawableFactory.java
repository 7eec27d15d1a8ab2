/*
 * Static helpers that fold small repeated steps into one call. They build strings from mixed
 * parts, create Android views with an id already set, make layout params with rules, and style
 * text and backgrounds. They also log exceptions and wrap a few SDK, protobuf-descriptor and
 * tracking calls. The methods share no state and don't call each other, so each can be changed on
 * its own.
 */
package com.garmeria.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.component.adexpress.dynamic.e.t;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.openadsdk.core.jz.mk;
import com.google.protobuf.DescriptorProtos;
import com.tencent.mm.opensdk.utils.Log;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.onetrack.util.p;

import ijiami_1011.s.s.s;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DrawableFactory {

    public static TextView createTextView(Context context, int id) {
        TextView textView = new TextView(context);
        textView.setId(id);
        return textView;
    }

    /**
     * Appends the long in decimal between prefix and suffix: ("id=", 42L, ";") gives "id=42;". The
     * builder is returned still open for more appends.
     */
    public static StringBuilder concatWithLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static LinearLayout createLinearLayout(Context context, int id) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(id);
        return layout;
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * The one-argument addRule sets a verb that needs no anchor view, such as
     * RelativeLayout.CENTER_IN_PARENT.
     */
    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }

    public static StringBuilder newBuilderWith(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * Converts value from whatever TypedValue unit is passed, not only dp, into pixels using the
     * context's display metrics.
     */
    public static float dpToPx(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the two-argument addRule, so rule2 is the anchor view id for a verb such as
     * RelativeLayout.BELOW.
     */
    public static RelativeLayout.LayoutParams createRelativeParamsWithRules(int width, int height, int rule1, int rule2) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule1, rule2);
        return params;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unreadable color string before mk.b
     * runs. The returned int comes from mk.b on the corner value and is not applied to the
     * drawable here.
     */
    public static int setColorAndGetDp(String colorStr, GradientDrawable background, Context context, float corner) {
        background.setColor(Color.parseColor(colorStr));
        return mk.b(context, corner);
    }

    /**
     * Concatenation runs left to right with a String already in front, so c becomes decimal text:
     * ("a", "b", 3) gives "ab3".
     */
    public static String concatStrInt(String a, String b, int c) {
        return a + b + c;
    }

    /**
     * Returns the whole builder contents, not just the text s.d produced from data and key.
     */
    public static String decryptAppend(byte[] data, String key, StringBuilder sb) {
        sb.append(s.d(data, key));
        return sb.toString();
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Example: ("w=", 3, "h=", 4, ";") gives "w=3h=4;".
     */
    public static StringBuilder buildFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildThreeParts(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * The fragment enters the string through its toString.
     */
    public static String concatFragment(String a, Fragment fragment, String b) {
        return a + fragment + b;
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the full builder contents after holder.p() has been appended.
     */
    public static String appendViewPayload(RecyclerView holder, StringBuilder sb) {
        sb.append(holder.p());
        return sb.toString();
    }

    /**
     * The int comes first, but the other operand is a String, so + concatenates instead of adding:
     * (5, "x") gives "5x".
     */
    public static String concatIntStr(int a, String b) {
        return a + b;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    /**
     * The new params are not attached to the TextView here; the caller must pass them to addView
     * or setLayoutParams.
     */
    public static LinearLayout.LayoutParams setIdAndCreateLinearParams(TextView tv, int id, int width, int height) {
        tv.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Example: (2, 3, 4, 5) gives (2*3+4)*5 = 50. int arithmetic wraps silently on overflow.
     */
    public static int linearFormula(int a, int b, int c, int d) {
        return (a * b + c) * d;
    }

    public static void appendWithChar(StringBuilder sb, String a, char c, String b) {
        sb.append(a);
        sb.append(c);
        sb.append(b);
    }

    /**
     * An exception without a message makes getMessage return null, and the builder then receives
     * the text "null".
     */
    public static void logError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }

    /**
     * Example: (5, 1, 2, 3) gives (5-1)*2+3 = 11.
     */
    public static float lerpFormula(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView imageView = new ImageView(context);
        imageView.setId(id);
        return imageView;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(id);
        return layout;
    }

    /**
     * append(char) adds the characters themselves, not their numeric codes.
     */
    public static String appendCharsAndGet(StringBuilder sb, String a, char c1, char c2) {
        sb.append(a);
        sb.append(c1);
        sb.append(c2);
        return sb.toString();
    }

    /**
     * Returns the descriptor of the index-th message type declared in descriptor.proto. An index
     * outside the list makes List.get throw IndexOutOfBoundsException.
     */
    public static Object getMessageType(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    public static String decryptAppendTwo(byte[] data, String key, StringBuilder sb, String suffix) {
        sb.append(s.d(data, key));
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Appends the runtime class name, for example java.lang.Integer for a boxed int, then the
     * suffix. A null num throws NullPointerException.
     */
    public static String appendClassName(Number num, StringBuilder sb, String suffix) {
        sb.append(num.getClass().getName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Each single call on the returned map locks on the map itself. Iterating its key, value or
     * entry views still needs a manual synchronized block on the map.
     */
    public static Map newSyncMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    public static void trackNumber(int number) {
        DataCollectFactory.trackNum(new OneTrackNumBean.Builder().num(number).build());
    }

    /**
     * A default GradientDrawable is a rectangle; only its fill color is set here.
     */
    public static GradientDrawable createColorDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        return d;
    }

    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e.toString());
        p.b(tag, sb.toString());
    }

    /**
     * Ellipsize and max lines are already applied if parseColor then throws on a bad color string.
     * size is read in the given TypedValue unit.
     */
    public static void styleText(TextView textView, TextUtils.TruncateAt where, int maxLines, String color, int unit, float size) {
        textView.setEllipsize(where);
        textView.setMaxLines(maxLines);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(unit, size);
    }

    public static String concatFourParts(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /**
     * TextUtils.equals treats two nulls as equal and one null as unequal.
     */
    public static boolean typeEquals(t holder, String type) {
        return TextUtils.equals(holder.mr().getType(), type);
    }

    /**
     * The length is the number of bytes written since startPosition, and it is written before the
     * tag. The bytes read as tag then length only if the writer fills its buffer from the end
     * backwards.
     */
    public static void writeLengthPrefixed(BinaryWriter writer, int startPosition, int fieldNumber, int wireType) {
        int messageLength = writer.getTotalBytesWritten() - startPosition;
        writer.writeVarint32(messageLength);
        writer.writeTag(fieldNumber, wireType);
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    /**
     * Appends a space and then the toString forms of the RecyclerView, its adapter, its layout
     * manager and its context.
     */
    public static String appendExceptionLabel(androidx.recyclerview.widget.RecyclerView rv, StringBuilder sb) {
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }
}
