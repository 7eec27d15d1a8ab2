package com.bytedance.adsdk.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNewPE;
import com.garmeria.ads.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.garmeria.ads.Base64Tables;
import com.garmeria.ads.AdActivityTracker;
import com.garmeria.ads.ErrorResultTask;
import com.garmeria.ads.NoopWebChromeClient;
import com.garmeria.ads.AdHostResolver;
import com.garmeria.ads.Base64Encoder;
import com.garmeria.ads.AdTaskListener;
import com.garmeria.ads.AdClickListener3;
import com.garmeria.ads.Rc4Codec;
import com.garmeria.ads.DeviceInfoSource;
import com.garmeria.ads.Base64Crypto;
import com.garmeria.ads.DeviceInfo2;
import com.garmeria.ads.ConfigCache;
import com.garmeria.ads.HttpUtils;
import com.garmeria.ads.DeviceInfo3;
import com.garmeria.ads.CacheSaveTask2;
import com.garmeria.ads.Codec;
import com.garmeria.ads.LogUtil;
import com.garmeria.ads.ClassProvider;
import com.garmeria.ads.DisplayTaskRunnable;
import com.garmeria.ads.AdWebViewClient;
import com.garmeria.ads.IntRange;
import com.garmeria.ads.NamedThreadFactory2;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.AdUrlHelper;
import com.garmeria.ads.HttpUtil;
import com.garmeria.ads.CallbackResultRunnable;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.ad.mediation.MMAdError;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import kotlin.Result;

import ms.bz.bd.c.Pgl.pblb;
import ms.bz.bd.c.Pgl.pblc;
import ms.bz.bd.c.Pgl.pbld;
import ms.bz.bd.c.Pgl.pble;
import ms.bz.bd.c.Pgl.pblf;
import ms.bz.bd.c.Pgl.pblg;
import ms.bz.bd.c.Pgl.pblh;
import ms.bz.bd.c.Pgl.pbli;
import ms.bz.bd.c.Pgl.pblk;
import ms.bz.bd.c.Pgl.pbll;
import ms.bz.bd.c.Pgl.pblm;
import ms.bz.bd.c.Pgl.pbln;
import ms.bz.bd.c.Pgl.pblp;
import ms.bz.bd.c.Pgl.pblr;
import ms.bz.bd.c.Pgl.pblu;
import ms.bz.bd.c.Pgl.pblw;
import ms.bz.bd.c.Pgl.pblx;

import org.json.JSONArray;
import org.json.JSONObject;

public class ut {

    // ==================== 静态字段 ====================

    public static boolean O00O0OOO;
    public static int coverSize = 60;
    public static int oOOO0Oo0;
    public static String oo0oOo0o;
    public static String gdtAppId = "";
    public static String configResult = "";
    public static int Ŏ;
    public static String Ǩ;
    public static String callerPackage = "";
    public static int appliedCoverHeight;
    public static ConfigCache configCache;
    public static String ӿ = "";
    public static int ٳ;
    public static volatile String versionName = "";
    public static volatile int ห = -1;
    public static boolean gdtStarted;

    public static String O000000O(byte[] encoded, byte[] key) {
        for (int i = 0, l = encoded.length, kl = key.length, j = 0; i < l; i++, j++) {
            if (j >= kl) {
                j = 0;
            }
            encoded[i] ^= key[j];
        }
        return new String(encoded, StandardCharsets.UTF_8);
    }

