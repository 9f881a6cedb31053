// Stand-in for the ad SDK's opt-in listener (no registry serves the SDK): only the member the app calls.
package com.pad.android.listener;

public interface AdOptinListener {
	void onAdOptin();
}
