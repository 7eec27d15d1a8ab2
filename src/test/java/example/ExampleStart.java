/*
 * Starts the example game under Robolectric and lets its asynchronous chain settle before printing
 * the values the shared AdConfig ended up holding.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.HttpHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: runs the example game (ExampleApp, ExampleActivity) under Robolectric; not part of `mvn test`. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class ExampleStart {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // Each of the five rounds calls get() on an empty task to wait until both executors reach
        // that task, then runs 600 ms of main-looper work. Answers handled on the main looper can
        // queue new background work, which is why the rounds repeat.
        for (int i = 0; i < 5; i++) {
            HttpHelper.executor.submit(() -> { }).get();
            AdSettings.defaultInstance.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        AdConfig config = AdSettings.defaultInstance;
        System.out.println("read from the remote config: refresh/delay seconds " + config.refreshFactor + "/"
                + config.delayFactor + ", load timeout " + config.loadTimeout);
        System.out.println("read by the slot handlers: index " + config.currentIndex + ", splash timeout "
                + config.splashTimeout + ", response flag " + config.flag);
    }
}
