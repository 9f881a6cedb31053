/*
 * Robolectric tests check what the launcher does on its own. The opt-in screen hands off to Main.
 * Main either shows a download dialog or starts the companion's Home with extras and logs two ad
 * requests. A boot broadcast requests a notification ad. Crashes go to a report file without any
 * UI. The tests share a static ACRA context, which is reset before each test. Two helpers read the
 * outcome: silentReport parses the one expected .stacktrace file, and adLog reads the messages
 * logged under the AdController tag.
 */
package com.renvibex.android.fakeiphone5launcher.lb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;

import org.acra.ErrorReporter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private static final String COMPANION = "com.renvibex.android.fakeiphone5";
	/**
	 * The companion's Home activity; tests register it with the shadow package manager to make the
	 * companion look installed.
	 */
	private static final ComponentName HOME = new ComponentName(COMPANION, COMPANION + ".Home");

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void pointAcraAtThisTestsApp() throws Exception {
		// ACRA keeps the first App's context for the life of the process; each test has an App of its own
		Field context = ErrorReporter.class.getDeclaredField("mContext");
		context.setAccessible(true);
		// The field is static, so the instance argument is null.
		context.set(null, app);
	}

	/**
	 * Passes only if no toast or dialog appeared and exactly one .stacktrace file exists in the
	 * files directory; no report or a second report fails the length check.
	 */
	private Properties silentReport() throws Exception {
		assertNull(ShadowToast.getLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		File[] files = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace"));
		assertEquals(1, files.length);
		Properties report = new Properties();
		try (FileReader reader = new FileReader(files[0])) {
			report.load(reader);
		}
		return report;
	}

	private Activity startMain() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	private List<String> adLog() {
		// Keeps only message text, in logged order, so tests can compare exact sequences.
		return ShadowLog.getLogsForTag("AdController").stream().map(log -> log.msg).toList();
	}

	@Test
	public void appStartSetsUpSilentAcraWithTheListedFields() throws Exception {
		// Writes the report file that silentReport then reads.
		ErrorReporter.getInstance().handleException(new RuntimeException("boom"));

		Properties report = silentReport();
		// ACRA 4.2.3 adds the app's start date to every report
		assertEquals(Set.of("APP_VERSION_CODE", "APP_VERSION_NAME", "ANDROID_VERSION", "PHONE_MODEL", "DISPLAY",
				"AVAILABLE_MEM_SIZE", "STACK_TRACE", "USER_APP_START_DATE"), report.stringPropertyNames());
		assertTrue(report.getProperty("STACK_TRACE").startsWith("java.lang.RuntimeException: boom"));
	}

	@Test
	public void launchOpensMainAfterTheOptin() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity eula = Robolectric.buildActivity(Eula.class, launcher).setup().get();

		assertEquals(Eula.class.getName(), launcher.getComponent().getClassName());
		// Eula has already started Main during setup because the AdController shown calls
		// onAdOptin synchronously inside loadOptin.
		assertEquals(Main.class.getName(), shadowOf(eula).getNextStartedActivity().getComponent().getClassName());
		assertTrue(eula.isFinishing());
	}

	@Test
	public void downloadOpensTheMarketPageAndClosesMain() {
		Activity main = startMain();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		Button download = dialog.findViewById(R.id.btnDownload);
		assertEquals("Download", download.getText().toString());
		download.performClick();
		// Runs tasks posted to the main looper so the dismiss and finish have happened before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();

		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=" + COMPANION), market.getData());
		// Comparing the whole flags value requires NEW_TASK to be the only flag set, unlike the
		// masked check further down.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
		assertFalse(dialog.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backKeyOnTheDownloadDialogClosesMain() {
		Activity main = startMain();
		ShadowDialog.getLatestDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(main.isFinishing());
	}

	@Test
	public void installedCompanionStartsWithAdsHiddenAfterTheAdRequests() {
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(HOME);
		// With the MAIN/LAUNCHER filter, Home resolves as the companion's launch activity; the
		// next test registers Home without it.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(HOME, launcher);
		Activity main = startMain();

		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(HOME, started.getComponent());
		assertTrue(started.getBooleanExtra("hide_ads", false));
		assertEquals(app.getPackageName(), started.getStringExtra("launcher_package"));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Exact order matters: notification ad first, then icon ad, and no opt-in request.
		assertEquals(List.of("loadNotification YOUR_NOTIFICATION_AD_UNIT_ID", "loadIcon YOUR_ICON_AD_UNIT_ID"), adLog());
		assertTrue(main.isFinishing());
	}

	@Test
	public void companionWithoutLauncherIsReportedAndMainStaysOpen() throws Exception {
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(HOME);
		Activity main = startMain();

		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
		String trace = silentReport().getProperty("STACK_TRACE");
		// The trace is the assertion message, so a failure prints it.
		assertTrue(trace, trace.startsWith("java.lang.NullPointerException"));
		assertTrue(trace, trace.contains("at " + Main.class.getName() + ".onCreate("));
	}

	@Test
	public void bootRequestsANotificationAd() {
		// The receiver runs only after the main looper is idled.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		// Boot requests just the notification ad, not the icon ad that Main's start adds.
		assertEquals(List.of("loadNotification YOUR_NOTIFICATION_AD_UNIT_ID"), adLog());
	}
}
