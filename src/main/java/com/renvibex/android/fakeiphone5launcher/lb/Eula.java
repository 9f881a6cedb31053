/*
 * Shows an ad opt-in screen and moves on to Main only after the user opts in; Main then either
 * offers the companion app or launches it.
 */
package com.renvibex.android.fakeiphone5launcher.lb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pad.android.listener.AdOptinListener;
import com.pad.android.xappad.AdController;

import org.acra.ErrorReporter;

public class Eula extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// *****************************************
			// *                EULA RELATED           *
			// *****************************************
			AdController optinController = new AdController(getApplicationContext(), getString(R.string.lb_ads_notification));
			// The same notification ad string serves as both the controller key and the opt-in
			// key, and Main is started only from this listener.
			optinController.loadOptin(this, getString(R.string.lb_ads_notification), new AdOptinListener() {

				@Override
				public void onAdOptin() {
					startActivity(new Intent(Eula.this, Main.class));
					// Finishing after starting Main removes the opt-in screen from the back stack.
					finish();
				}
			});
		} catch (Exception e) {
			// Any failure while setting up the opt-in is reported to ACRA instead of crashing the
			// activity.
			ErrorReporter.getInstance().handleException(e);
		}

	}

}