    // Finishes tracked ad activities; if none were tracked, brings the app's launch activity to the front.
    public static void closeAdActivities(Activity activity) {
        AdActivityTracker tracker = AdActivityTracker.getInstance();
        boolean closeAd = false;
        try {
            ConcurrentHashMap adActivities = tracker.activities;
            if (adActivities != null) {
                Iterator iterator = adActivities.entrySet().iterator();
                while (iterator.hasNext()) {
                    Reference ref = (WeakReference) ((Map.Entry) iterator.next()).getValue();
                    if (ref != null) {
                        closeAd = true;
                        Activity adActivity = (Activity) ref.get();
                        if (adActivity != null && (adActivity instanceof RewardVideoAdActivityNewPE
                                || adActivity instanceof WebViewActivity) && !adActivity.isFinishing()) {
                            adActivity.finish();
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        tracker.activities.clear();
        if (!closeAd) {
            try {
                Class launchClass = findLaunchActivityClass(activity);
                if (launchClass != null) {
                    activity.startActivity(new Intent(activity, launchClass));
                    activity.overridePendingTransition(0, 0);
                } else {
                    activity.startActivity(activity.getPackageManager()
                            .getLaunchIntentForPackage(activity.getPackageName()));
                    activity.overridePendingTransition(0, 0);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static void registerSecurityHandlers() {
        pblb.ʗ(0x10001, new pblc());
        pblb.ʗ(0x10002, new pbld());
        pblb.ʗ(0x10003, new pble());
        pblb.ʗ(0x10004, new pblf());
        pblb.ʗ(0x10005, new pblg());
        pblb.ʗ(0x10006, new pblh());
        pblb.ʗ(0x10007, new pbli());

        pblp bcHandler = new pblp();
        pblb.ʗ(0x30001, bcHandler);
        pblb.ʗ(0x30002, bcHandler);
        pblb.ʗ(0x30003, bcHandler);

        boolean allPresent = true;
        String[] checkCandidates = new String[]{(String) pblk.a(16777217, 0, 0L, "", new byte[]{})};
        for (int ci = 0; ci < checkCandidates.length; ci++) {
            try {
                Class.forName(checkCandidates[ci]);
            } catch (Throwable t) {
                allPresent = false;
                break;
            }
        }

        pblm loaderHolder;
        if (allPresent) {
            loaderHolder = new pbln();
        } else {
            loaderHolder = new pbll();
        }

        synchronized (pblm.class) {
            pblm.ʗ = loaderHolder;
        }

        pblb.ʗ(0x20001, loaderHolder);
        pblb.ʗ(0x20002, loaderHolder);

        pblk.a(16777217, 0, 0L, "", new byte[]{});
        loaderHolder.getClass().toString();
    }

    public static void setFullScreen(Activity activity) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(lp);
            int decorViewSettings = window.getDecorView().getSystemUiVisibility();
            decorViewSettings |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorViewSettings |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorViewSettings |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(decorViewSettings);
        } catch (Throwable ignored) {
        }
    }

    // Reads a cached value and decodes it from its hex form.
    public static String getCachedValue(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            if (configCache == null) {
                configCache = new ConfigCache(context);
            }
            ConfigCache cache = configCache;
            if (cache.reader == null) {
                cache.reader = cache.new Reader();
            }
            ConfigCache.Reader reader = cache.reader;
            try {
                byte[] charsetName = new byte[5];
                charsetName[0] = 3;
                charsetName[1] = -69;
                charsetName[2] = -47;
                charsetName[3] = -42;
                charsetName[4] = 30;
                String stored = reader.getString(Codec.encryptToHex(key.getBytes(O000000O(charsetName, new byte[]{}))),
                        null);
                if (!TextUtils.isEmpty(stored)) {
                    int length = stored.length() / 2;
                    byte[] data = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int offset = i * 2;
                        data[i] = Integer.valueOf(stored.substring(offset, offset + 2), 16).byteValue();
                    }
                    return Codec.decryptToString(data);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return "";
    }

    public static String postToConfigUrl(Context context, String params, boolean isDefault) {
        try {
            String encrypted = "";
            JSONObject object = DeviceInfo3.get(context, true).toJson();
            object.put(ooOoo(new byte[]{}, new byte[]{}), params);
            String url = !TextUtils.isEmpty(AdUrlHelper.overrideUrl)
                    && AdUrlHelper.overrideUrl.contains(ooOoo(new byte[]{}, new byte[]{}))
                    ? AdUrlHelper.overrideUrl
                    : isDefault ? AdUrlHelper.getPrimaryUrl()
                    : AdUrlHelper.getBaseUrl().concat(ooOoo(new byte[]{}, new byte[]{}));
            HashMap<String, Object> map = new HashMap<>();
            String key = ooOoo(new byte[]{}, new byte[]{});
            String value = object.toString();
            try {
                if (!TextUtils.isEmpty(value)) {
                    encrypted = Rc4Codec.encryptToBase64(value);
                }
            } catch (Exception exception) {
            }
            map.put(key, encrypted);
            return Base64Crypto.decrypt(connectAndPostForm(url, map));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static boolean isJsonObjectOrArray(String value) {
        boolean isObj = false;
        boolean isArr = false;
        if (!TextUtils.isEmpty(value)) {
            try {
                new JSONObject(value);
                isObj = true;
            } catch (Throwable ignored) {

            }
            if (!isObj)
                try {
                    new JSONArray(value);
                    isArr = true;
                } catch (Throwable ignored) {

                }
        }
        return isObj || isArr;
    }

    // Returns true when copying should stop: the task no longer continues and less than 75% is done.
    public static boolean shouldStopLoading(AdTaskListener callback, int current, int total) {
        if (callback != null) {
            LoadAndDisplayImageTask task = (LoadAndDisplayImageTask) callback;
            boolean shouldContinue;
            if (task.syncLoading) {
                shouldContinue = true;
            } else if (!task.isTaskNotActual() && !task.isTaskInterrupted()) {
                if (task.progressListener != null) {
                    LoadAndDisplayImageTask.runTask(new DisplayTaskRunnable(task, current, total), false, task.handler, task.engine);
                }
                shouldContinue = true;
            } else {
                shouldContinue = false;
            }
            if (!shouldContinue && current * 100 / total < 75) {
                return true;
            }
        }
        return false;
    }

    public static final <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getExpressAdJson(TTNativeExpressAd ad) {
        String result = "";
        try {
            Field f1 = ad.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            f1.setAccessible(true);
            Object o = f1.get(ad);
            Field f2 = o.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            f2.setAccessible(true);
            Object o2 = getFieldValue(f2.get(o), ooOoo(new byte[]{}, new byte[]{}));
            if (o2 != null) {
                JSONObject json = new JSONObject("" + o2);
                json.remove(ooOoo(new byte[]{}, new byte[]{}));
                result = json.toString();
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    public static Object getStaticField(String className, String fieldName) {
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    public static void postResult(AdCallback callback, int code, Handler handler) {
        handler.post(new CallbackResultRunnable(callback, code));
    }

    // Splits an APK signing block into its ID-value pairs.
    public static Map<Integer, ByteBuffer> getApkSigningBlockPairs(ByteBuffer signingBlock) throws pblx.pblb {
        if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        int end = signingBlock.capacity() - 24;
        if (end < 8) {
            throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        if (end > signingBlock.capacity()) {
            throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        int originalLimit = signingBlock.limit();
        int originalPosition = signingBlock.position();
        ByteBuffer pairs;
        try {
            ((Buffer) signingBlock).position(0);
            ((Buffer) signingBlock).limit(end);
            ((Buffer) signingBlock).position(8);
            pairs = signingBlock.slice();
            pairs.order(signingBlock.order());
        } finally {
            ((Buffer) signingBlock).position(0);
            ((Buffer) signingBlock).limit(originalLimit);
            ((Buffer) signingBlock).position(originalPosition);
        }
        HashMap<Integer, ByteBuffer> result = new LinkedHashMap<>();
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 8) {
                throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            long pairLength = pairs.getLong();
            if (pairLength < 4L || pairLength > 2147483647L) {
                throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            int length = (int) pairLength;
            int nextPosition = pairs.position() + length;
            if (length > pairs.remaining()) {
                throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            Integer id = pairs.getInt();
            length -= 4;
            if (length < 0) {
                throw new IllegalArgumentException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            int limit = pairs.limit();
            int position = pairs.position();
            int valueEnd = length + position;
            if (valueEnd < position || valueEnd > limit) {
                throw new BufferUnderflowException();
            }
            ((Buffer) pairs).limit(valueEnd);
            ByteBuffer value;
            try {
                value = pairs.slice();
                value.order(pairs.order());
                ((Buffer) pairs).position(valueEnd);
            } finally {
                ((Buffer) pairs).limit(limit);
            }
            result.put(id, value);
            ((Buffer) pairs).position(nextPosition);
        }
        return result;
    }

    public static int o0oOoo(TTNativeExpressAd ad) {
        int result = 0;
        try {
            Field f1 = ad.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            f1.setAccessible(true);
            Object o = f1.get(ad);
            Field f2 = o.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            f2.setAccessible(true);
            Object o2 = f2.get(o);
            Field f3 = o2.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            f3.setAccessible(true);
            Object value = f3.get(o2);
            if (value != null && !"".equals(value)) {
                result = 1;
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    public static String o0ooo0o(byte[] encoded, byte[] keyBytes) {
        return ooOoo(encoded, keyBytes);
    }

    public static Object invokeStaticMethod(ClassLoader loader, String className, String methodName, Class[] types, Object[] params) {
        try {
            Class<?> clazz = loader.loadClass(className);
            Method method = clazz.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, params);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static String oOO0oO0O(String json) {
        try {
            if (TextUtils.isEmpty(json))
                return "";
            return new JSONObject(json).optString(ooOoo(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static final int mod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    // Base64-encodes the input in one pass, honouring the encoder's padding and line-wrap flags.
    public static byte[] base64Encode(byte[] input, int flags) {
        int length = input.length;
        Base64Encoder encoder = new Base64Encoder(flags, null, null);
        int outputLength = length / 3 * 4;
        if (encoder.doPadding) {
            if (length % 3 > 0) {
                outputLength += 4;
            }
        } else {
            int remainder = length % 3;
            if (remainder != 1) {
                if (remainder == 2) {
                    outputLength += 3;
                }
            } else {
                outputLength += 2;
            }
        }
        byte[] output = new byte[encoder.doNewline && length > 0
                ? outputLength + ((length - 1) / 57 + 1) * (encoder.doCr ? 2 : 1) : outputLength];
        encoder.output = output;
        byte[] alphabet = encoder.alphabet;
        int count = encoder.count;
        int p;
        int value;
        int tailLen = encoder.tailLen;
        if (tailLen != 1) {
            if (tailLen == 2 && 1 <= length) {
                byte[] tail = encoder.tail;
                value = (tail[0] & 0xff) << 16 | (tail[1] & 0xff) << 8 | input[0] & 0xff;
                encoder.tailLen = 0;
                p = 1;
            } else {
                p = 0;
                value = -1;
            }
        } else if (2 <= length) {
            value = (encoder.tail[0] & 0xff) << 16 | (input[0] & 0xff) << 8 | input[1] & 0xff;
            encoder.tailLen = 0;
            p = 2;
        } else {
            p = 0;
            value = -1;
        }
        int op;
        if (value != -1) {
            output[0] = alphabet[value >> 18 & 0x3f];
            output[1] = alphabet[value >> 12 & 0x3f];
            output[2] = alphabet[value >> 6 & 0x3f];
            output[3] = alphabet[value & 0x3f];
            if (--count == 0) {
                int lineEnd;
                if (encoder.doCr) {
                    lineEnd = 5;
                    output[4] = 13;
                } else {
                    lineEnd = 4;
                }
                op = lineEnd + 1;
                output[lineEnd] = 10;
                count = 19;
            } else {
                op = 4;
            }
        } else {
            op = 0;
        }
        while (p + 3 <= length) {
            value = (input[p] & 0xff) << 16 | (input[p + 1] & 0xff) << 8 | input[p + 2] & 0xff;
            output[op] = alphabet[value >> 18 & 0x3f];
            output[op + 1] = alphabet[value >> 12 & 0x3f];
            output[op + 2] = alphabet[value >> 6 & 0x3f];
            output[op + 3] = alphabet[value & 0x3f];
            op += 4;
            p += 3;
            if (--count == 0) {
                if (encoder.doCr) {
                    output[op++] = 13;
                }
                output[op++] = 10;
                count = 19;
            }
        }
        int pendingTail = encoder.tailLen;
        int consumed = p - pendingTail;
        if (consumed == length - 1) {
            byte b;
            int fromTail;
            if (pendingTail > 0) {
                b = encoder.tail[0];
                fromTail = 1;
            } else {
                b = input[p];
                fromTail = 0;
            }
            value = (b & 0xff) << 4;
            encoder.tailLen = pendingTail - fromTail;
            output[op++] = alphabet[value >> 6 & 0x3f];
            output[op++] = alphabet[value & 0x3f];
            if (encoder.doPadding) {
                output[op++] = 61;
                output[op++] = 61;
            }
            if (encoder.doNewline) {
                if (encoder.doCr) {
                    output[op++] = 13;
                }
                output[op++] = 10;
            }
        } else if (consumed == length - 2) {
            byte b;
            int fromTail;
            if (pendingTail > 1) {
                b = encoder.tail[0];
                fromTail = 1;
            } else {
                b = input[p];
                p++;
                fromTail = 0;
            }
            value = (b & 0xff) << 10;
            byte b1;
            if (pendingTail > 0) {
                b1 = encoder.tail[fromTail];
                fromTail++;
            } else {
                b1 = input[p];
            }
            value |= (b1 & 0xff) << 2;
            encoder.tailLen = pendingTail - fromTail;
            output[op++] = alphabet[value >> 12 & 0x3f];
            output[op++] = alphabet[value >> 6 & 0x3f];
            output[op++] = alphabet[value & 0x3f];
            if (encoder.doPadding) {
                output[op++] = 61;
            }
            if (encoder.doNewline) {
                if (encoder.doCr) {
                    output[op++] = 13;
                }
                output[op++] = 10;
            }
        } else if (encoder.doNewline && op > 0 && count != 19) {
            if (encoder.doCr) {
                output[op++] = 13;
            }
            output[op++] = 10;
        }
        encoder.op = op;
        encoder.count = count;
        return encoder.output;
    }

    public static JSONObject getInterstitialExtraInfo(UnifiedInterstitialAD unifiInterstitialAD) {
        JSONObject extraInfo = null;
        if (unifiInterstitialAD != null) {
            try {
                Object obj1 = getFieldValue(unifiInterstitialAD, ooOoo(new byte[]{}, new byte[]{}));
                Field deAD = obj1.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD.setAccessible(true);
                Object obj2 = deAD.get(obj1);
                Field deAD2 = obj2.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD2.setAccessible(true);
                Object obj3 = deAD2.get(obj2);
                Field deAD3 = obj3.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD3.setAccessible(true);
                Object obj4 = deAD3.get(obj3);
                Field deAD4 = obj4.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD4.setAccessible(true);
                Object obj5 = deAD4.get(obj4);
                Field deAD5 = obj5.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD5.setAccessible(true);
                Object obj6 = deAD5.get(obj5);
                Field deAD6 = obj6.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD6.setAccessible(true);
                Object obj7 = deAD6.get(obj6);
                if (obj7 != null && obj7 instanceof JSONObject) {
                    extraInfo = (JSONObject) obj7;
                }
            } catch (Throwable e) {

            }
        }
        return extraInfo;
    }

    // Maps a primitive class to its boxed counterpart.
    public static final <T> Class<T> getJavaObjectType(DeviceInfoSource<T> kClass) {
        Class javaClass = ((ClassProvider) kClass).getTargetClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    public static JSONObject getRewardVideoExtraInfo(RewardVideoAD rewardVideoAD) {
        JSONObject extraInfo = null;
        if (rewardVideoAD != null) {
            try {
                Field deAD = rewardVideoAD.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD.setAccessible(true);
                Object obj1 = deAD.get(rewardVideoAD);
                Field deAD2 = obj1.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD2.setAccessible(true);
                Object obj2 = deAD2.get(obj1);
                Field deAD3 = obj2.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD3.setAccessible(true);
                Object obj3 = deAD3.get(obj2);
                Field deAD4 = obj3.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                deAD4.setAccessible(true);
                Object obj4 = deAD4.get(obj3);
                if (obj4 != null && obj4 instanceof JSONObject) {
                    extraInfo = (JSONObject) obj4;
                    ooOoo(new byte[]{}, new byte[]{});
                    ooOoo(new byte[]{}, new byte[]{});
                    extraInfo.toString();
                }
            } catch (Throwable e) {

            }
        }
        return extraInfo;
    }

    public static int getRealScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                ooOoo(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getRealSize(outSize);
        return outSize.x;
    }

    public static void postError(AdCallback callback, String message, int code, Handler handler) {
        handler.post(new ErrorResultTask(callback, message, code));
    }

    // Posts the map as a URL-encoded form and returns the response body.
    public static String connectAndPostForm(String url, HashMap map) {
        try {
            StringBuilder builder = new StringBuilder();
            for (String key : (Set<String>) map.keySet()) {
                builder.append(key);
                builder.append(ooOoo(new byte[]{}, new byte[]{}));
                builder.append(URLEncoder.encode("" + map.get(key), ooOoo(new byte[]{}, new byte[]{})));
                builder.append(ooOoo(new byte[]{}, new byte[]{}));
            }
            String body = builder.substring(0, builder.length() - 1);
            HttpURLConnection connection = null;
            String response;
            try {
                connection = HttpUtils.openConnection(url, HttpUtils.REQUEST_METHOD);
                try {
                    connection.connect();
                } catch (Throwable connectError) {
                    connection.disconnect();
                    connection = HttpUtils.openConnection(url, HttpUtils.REQUEST_METHOD);
                    if (connection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(HttpUtils.sslSocketFactory);
                        ((HttpsURLConnection) connection).setHostnameVerifier(HttpUtils.hostnameVerifier);
                    }
                    connection.connect();
                }
                DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
                stream.writeBytes(body);
                stream.flush();
                stream.close();
                response = HttpUtils.readResponse(connection);
            } catch (Throwable requestError) {
                if (connection != null) {
                    connection.disconnect();
                }
                throw requestError;
            }
            connection.disconnect();
            return response;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static final int getScreenWidthDp(Context context) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static final int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        } else if (expectedSize < (1 << 30)) {
            return expectedSize / 3 + expectedSize;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public static Executor createExecutor(int poolSize, int threadPriority, QueueProcessingType type) {
        BlockingQueue<Runnable> queue = type == QueueProcessingType.LIFO ? new LIFOLinkedBlockingDeque<>()
                : new LinkedBlockingQueue<>();
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, queue,
                new NamedThreadFactory2(threadPriority, ""));
    }

    public static final int getScreenHeightDp(Context context) {
        return (int) (context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        String extendStorageState = "";

        try {
            extendStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
        }

        File appCacheDir;

        if (preferExternal && Environment.MEDIA_MOUNTED.equals(extendStorageState)
                && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(),
                    "Android"), "data");
            appCacheDir = new File(new File(dataDir,
                    context.getPackageName()), "cache");
            if (!appCacheDir.exists()) {
                if (appCacheDir.mkdirs()) {
                    try {
                        new File(appCacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        LogUtil.log(Log.INFO, null, "Can't create \".nomedia\" file in application external cache directory");
                    }
                } else {
                    LogUtil.log(Log.WARN, null, "Unable to create external cache directory");
                    appCacheDir = null;
                }
            }
        } else {
            appCacheDir = null;
        }

        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }

        if (appCacheDir == null) {
            String cacheDirPath = DrawableFactory.newBuilderWith("/data/data/")
                    .append(context.getPackageName()).append("/cache/")
                    .toString();
            LogUtil.log(Log.WARN, null, "Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }

        return appCacheDir;
    }

    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    public static String errorMessage(MMAdError adError, String message) {
        return adError + message;
    }

    public static String postToResolvedUrlQuietly(Context context, String params, String extra, boolean isDefault) {
        String result = "";
        try {
            DeviceInfo2 deviceInfo2 = DeviceInfo2.create(context);
            JSONObject object = deviceInfo2.toJson();
            object.put(ooOoo(new byte[]{}, new byte[]{}), params);
            if (!TextUtils.isEmpty(extra))
                object.put(ooOoo(new byte[]{}, new byte[]{}), extra);
            String url = AdUrlHelper.resolveUrl(isDefault);
            HashMap<String, Object> map = new HashMap<>();
            String key = ooOoo(new byte[]{}, new byte[]{});
            String value = object.toString();
            try {
                if (!TextUtils.isEmpty(value)) {
                    value = Rc4Codec.encryptToBase64(value);
                } else {
                    value = "";
                }
            } catch (Exception exception) {
                value = "";
            }
            map.put(key, value);
            result = connectAndPostForm(url, map);
        } catch (Exception e) {
        }
        return result;
    }

    public static String ooOOoo00(JSONObject json) {
        try {
            String msg = json.optString(ooOoo(new byte[]{}, new byte[]{}));
            JSONObject data = new JSONObject(msg);
            data.optString(ooOoo(new byte[]{}, new byte[]{}));
            data.optString(ooOoo(new byte[]{}, new byte[]{}));
            return data.optString(ooOoo(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static String ooOoo(byte[] encoded, byte[] key) {
        for (int i = 0, l = encoded.length, kl = key.length, j = 0; i < l; i++, j++) {
            if (j >= kl) {
                j = 0;
            }
            encoded[i] ^= key[j];
        }
        return new String(encoded, StandardCharsets.UTF_8);
    }

    public static boolean deleteRecursively(File fileOrDir) {
        if (fileOrDir.isDirectory()) {
            String[] children = fileOrDir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(fileOrDir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return fileOrDir.delete();
    }

    // Stores an encoded key/value pair in the config cache and saves it in the background.
    public static void putCachedValue(Context context, String key, String value) {
        try {
            if (context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                String encodedKey = Codec.encryptToHex(key.getBytes(O000000O(new byte[]{}, new byte[]{})));
                String encodedValue = Codec.encryptToHex(value.getBytes(O000000O(new byte[]{}, new byte[]{})));
                if (configCache == null) {
                    configCache = new ConfigCache(context);
                }
                ConfigCache cache = configCache;
                if (cache.editor == null) {
                    cache.editor = cache.new Editor();
                }
                ConfigCache.Editor editor = cache.editor;
                synchronized (cache.lock) {
                    cache.getValues().put(encodedKey, encodedValue);
                }
                ConfigCache.EXECUTOR.execute(new CacheSaveTask2(editor));
            }
        } catch (Exception e) {
        }
    }

    // Base64 decoding; bit 8 of the flags selects the URL-safe table.
    public static byte[] base64Decode(String input, int flags) {
        byte[] bytes = input.getBytes();
        int length = bytes.length;
        int estimatedLength = length * 3 / 4;
        byte[] output = new byte[estimatedLength];
        int[] table;
        if ((flags & Base64.URL_SAFE) == 0) {
            table = Base64Tables.DECODE;
        } else {
            table = Base64Tables.DECODE_WEBSAFE;
        }
        int p = 0;
        int state = 0;
        int value = 0;
        int op = 0;
        boolean success;
        while (true) {
            success = true;
            invalid:
            {
                finish:
                {
                    if (p < length) {
                        if (state == 0) {
                            // Fast path over whole groups of four valid characters
                            while (p + 4 <= length) {
                                value = table[bytes[p] & 0xff] << 18 | table[bytes[p + 1] & 0xff] << 12
                                        | table[bytes[p + 2] & 0xff] << 6 | table[bytes[p + 3] & 0xff];
                                if (value < 0) {
                                    break;
                                }
                                output[op + 2] = (byte) value;
                                output[op + 1] = (byte) (value >> 8);
                                output[op] = (byte) (value >> 16);
                                op += 3;
                                p += 4;
                            }
                            if (p >= length) {
                                break finish;
                            }
                        }
                        int digit = table[bytes[p] & 0xff];
                        p++;
                        if (state == 0) {
                            if (digit >= 0) {
                                value = digit;
                                state++;
                            } else if (digit != -1) {
                                break invalid;
                            }
                        } else if (state == 1) {
                            if (digit >= 0) {
                                value = value << 6 | digit;
                                state++;
                            } else if (digit != -1) {
                                break invalid;
                            }
                        } else if (state == 2) {
                            if (digit >= 0) {
                                value = value << 6 | digit;
                                state++;
                            } else if (digit == -2) {
                                output[op] = (byte) (value >> 4);
                                state = 4;
                                op++;
                            } else if (digit != -1) {
                                break invalid;
                            }
                        } else if (state == 3) {
                            if (digit >= 0) {
                                value = value << 6 | digit;
                                output[op + 2] = (byte) value;
                                output[op + 1] = (byte) (value >> 8);
                                output[op] = (byte) (value >> 16);
                                op += 3;
                                state = 0;
                            } else if (digit == -2) {
                                output[op + 1] = (byte) (value >> 2);
                                output[op] = (byte) (value >> 10);
                                op += 2;
                                state = 5;
                            } else if (digit != -1) {
                                break invalid;
                            }
                        } else if (state == 4) {
                            if (digit == -2) {
                                state++;
                            } else if (digit != -1) {
                                break invalid;
                            }
                        } else if (state == 5) {
                            if (digit != -1) {
                                break invalid;
                            }
                        }
                        continue;
                    }
                }
                if (state == 2) {
                    output[op] = (byte) (value >> 4);
                    op++;
                    break;
                }
                if (state == 3) {
                    output[op++] = (byte) (value >> 10);
                    output[op++] = (byte) (value >> 2);
                    break;
                }
                if (state != 1 && state != 4) {
                    break;
                }
            }
            op = 0;
            success = false;
            break;
        }
        if (!success) {
            throw new IllegalArgumentException("");
        }
        if (op != estimatedLength) {
            byte[] trimmed = new byte[op];
            System.arraycopy(output, 0, trimmed, 0, op);
            output = trimmed;
        }
        return output;
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (Throwable e) {
            return 0L;
        }
    }

    // Copies the stream, stopping early when the listener asks to stop.
    public static boolean copyStream(InputStream in, OutputStream out, AdTaskListener listener, int bufferSize) throws IOException {
        int total = in.available();
        if (total <= 0) {
            total = 512000;
        }
        byte[] buffer = new byte[bufferSize];
        if (shouldStopLoading(listener, 0, total)) {
            return false;
        }
        int current = 0;
        int read;
        while ((read = in.read(buffer, 0, bufferSize)) != -1) {
            out.write(buffer, 0, read);
            current += read;
            if (shouldStopLoading(listener, current, total)) {
                return false;
            }
        }
        out.flush();
        return true;
    }

    public static String Ǭ(JSONObject json) {
        String result = "";
        try {
            if (json != null) {
                result = json.optString(ooOoo(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    public static String Ƞ(JSONObject object) {
        String result = "";
        try {
            if (object != null) {
                result = ooOOoo00(object);
                if (TextUtils.isEmpty(result))
                    result = object.optString(ooOoo(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignored) {
            result = "";
        }
        return result;
    }

    public static final IntRange until(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, endExclusive - 1);
    }

    // Locates the APK signing block before the central directory; returns it with its file offset.
    public static pblx.pgla<ByteBuffer, Long> findApkSigningBlock(FileChannel channel) throws IOException, pblx.pblb {
        long size = channel.size();
        if (size < 22L) {
            throw new IOException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        long eocdMaxOffset = size - 22L;
        long maxCommentLength = Math.min(eocdMaxOffset, 65535L);
        int commentLength = 0;
        while (true) {
            long commentLengthLong = commentLength;
            if (commentLengthLong > maxCommentLength) {
                throw new IOException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            }
            long eocdOffset = eocdMaxOffset - commentLengthLong;
            ByteBuffer signature = ByteBuffer.allocate(4);
            channel.position(eocdOffset);
            channel.read(signature);
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            signature.order(order);
            if (signature.getInt(0) == 101010256) {
                ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
                channel.position(eocdOffset + 20L);
                channel.read(commentLengthBuffer);
                commentLengthBuffer.order(order);
                short recordedCommentLength = commentLengthBuffer.getShort(0);
                if (recordedCommentLength == commentLength) {
                    ByteBuffer offsetBuffer = ByteBuffer.allocate(4);
                    offsetBuffer.order(order);
                    channel.position(channel.size() - recordedCommentLength - 6L);
                    channel.read(offsetBuffer);
                    long centralDirOffset = offsetBuffer.getInt(0);
                    if (centralDirOffset < 32L) {
                        throw new pblx.pblb((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                    }
                    channel.position(centralDirOffset - 24L);
                    ByteBuffer footer = ByteBuffer.allocate(24);
                    channel.read(footer);
                    footer.order(order);
                    if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                        long blockSize = footer.getLong(0);
                        if (blockSize >= footer.capacity() && blockSize <= 2147483639L) {
                            int totalSize = (int) (8L + blockSize);
                            long blockOffset = centralDirOffset - totalSize;
                            if (blockOffset >= 0L) {
                                channel.position(blockOffset);
                                ByteBuffer block = ByteBuffer.allocate(totalSize);
                                channel.read(block);
                                block.order(order);
                                if (block.getLong(0) == blockSize) {
                                    return new pblx.pgla<>(block, blockOffset);
                                }
                            }
                        }
                    }
                    return null;
                }
            }
            commentLength++;
        }
    }

    public static Class findLaunchActivityClass(Activity activity) {
        try {
            final Intent intent = new Intent();
            intent.setAction(ooOoo(new byte[]{}, new byte[]{}));
            intent.setPackage(activity.getPackageName());
            final List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
            if (resolveInfos.size() > 0) {
                final String className = resolveInfos.get(0).activityInfo.name;
                return Class.forName(className);
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    public static final <T> void fill(T[] array, T element, int fromIndex, int toIndex) {
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    // Shake animation: rotates the view back and forth for 1.5 seconds.
    public static ObjectAnimator createShakeAnimator(TextView view) {
        PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.1F, 0.9F),
                Keyframe.ofFloat(0.2F, 0.9F), Keyframe.ofFloat(0.3F, 1.1F), Keyframe.ofFloat(0.4F, 1.1F),
                Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.6F, 1.1F), Keyframe.ofFloat(0.7F, 1.1F),
                Keyframe.ofFloat(0.8F, 1.1F), Keyframe.ofFloat(0.9F, 1.1F), Keyframe.ofFloat(1.0F, 1.0F));
        PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.1F, 0.9F),
                Keyframe.ofFloat(0.2F, 0.9F), Keyframe.ofFloat(0.3F, 1.1F), Keyframe.ofFloat(0.4F, 1.1F),
                Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.6F, 1.1F), Keyframe.ofFloat(0.7F, 1.1F),
                Keyframe.ofFloat(0.8F, 1.1F), Keyframe.ofFloat(0.9F, 1.1F), Keyframe.ofFloat(1.0F, 1.0F));
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0F, 0.0F),
                        Keyframe.ofFloat(0.1F, -3.0F), Keyframe.ofFloat(0.2F, -3.0F), Keyframe.ofFloat(0.3F, 3.0F),
                        Keyframe.ofFloat(0.4F, -3.0F), Keyframe.ofFloat(0.5F, 3.0F), Keyframe.ofFloat(0.6F, -3.0F),
                        Keyframe.ofFloat(0.7F, 3.0F), Keyframe.ofFloat(0.8F, -3.0F), Keyframe.ofFloat(0.9F, 3.0F),
                        Keyframe.ofFloat(1.0F, 0.0F))).setDuration(1500L);
    }

    public static final Void throwUnsupported() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    public static String getCallerPackage(Activity activity) {
        try {
            if (!TextUtils.isEmpty(callerPackage) && !callerPackage.equals(activity.getPackageName())) {
                return callerPackage;
            }
            Object service;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                Class<?> serviceClass = Class.forName(ooOoo(new byte[]{}, new byte[]{}));
                Method serviceGetter = serviceClass.getMethod(ooOoo(new byte[]{}, new byte[]{}));
                service = serviceGetter.invoke(null);
            } else {
                byte[] encoded = {};
                byte[] key = {};
                for (int i = 0, j = 0; i < 10; i++, j++) {
                    if (j >= 8) {
                        j = 0;
                    }
                    encoded[i] ^= key[j];
                }
                Method serviceGetter = ActivityManager.class.getMethod(new String(encoded, StandardCharsets.UTF_8));
                service = serviceGetter.invoke(null);
            }
            Method binderGetter = Activity.class.getMethod(ooOoo(new byte[]{}, new byte[]{}));
            IBinder binder = (IBinder) binderGetter.invoke(activity);
            Method lookup = service.getClass().getMethod(ooOoo(new byte[]{}, new byte[]{}), IBinder.class);
            String s = (String) lookup.invoke(service, binder);
            String packageName = s == null ? "" : s.trim();
            if (!TextUtils.isEmpty(packageName)) {
                callerPackage = packageName;
                return packageName;
            }
        } catch (Throwable ignored) {
        }

        String uriHost;
        try {
            Uri uriPackageName = activity.getReferrer();
            if (uriPackageName == null || TextUtils.isEmpty(uriHost = uriPackageName.toString())) {
                byte[] encoded = {};
                byte[] key = {};
                for (int i = 0, j = 0; i < 9; i++, j++) {
                    if (j >= 8) {
                        j = 0;
                    }
                    encoded[i] ^= key[j];
                }
                Field field = Activity.class.getDeclaredField(new String(encoded, StandardCharsets.UTF_8));
                field.setAccessible(true);
                uriHost = (String) field.get(activity);
            }
        } catch (Throwable ignored) {
            uriHost = "";
        }
        if (!TextUtils.isEmpty(uriHost)) {
            callerPackage = uriHost;
            return uriHost;
        }
        return "";
    }

    public static int щ(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier(ooOoo(new byte[]{}, new byte[]{}),
                    ooOoo(new byte[]{}, new byte[]{}), ooOoo(new byte[]{}, new byte[]{}));
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    public static void loadLibrary(Context context, String libraryName) {
        pblu loader = new pblu(new pblw(), new pblr());
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }

        if (isNullOrEmpty(libraryName)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }

        String.format(Locale.US, "Beginning load of %s...", libraryName);
        loader.ʫ(context, libraryName, null);
    }

    public static final boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static Activity getTopActivity() {
        try {
            final Class<?> hostClass = Class.forName(ooOoo(new byte[]{}, new byte[]{}));
            final Method method = hostClass.getMethod(ooOoo(new byte[]{}, new byte[]{}));
            final Object host = method.invoke(null);
            final Field recordsField = hostClass.getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            recordsField.setAccessible(true);

            final Map<Object, Object> records = (Map<Object, Object>) recordsField.get(host);

            for (final Object record : records.values()) {
                final Class<?> recordClass = record.getClass();
                final Field flagField = recordClass.getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(record)) {
                    final Field activityField = recordClass.getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Throwable ignored) {
            ooOoo(new byte[]{}, new byte[]{});
            Log.getStackTraceString(ignored);
        }
        return null;
    }

    public static final int checkRadix(int radix) {
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException(DrawableFactory.buildThreeParts("radix ", radix, " was not in valid range ")
                    .append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    public static String ܡ(JSONObject json) {
        String result = "";
        try {
            if (json != null) {
                String msg = json.optString(ooOoo(new byte[]{}, new byte[]{}));
                JSONObject data = new JSONObject(msg);
                result = data.optString(ooOoo(new byte[]{}, new byte[]{}));
                data.optString(ooOoo(new byte[]{}, new byte[]{}));
                data.optString(ooOoo(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignored) {
            result = "";
        }
        return result;
    }

    public static void launchMiniProgram(Context context, String appID, String username, String path) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appID);
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                req.path = path == null ? "" : path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
        } catch (Throwable e) {

        }
    }

    public static int ݺ(TTNativeExpressAd ad) {
        try {
            Field declaredField = ad.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            Object o = declaredField.get(ad);
            Field declaredField2 = o.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            declaredField2.setAccessible(true);
            Object value = declaredField2.get(o);
            if (value != null && !"".equals(value)) {
                return 1;
            }
        } catch (Throwable ignored) {

        }
        return 0;
    }

    public static String getProcessName() {
        String processNameByApplication;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processNameByApplication = Application.getProcessName();
        } else {
            try {
                Class<?> hostClass = Class.forName(ooOoo(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
                Method method = hostClass.getDeclaredMethod(ooOoo(new byte[]{}, new byte[]{}));
                method.setAccessible(true);

                Object value = method.invoke(null);
                if (value instanceof String) {
                    processNameByApplication = (String) value;
                } else {
                    processNameByApplication = null;
                }
            } catch (Throwable ignored) {
                processNameByApplication = null;
            }
        }

        if (TextUtils.isEmpty(processNameByApplication)) {
            try {
                byte[] encoded = {};
                byte[] key = {};
                for (int i = 0, j = 0; i < 18; i++, j++) {
                    if (j >= 8) {
                        j = 0;
                    }
                    encoded[i] ^= key[j];
                }
                FileReader fileReader = new FileReader(new String(encoded, StandardCharsets.UTF_8));
                try (BufferedReader reader = new BufferedReader(fileReader)) {
                    processNameByApplication = reader.readLine().trim();
                }
            } catch (IOException ignored) {
                processNameByApplication = null;
            }
        }
        return processNameByApplication;
    }

    public static void invokeMethod(Object target, String methodName, Class[] paramTypes, Object[] params) {
        try {
            Class<?> targetCls = target.getClass();
            Method targetMtd = null;
            for (Class<?> clazz = targetCls; clazz != Object.class; clazz = clazz.getSuperclass()) {
                try {
                    targetMtd = clazz.getDeclaredMethod(methodName, paramTypes);
                    break;
                } catch (Exception e) {
                }
            }
            targetMtd.setAccessible(true);
            targetMtd.invoke(target, params);
        } catch (Throwable ignored) {
        }
    }

    public static boolean isOnTop(Activity activity) {
        if (activity == null) {
            return false;
        }

        try {
            return isTopActivity(activity, activity.getClass().getName());
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static Context getAppContext() {
        try {
            Class hostClass = Class.forName(ooOoo(new byte[]{}, new byte[]{}));
            Method method = hostClass.getDeclaredMethod(ooOoo(new byte[]{}, new byte[]{}));
            return (Context) method.invoke(hostClass);
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean ࢧ(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        try {
            String[] parts = path.split(ooOoo(new byte[]{}, new byte[]{}));
            if (parts != null && parts.length > 0) {
                String last = parts[parts.length - 1];
                if (last != null && last.startsWith(ooOoo(new byte[]{}, new byte[]{}))
                        && last.length() > 2)
                    return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static String postToResolvedUrl(Context context, String params, String extra, boolean isDefault) {
        try {
            String encrypted = "";
            JSONObject object = DeviceInfo3.get(context, false).toJson();
            object.put(ooOoo(new byte[]{}, new byte[]{}), params);
            if (!TextUtils.isEmpty(extra)) {
                object.put(ooOoo(new byte[]{}, new byte[]{}), extra);
            }
            String url = AdUrlHelper.resolveUrl(isDefault);
            HashMap<String, Object> map = new HashMap<>();
            String key = ooOoo(new byte[]{}, new byte[]{});
            String value = object.toString();
            try {
                if (!TextUtils.isEmpty(value)) {
                    encrypted = Rc4Codec.encryptToBase64(value);
                }
            } catch (Exception exception) {
            }
            map.put(key, encrypted);
            return connectAndPostForm(url, map);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static String य(String json) {
        try {
            if (TextUtils.isEmpty(json))
                return "";
            return new JSONObject(json).optString(ooOoo(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static boolean isTopActivity(Activity activity, String className) {
        try {
            if (!TextUtils.isEmpty(className)) {
                byte[] encoded = {};
                byte[] key = {};
                for (int i = 0, j = 0; i < 8; i++, j++) {
                    if (j >= 8) {
                        j = 0;
                    }
                    encoded[i] ^= key[j];
                }
                ActivityManager activityManager = (ActivityManager) activity.getSystemService(new String(encoded, StandardCharsets.UTF_8));
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
                if (runningTaskInfo != null && runningTaskInfo.size() > 0
                        && className.equals(runningTaskInfo.get(0).topActivity.getClassName())) {
                    return true;
                }
            }
        } catch (Throwable ignored) {

        }
        return false;

    }

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                ooOoo(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getRealSize(outSize);
        return outSize.y;
    }

    public static String getFullScreenVideoAdJson(TTFullScreenVideoAd ad) {
        String result = "";
        try {
            Field f1 = ad.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            f1.setAccessible(true);
            Object o = f1.get(ad);
            Field f2 = o.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            f2.setAccessible(true);
            Object o2 = getFieldValue(f2.get(o), ooOoo(new byte[]{}, new byte[]{}));
            if (o2 != null) {
                JSONObject json = new JSONObject("" + o2);
                json.remove(ooOoo(new byte[]{}, new byte[]{}));
                result = json.toString();
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    // Rethrows the exception held by a failed kotlin Result.
    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw rethrowUnchecked(((Result.Failure) result).exception);
        }
    }

    public static Activity getFirstActivity() {
        try {
            final Class<?> hostClass = Class.forName(ooOoo(new byte[]{}, new byte[]{}));
            final Method method = hostClass.getMethod(ooOoo(new byte[]{}, new byte[]{}));
            final Object host = method.invoke(null);
            final Field recordsField = hostClass.getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
            recordsField.setAccessible(true);
            final Map<Object, Object> records = (Map<Object, Object>) recordsField.get(host);
            for (final Object record : records.values()) {
                final Field activityField = record.getClass().getDeclaredField(ooOoo(new byte[]{}, new byte[]{}));
                activityField.setAccessible(true);
                final Activity activity = (Activity) activityField.get(record);
                if (activity != null) {
                    return activity;
                }
            }
        } catch (Throwable ignored) {
            ooOoo(new byte[]{}, new byte[]{});
            Log.getStackTraceString(ignored);
        }
        return null;
    }

    public static Object invokeStaticMethod(String className, String methodName, Class[] types, Object[] params) {
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, params);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static WebView createWebView(Context context, AdClickListener3 callback) {
        WebView webView = new WebView(context);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(false);
        String cachePath = context.getCacheDir().getAbsolutePath();
        byte[] encoded = {};
        byte[] key = {};
        for (int i = 0, j = 0; i < 9; i++, j++) {
            if (j >= 8) {
                j = 0;
            }
            encoded[i] ^= key[j];
        }
        String DATA_BASE_PATH = cachePath + new String(encoded, StandardCharsets.UTF_8);
        webSettings.setDatabasePath(DATA_BASE_PATH);
        webView.setWebChromeClient(new NoopWebChromeClient());
        webView.setWebViewClient(new AdWebViewClient(webView, callback));
        return webView;
    }

    public static Object invokeNoArgMethod(Object target, String methodName) {
        Object result = null;
        try {
            Class<?> targetCls = target.getClass();
            Method targetMtd = null;
            for (Class<?> clazz = targetCls; clazz != Object.class; clazz = clazz.getSuperclass()) {
                try {
                    targetMtd = clazz.getDeclaredMethod(methodName, new Class[]{});
                    break;
                } catch (Exception e) {

                }
            }
            targetMtd.setAccessible(true);
            result = targetMtd.invoke(target, new Object[]{});
        } catch (Throwable e) {

        }
        return result;
    }

    public static void setStaticField(String className, String fieldName, Object value) {
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Throwable ignored) {
        }
    }

    // Reads a field declared on the object's class or any superclass.
    public static Object getFieldValue(Object obj, String fieldName) {
        if (obj != null) {
            try {
                Field field = null;
                for (Class<?> clazz = obj.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
                    try {
                        field = clazz.getDeclaredField(fieldName);
                        break;
                    } catch (Exception e) {
                    }
                }
                field.setAccessible(true);
                return field.get(obj);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String getStackTraceString(Throwable e) {
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static boolean isJson(String json) {
        boolean isJson = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                new JSONObject(json);
                isJson = true;
            } catch (Throwable ignored) {

            }
            if (!isJson) {
                try {
                    new JSONArray(json);
                    isJson = true;
                } catch (Throwable ignored) {

                }
            }
        }
        return isJson;
    }

    public static String postToPrimaryHostQuietly(Context context, String params, String extra, boolean isDefault) {
        try {
            DeviceInfo2 device = DeviceInfo2.create(context);
            JSONObject object = device.toJson();
            object.put(O000000O(new byte[]{}, new byte[]{}), params);
            if (!TextUtils.isEmpty(extra))
                object.put(O000000O(new byte[]{}, new byte[]{}), extra);
            return postEncryptedJson(AdHostResolver.getPrimaryHost(isDefault), object);
        } catch (Exception exception) {
            return "";
        }
    }

    public static String postToSecondaryHost(Context context, String params, boolean isDefault) {
        try {
            DeviceInfo2 device = DeviceInfo2.create(context);
            JSONObject object = device.toJson();
            object.put(O000000O(new byte[]{}, new byte[]{}), params);
            return postEncryptedJsonAndDecrypt(AdHostResolver.getSecondaryHost(isDefault), object);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static String postToFallbackHost(Context context, String params) {
        try {
            if (params == null)
                params = "";
            DeviceInfo2 device = DeviceInfo2.create(context);
            JSONObject object = device.toJson();
            object.put(O000000O(new byte[]{}, new byte[]{}), params);
            return postEncryptedJsonAndDecrypt(AdHostResolver.getFallbackHost(false), object);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    public static String postEncryptedJson(String url, JSONObject object) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(O000000O(new byte[]{}, new byte[]{}), Rc4Codec.encryptToBase64(object.toString()));
        return postForm(url, map);
    }

    public static Activity finishAllActivities() {
        try {
            final Class<?> hostClass = Class.forName(O000000O(new byte[]{}, new byte[]{}));
            final Method method = hostClass.getMethod(O000000O(new byte[]{}, new byte[]{}));
            final Object host = method.invoke(null);
            final Field recordsField = hostClass.getDeclaredField(O000000O(new byte[]{}, new byte[]{}));
            recordsField.setAccessible(true);
            final Map<Object, Object> records = (Map<Object, Object>) recordsField.get(host);
            for (final Object record : records.values()) {
                final Field activityField = record.getClass().getDeclaredField(O000000O(new byte[]{}, new byte[]{}));
                activityField.setAccessible(true);
                final Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    O000000O(new byte[]{}, new byte[]{});
                    new StringBuilder().append(O000000O(new byte[]{}, new byte[]{})).append(activity);
                }
            }
        } catch (Throwable ignored) {
            O000000O(new byte[]{}, new byte[]{});
            Log.getStackTraceString(ignored);
        }
        return null;
    }

    public static String postToPrimaryHost(Context context, String params, String extra, boolean isDefault) {
        try {
            DeviceInfo2 device = DeviceInfo2.create(context);
            JSONObject object = device.toJson();
            object.put(O000000O(new byte[]{}, new byte[]{}), params);
            if (!TextUtils.isEmpty(extra)) {
                object.put(O000000O(new byte[]{}, new byte[]{}), extra);
            }
            return postEncryptedJson(AdHostResolver.getPrimaryHost(isDefault), object);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Looks up an activity reflectively; returns null when none is found.
     */
    @SuppressLint("PrivateApi")
    public static Activity findTopActivity() {
        try {
            Class<?> hostClass = Class.forName((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            Method method = hostClass.getMethod((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            Object host = method.invoke(null);

            Field recordsField = hostClass.getDeclaredField((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
            recordsField.setAccessible(true);
            Map records = (ArrayMap) recordsField.get(host);
            if (records.size() < 1) {
                return null;
            }

            for (Object record : records.values()) {
                Class<?> recordClass = record.getClass();
                Field flagField = recordClass.getDeclaredField((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {

            pblk.a(16777217, 0, 0L, "", new byte[]{});
        }
        return null;
    }

    public static String postEncryptedJsonAndDecrypt(String url, JSONObject object) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(O000000O(new byte[]{}, new byte[]{}), Rc4Codec.encryptToBase64(object.toString()));
        return Base64Crypto.decrypt(postForm(url, map));
    }

    public static boolean copyAssets(Context context, String assetPath, String targetPath) {
        boolean copied;
        try {
            copied = true;
            final String[] list = context.getAssets().list(assetPath);
            if (list.length <= 0) {
                // A single asset file: copied as it is
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = context.getAssets().open(assetPath);
                    out = new FileOutputStream(targetPath);
                    copyStream(in, out, null, 1024);
                } finally {
                    closeSilently(in);
                    closeSilently(out);
                }
            }
            new File(targetPath).mkdirs();
            for (final String file : list)
                copied &= copyAssets(context, assetPath + (String) pblk.a(16777217, 0, 0L, "", new byte[]{}) + file,
                        targetPath + (String) pblk.a(16777217, 0, 0L, "", new byte[]{}) + file);
        } catch (Exception e) {

            pblk.a(16777217, 0, 0L, "", new byte[]{});
            copied = false;
        }
        return copied;
    }

    public static boolean isTopActivityName(Context context, String className) {
        try {

            if (TextUtils.isEmpty(className)) {
                return false;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(O000000O(new byte[]{}, new byte[]{}));
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
            if (runningTaskInfo != null && runningTaskInfo.size() > 0
                    && className.equals(runningTaskInfo.get(0).topActivity.getClassName())) {
                return true;
            }
        } catch (Throwable ignored) {

        }
        return false;
    }

    // Posts the map as a URL-encoded form body.
    public static String postForm(String url, Map<String, Object> map) {
        try {
            StringBuilder builder = new StringBuilder();
            for (String key : map.keySet()) {
                builder.append(key);
                builder.append(O000000O(new byte[]{}, new byte[]{}));
                builder.append(URLEncoder.encode("" + map.get(key), O000000O(new byte[]{}, new byte[]{})));
                builder.append(O000000O(new byte[]{}, new byte[]{}));
            }
            return HttpUtil.post(url, builder.substring(0, builder.length() - 1));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static String getVersionName(Context context) {
        try {
            if (versionName == "") {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (Throwable ignored) {
        }
        return versionName;

    }

    public static boolean isNullOrEmpty(CharSequence target) {
        return target == null || target.length() == 0;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class ApngFormatException extends IOException {
        public ApngFormatException() {
            super("APNG Format error");
        }
    }
}
