/*
 * Robolectric tests that start the app the way a user would. launch() finds the launcher activity
 * through the package manager's launch intent. clickAndGetStarted clicks a button and returns the
 * class of the next activity started. The tests check the FlurryAgent calls made at application
 * start, which saved profiles each menu needs, that ACTION_CODE changes only when
 * ContentsActivity_ is started, and that TalismanActivity is declared and shows nothing.
 */
package com.lk2.anod.maritalcompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import com.lk2.anod.maritalcompatibility.ContentsActivity.LINK_TYPE;
import com.lk2.anod.maritlcompatibility.set.UserInfoSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the manifest does: ExtApplication, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Activity launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Loads the class named in the manifest's launcher entry, so the test fails if that entry
		// stops pointing at MainActivity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	private String clickAndGetStarted(Activity main, int buttonId) {
		main.findViewById(buttonId).performClick();
		// getNextStartedActivity removes the intent it returns, so each call reports only this
		// click; if the click started nothing it returns null and this line throws.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void appStartInitialisesAnalyticsAndShowsTheMainScreen() throws Exception {
		// The application is created before the test body runs, so FlurryAgent has already logged
		// its setup calls; the expected list also fixes their order.
		List<String> flurry = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			flurry.add(item.msg);
		}
		assertEquals(List.of("init com.lk2.anod.maritalcompatibility",
				"setCaptureUncaughtExceptions true", "setVersionName 1.0(1)", "setLogEnabled true"),
				flurry);

		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		assertEquals("사용자 설정", ((android.widget.Button) main.findViewById(R.id.setting_btn)).getText());
	}

	@Test
	public void fortuneButtonsOpenTheirScreenOrSettingsWhileAProfileIsMissing() throws Exception {
		Activity main = launch();
		// Set to ERROR first so the next asserts show that a refused click leaves ACTION_CODE
		// untouched.
		ContentsActivity.ACTION_CODE = LINK_TYPE.ERROR;

		assertEquals(SettingActivity.class.getName(), clickAndGetStarted(main, R.id.menu_1_btn));
		assertEquals("미입력 정보가 있습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(LINK_TYPE.ERROR, ContentsActivity.ACTION_CODE);

		UserInfoSave.setUserInfoSaveToFile(app, UserInfoSave.TYPE_MINE,
				"홍길동", "true", "1990.01.02", "13:45", "true", "true");
		// With only my profile saved, a menu that needs no partner now opens ContentsActivity_.
		assertEquals(ContentsActivity_.class.getName(), clickAndGetStarted(main, R.id.menu_1_btn));
		assertEquals(LINK_TYPE.MENU1, ContentsActivity.ACTION_CODE);
		assertEquals(ContentsActivity_.class.getName(), clickAndGetStarted(main, R.id.menu_8_btn));
		assertEquals(LINK_TYPE.MENU8, ContentsActivity.ACTION_CODE);

		// Menus 5 and 7 read the partner's profile as well.
		assertEquals(SettingActivity.class.getName(), clickAndGetStarted(main, R.id.menu_5_btn));
		assertEquals(SettingActivity.class.getName(), clickAndGetStarted(main, R.id.menu_7_btn));
		// Still MENU8: the two refused clicks did not write ACTION_CODE.
		assertEquals(LINK_TYPE.MENU8, ContentsActivity.ACTION_CODE);
		UserInfoSave.setUserInfoSaveToFile(app, UserInfoSave.TYPE_PARTNER,
				"성춘향", "false", "1992.03.04", "09:30", "true", "true");
		assertEquals(ContentsActivity_.class.getName(), clickAndGetStarted(main, R.id.menu_7_btn));
		assertEquals(LINK_TYPE.MENU7, ContentsActivity.ACTION_CODE);

		// setting_btn is not in MENU_BTNS, so it always leads to SettingActivity, whatever is
		// saved.
		assertEquals(SettingActivity.class.getName(), clickAndGetStarted(main, R.id.setting_btn));
	}

	@Test
	public void talismanIsRegisteredAndShowsAnEmptyWindow() throws Exception {
		// getActivityInfo throws NameNotFoundException when the activity is missing from the
		// manifest, which fails the test.
		app.getPackageManager().getActivityInfo(new ComponentName(app, TalismanActivity.class), 0);
		Activity talisman = Robolectric.buildActivity(TalismanActivity.class).setup().get();
		assertEquals(0, ((ViewGroup) talisman.findViewById(android.R.id.content)).getChildCount());
	}
}
