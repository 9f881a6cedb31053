/*
 * Acts as a thin launcher for the separate com.renvibex.android.fakeiphone5 app. If that package
 * is missing, a dialog offers its store page, and this activity finishes whenever the dialog
 * closes. If the package is present, it loads notification and icon ads, then starts the other app
 * with extras and finishes.
 */
package com.renvibex.android.fakeiphone5launcher.lb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.pad.android.xappad.AdController;

import org.acra.ErrorReporter;

public class Main extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			if (!isInstalled(this, "com.renvibex.android.fakeiphone5")) {
				showDownloadDialog(this);
			} else {

				// Launch the Iphone5 app with its own ads hidden
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.renvibex.android.fakeiphone5");
				// These extras ask the launched app to hide its ads and tell it which package
				// launched it, taken from the package_name string resource.
				intent.putExtra("hide_ads", true);
				intent.putExtra("launcher_package", getString(R.string.package_name));
				// NEW_TASK starts the other app in its own task rather than inside this activity's
				// task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Both ad loads are requested before the other app starts and this activity
				// finishes.
				loadNotifications();
				loadIcons();

				startActivity(intent);
				finish();
			}
		} catch (Exception e) {
			// Any exception during the check or launch is reported to ACRA instead of crashing.
			ErrorReporter.getInstance().handleException(e);
		}

	}

	/**
	 * Every way of closing the dialog, including the download button, runs the dismiss listener,
	 * which finishes the calling activity.
	 */
	private void showDownloadDialog(final Activity context) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_iphone5);

		Button download = dialog.findViewById(R.id.btnDownload);

		download.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The market URI opens the store page for the companion package.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renvibex.android.fakeiphone5"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				// Dismissing here triggers onDismiss below, so the launcher closes once the store
				// opens.
				dialog.dismiss();

			}
		});

		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				context.finish();

			}
		});

		dialog.show();
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package, so reaching the next
	 * line means the package is installed; the returned info is discarded.
	 */
	private boolean isInstalled(Context context, String packageName) {
		boolean installed = false;
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}

		return installed;
	}

	private void loadNotifications() {
		// *****************************************
		// *           LOAD NOTIFICATIONS          *
		// *****************************************
		AdController lbAdsController = new AdController(getApplicationContext(), getString(R.string.lb_ads_notification));
		lbAdsController.loadNotification();
	}

	/**
	 * Works like loadNotifications but is keyed by the icon ad string and loads an icon ad.
	 */
	private void loadIcons() {
		// *****************************************
		// *               LOAD ICONS              *
		// *****************************************
		AdController lbAdsController = new AdController(getApplicationContext(), getString(R.string.lb_ads_icon));
		lbAdsController.loadIcon();
	}

}
