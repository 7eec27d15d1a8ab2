package com.garmeria.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 事件批量记录任务，达到阈值时上报
public final class EventRecordTask2 implements Runnable {
	public final AdManager2 manager;
	public final int key;
	public final String name;
	public final String content;
	public final String source;
	public final int threshold;
	public final Context context;

	public EventRecordTask2(AdManager2 manager, int key, String name, String content,
			String source, int threshold, Context context) {
		this.manager = manager;
		this.key = key;
		this.name = name;
		this.content = content;
		this.source = source;
		this.threshold = threshold;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			synchronized (this.manager.pendingReports) {
				List pending = (List) this.manager.pendingReports.get(this.key);
				if (pending == null) {
					pending = new ArrayList();
					this.manager.pendingReports.put(this.key, pending);
				}
				JSONObject data = new JSONObject();
				data.put(ut.ooOoo(new byte[] {}, new byte[] {}), this.name);
				data.put(ut.ooOoo(new byte[] {}, new byte[] {}), this.content);
				data.put(ut.ooOoo(new byte[] {}, new byte[] {}), this.key);
				data.put(ut.ooOoo(new byte[] {}, new byte[] {}), this.source);
				data.put(ut.ooOoo(new byte[] {}, new byte[] {}), "");
				data.put(ut.ooOoo(new byte[] {}, new byte[] {}), 1);
				pending.add(data);
				if (pending.size() >= this.threshold) {
					AdManager2.flushPendingReports(this.manager, this.context);
				}
			}
		} catch (Throwable t) {
			// swallow
		}
	}
}
