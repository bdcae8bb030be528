/*
 * Robolectric tests of SettingActivity's two profile forms, found by the fragment tags "tab1"
 * (mine) and "tab2" (partner). form() idles the main looper so pending fragment work finishes
 * before the view is read. fill() types a name and confirms the date and time pickers through
 * their positive buttons. The tests check the record UserInfoSave writes and reads back, the
 * defaults and the refused save when the name is empty, and that switching tabs detaches the other
 * form while each tab keeps its own file.
 */
package com.lk2.anod.maritalcompatibility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.lk2.anod.maritlcompatibility.set.UserInfoSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private static SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static View form(SettingActivity activity, String tag) {
		// Fragment transactions run on the looper; without idling, findFragmentByTag can return
		// null or a fragment whose view does not exist yet.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getFragmentManager().findFragmentByTag(tag).getView();
	}

	private static String text(View form, int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private static void fill(View form, String name, int year, int month, int day, int hour, int minute) {
		((TextView) form.findViewById(R.id.ed_name)).setText(name);
		form.findViewById(R.id.btn_birthday_input).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at 0, so 1990, 0, 2 shows on the form as 1990.01.02.
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the positive click posted, so the form's date text is set before the time
		// dialog opens.
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.btn_birthday_time_input).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Hours are 0 to 23, and both parts are padded to two digits: 7 and 5 show as 07:05.
		time.updateTime(hour, minute);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myTabSavesTheProfileAndShowsItWhenReopened() {
		View form = form(open(), "tab1");
		fill(form, "홍길동", 1990, 0, 2, 7, 5);
		assertEquals("1990.01.02", text(form, R.id.tv_birthday));
		assertEquals("07:05", text(form, R.id.tv_birthday_time));
		((Switch) form.findViewById(R.id.sw_solar)).setChecked(false);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("정보가 저장되었습니다.", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { "홍길동", "true", "1990.01.02", "07:05", "false", "true" },
				UserInfoSave.getUserInfoLoadFromFile(app, UserInfoSave.TYPE_MINE));

		// A second save replaces the record instead of adding to it.
		((TextView) form.findViewById(R.id.ed_name)).setText("임꺽정");
		form.findViewById(R.id.btn_save).performClick();
		// Only the name differs, which shows that the second save replaced the record.
		assertArrayEquals(new String[] { "임꺽정", "true", "1990.01.02", "07:05", "false", "true" },
				UserInfoSave.getUserInfoLoadFromFile(app, UserInfoSave.TYPE_MINE));

		// A new activity loads the file back into the form, switch states included.
		View reopened = form(open(), "tab1");
		assertEquals("임꺽정", text(reopened, R.id.ed_name));
		assertEquals("1990.01.02", text(reopened, R.id.tv_birthday));
		assertEquals("07:05", text(reopened, R.id.tv_birthday_time));
		assertTrue(((Switch) reopened.findViewById(R.id.sw_sex)).isChecked());
		assertFalse(((Switch) reopened.findViewById(R.id.sw_solar)).isChecked());
	}

	@Test
	public void withoutAFileTheFormShowsDefaultsAndAnEmptyFieldSavesNothing() {
		// The start state when nothing was saved: no file, and null from the loader.
		assertFalse(UserInfoSave.isFileExist(app, UserInfoSave.TYPE_MINE));
		assertNull(UserInfoSave.getUserInfoLoadFromFile(app, UserInfoSave.TYPE_MINE));

		View form = form(open(), "tab1");
		assertEquals("", text(form, R.id.ed_name));
		assertTrue(((Switch) form.findViewById(R.id.sw_sex)).isChecked());
		assertTrue(((Switch) form.findViewById(R.id.sw_solar)).isChecked());
		assertTrue(((Switch) form.findViewById(R.id.sw_leapmonth)).isChecked());

		// Everything except the name is filled, so the refusal comes from the empty name alone.
		fill(form, "", 1990, 0, 2, 7, 5);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("미입력 정보가 있습니다.", ShadowToast.getTextOfLatestToast());
		// A refused save writes no file at all.
		assertFalse(UserInfoSave.isFileExist(app, UserInfoSave.TYPE_MINE));
	}

	@Test
	public void partnerTabKeepsItsOwnProfileAndUpFinishes() {
		UserInfoSave.setUserInfoSaveToFile(app, UserInfoSave.TYPE_MINE,
				"홍길동", "true", "1990.01.02", "13:45", "true", "true");
		SettingActivity activity = open();
		ActionBar bar = activity.getActionBar();
		assertEquals("사용자 설정", bar.getTitle());
		assertEquals("상대방 정보 입력", bar.getTabAt(1).getText());
		// Selecting the second tab detaches the first form rather than destroying it.
		bar.selectTab(bar.getTabAt(1));
		View form = form(activity, "tab2");
		Fragment mine = activity.getFragmentManager().findFragmentByTag("tab1");
		assertTrue(mine.isDetached());
		assertEquals("", text(form, R.id.ed_name));

		fill(form, "성춘향", 1992, 2, 4, 9, 30);
		((Switch) form.findViewById(R.id.sw_sex)).setChecked(false);
		form.findViewById(R.id.btn_save).performClick();
		assertArrayEquals(new String[] { "성춘향", "false", "1992.03.04", "09:30", "true", "true" },
				UserInfoSave.getUserInfoLoadFromFile(app, UserInfoSave.TYPE_PARTNER));
		// Saving the partner leaves my profile file unchanged.
		assertEquals("홍길동", UserInfoSave.getUserInfoLoadFromFile(app, UserInfoSave.TYPE_MINE)[0]);

		bar.selectTab(bar.getTabAt(0));
		// Going back to the first tab attaches tab1 again, still showing my name, and detaches
		// tab2.
		assertEquals("홍길동", text(form(activity, "tab1"), R.id.ed_name));
		assertTrue(activity.getFragmentManager().findFragmentByTag("tab2").isDetached());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
