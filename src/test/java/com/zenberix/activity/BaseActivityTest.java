/*
 * Checks under Robolectric that BaseActivity asks for its permissions once it is set up, and that
 * ForceBaseActivity shows a dialog fifteen seconds after all of them are refused, but shows none
 * if it is destroyed first. Each test drives the activity with setup() and then reads either the
 * shadow's last permission request or ShadowDialog's latest dialog. Delayed posts run only when
 * idleFor moves the main looper's clock forward.
 */
package com.zenberix.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.garmeria.ads.ViewIdRes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void baseActivityAsksForTheRefusedPermissions() {
        // setup() takes the activity through create, start and resume, so the shadow records the
        // permission request made along the way.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // 100 is the request code that the later tests pass back to onRequestPermissionsResult.
        assertEquals(100, request.requestCode);
        // READ_PHONE_STATE is asked for only below API 29.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void forceBaseActivityShowsItsDialogFifteenSecondsAfterARefusal() {
        ForceBaseActivity activity = Robolectric.buildActivity(ForceBaseActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);

        // The refusal must line up with the requested array, with one PERMISSION_DENIED for each
        // requested name.
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_DENIED});
        // No dialog appears after 14 seconds, and the dialog appears after one more second, so the
        // delay is pinned between 14 and 15 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(ViewIdRes.tv_msg);
        assertEquals("", message.getText().toString());

        // Its button opens the app's settings, and the activity checks again when it comes back.
        Button sure = dialog.findViewById(ViewIdRes.btn_sure);
        sure.performClick();
        // The click both dismisses the dialog and starts an activity for result that reuses
        // request code 100, the permission request's code.
        assertTrue(!dialog.isShowing());
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void forceBaseActivityClosedAfterARefusalShowsNoDialog() {
        ActivityController<ForceBaseActivity> controller = Robolectric.buildActivity(ForceBaseActivity.class).setup();
        // Empty arrays serve as the refusal here; the activity is destroyed before 15 seconds
        // pass, so idling through the whole delay afterwards must still leave no dialog.
        controller.get().onRequestPermissionsResult(100, new String[0], new int[0]);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
