/*
 * Robolectric tests of ContentsActivity through its ContentsActivity_ subclass. Each test sets the
 * static ACTION_CODE, builds the activity and reads the WebView's last loaded address from its
 * shadow. saveProfiles writes both profiles first, so every expected address is PREFIX plus a
 * query built from those two records. The other tests cover reloading on resume, finishing on
 * ERROR or Up, the progress dialog and error page from the WebView's clients, and the App Indexing
 * calls, read from the log lines that GoogleApiClient and AppIndex write.
 */
package com.lk2.anod.maritalcompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.webkit.WebView;

import com.lk2.anod.maritalcompatibility.ContentsActivity.LINK_TYPE;
import com.lk2.anod.maritlcompatibility.set.UserInfoSave;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ContentsActivityTest {

	private static final String PREFIX = "http://fortune-api.example/fortune/psy2/";
	/**
	 * Query for the record saved as mine: 1990.01.02 becomes 19900102, "true" in the second field
	 * gives my_sex=M, 13:45 splits into hour and minute, the name is UTF-8 percent-encoded, and
	 * "true","true" in the last two fields give solar=Y and yundal=N.
	 */
	private static final String MINE = "my_birth=19900102&solar=Y&yundal=N&my_sex=M&my_hour=13&my_min=45"
			+ "&my_name=%ED%99%8D%EA%B8%B8%EB%8F%99";

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void saveProfiles() {
		// Writes both profiles before each test, so every menu has data, including the two that
		// also read the partner.
		UserInfoSave.setUserInfoSaveToFile(app, UserInfoSave.TYPE_MINE,
				"홍길동", "true", "1990.01.02", "13:45", "true", "true");
		UserInfoSave.setUserInfoSaveToFile(app, UserInfoSave.TYPE_PARTNER,
				"성춘향", "false", "1992.03.04", "09:30", "false", "false");
	}

	/**
	 * ACTION_CODE must be set before the build, because setup() runs the activity through
	 * onResume, where the address is loaded.
	 */
	private static ActivityController<ContentsActivity_> open(LINK_TYPE menu) {
		ContentsActivity.ACTION_CODE = menu;
		return Robolectric.buildActivity(ContentsActivity_.class).setup();
	}

	private static String loaded(ContentsActivity activity) {
		// Robolectric's WebView shadow records loadUrl calls, so the address can be read without
		// any network.
		return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	@Test
	public void eachMenuTitlesTheBarAndLoadsItsAddressFromTheProfiles() {
		ContentsActivity today = open(LINK_TYPE.MENU1).get();
		assertEquals("오늘의 운세", today.getActionBar().getTitle());
		assertEquals(PREFIX + "ilunse.asp?" + MINE, loaded(today));

		Set<CharSequence> titles = new HashSet<>();
		Set<String> urls = new HashSet<>();
		// Walks values()[1] to values()[8], the eight menus: each must stay open, only 5 and 7
		// carry the partner block, and all titles and addresses must differ.
		for (int i = 1; i <= 8; i++) {
			ContentsActivity activity = open(LINK_TYPE.values()[i]).get();
			titles.add(activity.getActionBar().getTitle());
			urls.add(loaded(activity));
			assertFalse(activity.isFinishing());
			assertEquals(i == 5 || i == 7, loaded(activity).contains("&y_birth="));
		}
		assertEquals(8, titles.size());
		assertEquals(8, urls.size());
		assertTrue(urls.contains("http://fortune-api.example/tojung2013/r1305/tojung.asp?" + MINE));
	}

	@Test
	public void partnerBlockCarriesEveryFieldOfThePartner() {
		// The partner block repeats MINE's fields with y_ names: "false" as sex gives y_sex=F, and
		// "false","false" give y_solar=N and y_yundal=Y.
		assertEquals(PREFIX + "gunghap.asp?" + MINE + "&y_birth=19920304&y_solar=N&y_yundal=Y&y_sex=F"
				+ "&y_hour=09&y_min=30&y_name=%EC%84%B1%EC%B6%98%ED%96%A5",
				loaded(open(LINK_TYPE.MENU7).get()));
	}

	@Test
	public void everyResumeReloadsFromTheSavedProfile() {
		ActivityController<ContentsActivity_> controller = open(LINK_TYPE.MENU2);
		// The record changes after the activity is open, so the assertion passes only if pause and
		// resume read the file again instead of reusing what onCreate read.
		UserInfoSave.fileRemove(app, UserInfoSave.TYPE_MINE);
		UserInfoSave.setUserInfoSaveToFile(app, UserInfoSave.TYPE_MINE,
				"A", "false", "2001.12.31", "23:59", "false", "false");
		controller.pause().resume();
		assertEquals(PREFIX + "monunse.asp?my_birth=20011231&solar=N&yundal=Y&my_sex=F&my_hour=23"
				+ "&my_min=59&my_name=A", loaded(controller.get()));
	}

	@Test
	public void errorCodeAndUpCloseTheScreen() {
		// ERROR names no menu, so the activity finishes itself during setup.
		assertTrue(open(LINK_TYPE.ERROR).get().isFinishing());
		ContentsActivity activity = open(LINK_TYPE.MENU3).get();
		// android.R.id.home is the action bar's Up item.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webViewShowsProgressAndTheErrorPage() throws Exception {
		WebView webView = open(LINK_TYPE.MENU1).get().findViewById(R.id.webView);
		// The clients are called directly because Robolectric's WebView loads nothing;
		// onPageStarted is what opens the progress dialog.
		webView.getWebViewClient().onPageStarted(webView, "http://fortune-api.example/", null);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		webView.getWebChromeClient().onProgressChanged(webView, 40);
		// A progress of 40 shows as "(40%)" in the message; 100 then closes the dialog.
		assertEquals("페이지를 읽어오고 있습니다. (40%)", shadowOf(dialog).getMessage().toString());
		webView.getWebChromeClient().onProgressChanged(webView, 100);
		assertFalse(dialog.isShowing());

		// On an error the client swaps the page for the error.html asset.
		webView.getWebViewClient().onReceivedError(webView, -2, "offline", "http://fortune-api.example/");
		assertEquals("file:///android_asset/error.html", shadowOf(webView).getLastLoadedUrl());
		// Reads the asset itself to check that it ships with the app and holds the failure text.
		try (InputStream page = app.getAssets().open("error.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("불러올 수 없습니다"));
		}
	}

	@Test
	public void startAndStopReportTheViewThroughAppIndexing() {
		ActivityController<ContentsActivity_> controller = open(LINK_TYPE.MENU1);
		// setup() already ran onStart, which connects and starts the view; stop() runs onStop,
		// which must end it and then disconnect.
		controller.pause().stop();
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("GoogleApiClient") || item.tag.equals("AppIndex")) {
				calls.add(item.msg);
			}
		}
		// newAction joins type, title, web URL and app URI with spaces, and the expected order is
		// connect, start, end, disconnect.
		String view = "http://schema.org/ViewAction Contents Page http://host/path"
				+ " android-app://com.lk2.anod.maritalcompatibility/http/host/path";
		assertEquals(List.of("connect AppIndex.API", "start " + view, "end " + view,
				"disconnect AppIndex.API"), calls);
	}
}
