package com.bytedance.adsdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.tencent.mm.opensdk.utils.ILog;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// ut's mini-program launch goes through the real WeChat SDK (its log shows the calls): it creates the API for the
// app id, checks that WeChat is installed, and sends the launch request only to a WeChat that passes the SDK's
// signature check (a look-alike package does not, so nothing is sent).
@RunWith(RobolectricTestRunner.class)
public class WeChatMiniProgramTest {
    @Test
    public void launchAsksTheSdkForTheAppAndSendsNothingToAnUnverifiedWeChat() {
        List<String> log = new ArrayList<>();
        Log.setLogImpl(new ILog() {
            public void v(String tag, String msg) { log.add(msg); }
            public void d(String tag, String msg) { log.add(msg); }
            public void i(String tag, String msg) { log.add(msg); }
            public void w(String tag, String msg) { log.add(msg); }
            public void e(String tag, String msg) { log.add(msg); }
        });
        Context context = RuntimeEnvironment.getApplication();
        ut.ݖ(context, "wx0123456789", "gh_game", null);
        assertTrue(String.join("\n", log).contains("appId = wx0123456789"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("3082")};
        Shadows.shadowOf(context.getPackageManager()).installPackage(weChat);
        log.clear();
        ut.ݖ(context, "wx0123456789", "gh_game", "pages/index");
        String all = String.join("\n", log);
        assertTrue(all.contains("check signature"));
        assertFalse(all.contains("sendReq"));
        Log.setLogImpl(null);
    }
}
