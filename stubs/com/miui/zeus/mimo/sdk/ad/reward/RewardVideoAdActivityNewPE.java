// Stand-in for the Xiaomi (MiMo) SDK's reward video activity com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNewPE;
// the project only checks for it among the activities it tracks.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;

public class RewardVideoAdActivityNewPE extends Activity {
}
