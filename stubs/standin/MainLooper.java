// Not a class of any SDK: the one helper that the ad network stand-ins share to answer on the main looper.
package standin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class MainLooper {
    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    // Answers a load on the main looper: onEmptyId for an empty slot id, else success.
    public static void answer(String slotId, Runnable onEmptyId, Runnable success) {
        main().post(TextUtils.isEmpty(slotId) ? onEmptyId : success);
    }
}
