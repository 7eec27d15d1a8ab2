/*
 * Two Robolectric tests. The first clicks the privacy listener, which starts
 * PrivacyPolicyActivity, and the page then opens without finishing. The second drives one
 * FloatingViewHolder through its window states in sequence: closing the expanded menu, forwarding
 * item clicks and dismiss, sliding to the edge after a drag, and half-hiding on a countdown. Each
 * step builds on the holder state left by the step before it.
 */
package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.game.privacy.PrivacyPolicyActivity;
import com.yw.game.floatmenu.FloatMenuView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuAndPrivacyTest {
    @Test
    public void privacyClickOpensThePrivacyPolicyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener does not use the clicked view here, so null is passed.
        new PrivacyClickListener(activity).onClick(null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        // The page is built from the very intent the click started.
        Activity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        assertFalse(page.isFinishing());
    }

    @Test
    public void floatMenuCollapsesForwardsSlidesToTheEdgeAndHalfHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The callback records each forwarded call as a string, so the order can be checked at the
        // end.
        FloatingViewHolder h = new FloatingViewHolder(activity, new FloatMenuView.o0OooOo() {
            public void dismiss() { calls.add("dismiss"); }
            public void onItemClick(int position, String title) { calls.add(position + title); }
        });
        // expanded: the menu stands in the logo's window; both close listeners put the logo back
        for (android.view.View.OnClickListener close : new android.view.View.OnClickListener[] {
                new FloatingViewClickListener(h), new DismissClickListener(h)}) {
            // A new menu each round, added with the holder's layout params, so both close
            // listeners start from the same expanded state.
            h.currentView = new FloatMenuView(activity);
            h.windowManager.addView(h.currentView, h.layoutParams);
            h.expanded = true;
            close.onClick(h.currentView);
            assertFalse(h.expanded);
            assertNull(h.currentView.getParent());
            assertTrue(h.floatingView.getParent() != null);
            // The logo is taken off again so the next round starts without it.
            h.windowManager.removeViewImmediate(h.floatingView);
        }
        // The logo is put back in the window before the menu calls below.
        h.windowManager.addView(h.floatingView, h.layoutParams);
        FloatMenuListener menu = new FloatMenuListener(h);
        menu.onItemClick(2, "help");
        menu.dismiss();
        // The item click arrives as position plus title, then the dismiss.
        assertEquals(List.of("2help", "dismiss"), calls);
        assertTrue(h.menuView.drawDarkBg);
        // a drag released right of the middle slides the logo to the right edge
        h.slideBackAnimator.cancel();
        h.dragging = true;
        // Three quarters of maxOffset, which is right of the middle.
        h.position.x = h.maxOffset * 3 / 4;
        new SlideBackAnimatorListener(h).onAnimationEnd(null);
        // Two seconds give the slide time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, h.mode);
        assertFalse(h.dragging);
        // The logo ends at maxOffset, the right edge.
        assertEquals(h.maxOffset, h.layoutParams.x);
        // idle: the logo half-hides at its edge, unless stopped
        h.menuView.setDrawDarkBg(false);
        // Counts down 3000 ms in 1000 ms ticks, and the looper then idles 4 s, past its end.
        h.countDownTimer = new StatusCountDownTimer(h, 3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After the countdown the menu view's status is 2, and the dark background is drawn again.
        assertEquals(2, h.menuView.status);
        assertTrue(h.menuView.drawDarkBg);
    }
}
