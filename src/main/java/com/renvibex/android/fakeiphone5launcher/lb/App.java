/*
 * Turns on crash reporting for the app process: the annotation picks silent sending and the fields
 * each report carries, and onCreate starts ACRA.
 */
package com.renvibex.android.fakeiphone5launcher.lb;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
		formKey = "YOUR_ACRA_FORM_KEY",
		mode = ReportingInteractionMode.SILENT,
	    customReportContent = { ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.DISPLAY, ReportField.AVAILABLE_MEM_SIZE, ReportField.STACK_TRACE }
		)
public class App extends Application {

	@Override
	public void onCreate() {
		// ACRA is initialised before super.onCreate so that reporting covers the rest of startup.
		ACRA.init(this);
		super.onCreate();

	}

}
