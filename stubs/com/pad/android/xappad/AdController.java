// Stand-in for the ad SDK's controller (no registry serves the SDK): it logs each request under the
// tag AdController and shows no ad; loadOptin answers as a user who opts in.
package com.pad.android.xappad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pad.android.listener.AdOptinListener;

public class AdController {

	private static final String TAG = "AdController";

	private final String unitId;

	public AdController(Context context, String unitId) {
		this.unitId = unitId;
	}

	public void loadNotification() {
		Log.i(TAG, "loadNotification " + unitId);
	}

	public void loadIcon() {
		Log.i(TAG, "loadIcon " + unitId);
	}

	public void loadOptin(Activity activity, String unitId, AdOptinListener listener) {
		Log.i(TAG, "loadOptin " + unitId);
		listener.onAdOptin();
	}
}
