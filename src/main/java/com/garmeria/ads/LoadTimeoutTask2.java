package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 加载超时任务。
 */
public final class LoadTimeoutTask2 implements Runnable {
    public final AdRequestState dispatcher;

    public LoadTimeoutTask2(AdRequestState dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        AdRequestState adRequestState = this.dispatcher;
        synchronized (AdRequestState.class) {
            if (!adRequestState.isExpired) {
                adRequestState.isExpired = true;
                adRequestState.host.mainHandler.removeCallbacks(adRequestState.timeoutTask);
                if (adRequestState.adLoader != null) {
                    boolean delivered = false;
                    if (adRequestState.host.rewardVideoLists.size() > 0) {
                        List<Map.Entry<String, List<MMRewardVideoAd>>> sortedSet = new ArrayList<>(adRequestState.host.rewardVideoLists.entrySet());
                        Collections.sort(sortedSet, new PriorityComparator());
                        for (Map.Entry<String, List<MMRewardVideoAd>> entry : sortedSet) {
                            if (entry != null) {
                                String key = entry.getKey();
                                // 有待处理的槽位时，只处理其中包含的 key
                                if (adRequestState.pendingCallbacks.size() > 0) {
                                    boolean matched = false;
                                    for (SlotKey slotKey : adRequestState.pendingCallbacks) {
                                        if (slotKey != null && Objects.equals(key, slotKey.slotId)) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                    if (!matched) {
                                        continue;
                                    }
                                }
                                if (adRequestState.host.rewardVideoLists.containsKey(key)) {
                                    List<MMRewardVideoAd> list = adRequestState.host.rewardVideoLists.get(key);
                                    if (list == null || list.size() <= 0) {
                                        adRequestState.host.rewardVideoLists.remove(key);
                                    } else {
                                        if (adRequestState.adLoader != null) {
                                            RewardVideoListener3 adLoader = adRequestState.adLoader;
                                            adLoader.currentKey = key;
                                            adLoader.onRewardVideoAdLoaded(list.remove(0));
                                        }
                                        if (list.size() <= 0) {
                                            adRequestState.host.rewardVideoLists.remove(key);
                                            delivered = true;
                                        } else {
                                            delivered = true;
                                        }
                                        break;
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        }
                    }
                    if (!delivered) {
                        RewardVideoListener3 adLoader = adRequestState.adLoader;
                        if (adLoader != null) {
                            MMAdError lastError = adRequestState.lastError;
                            if (lastError == null) {
                                lastError = new MMAdError(-100);
                            }
                            adLoader.onRewardVideoAdLoadError(lastError);
                        }
                    }
                }
            }
        }
    }
}
