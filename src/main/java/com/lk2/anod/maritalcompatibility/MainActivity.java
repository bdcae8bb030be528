/*
 * Shows the main menu and sends each of the eight fortune buttons to the contents screen, or to
 * settings when the settings button is tapped or a needed saved profile is missing. onCreate makes
 * the activity the click handler for all nine buttons. onClick turns the button's place in
 * MENU_BTNS into a LINK_TYPE and hands it over through the static ContentsActivity.ACTION_CODE
 * before starting ContentsActivity_.
 */
package com.lk2.anod.maritalcompatibility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lk2.anod.maritalcompatibility.ContentsActivity.LINK_TYPE;
import com.lk2.anod.maritalcompatibility.util.Lk2Util;
import com.lk2.anod.maritlcompatibility.set.UserInfoSave;

/**
 * Launcher: eight fortune menus and the settings button.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/** Button of MENU1 to MENU8, in that order. */
	private static final int[] MENU_BTNS = { R.id.menu_1_btn, R.id.menu_2_btn, R.id.menu_3_btn,
			R.id.menu_4_btn, R.id.menu_5_btn, R.id.menu_6_btn, R.id.menu_7_btn, R.id.menu_8_btn };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		for (int id : MENU_BTNS) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.setting_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// ERROR stays only when the clicked view is not in MENU_BTNS, which here means the
		// settings button.
		LINK_TYPE type = LINK_TYPE.ERROR;
		for (int i = 0; i < MENU_BTNS.length; i++) {
			if (MENU_BTNS[i] == v.getId()) {
				// Example: menu_3_btn sits at index 2 and gives values()[3]; the tests rely on
				// values()[i] being MENUi for i from 1 to 8.
				type = LINK_TYPE.values()[i + 1];
			}
		}
		if (type == LINK_TYPE.ERROR) {
			startActivity(new Intent(this, SettingActivity.class));
			return;
		}
		// URLmanager reads the saved profiles without checks, so a missing one is asked for first.
		boolean needsPartner = type == LINK_TYPE.MENU5 || type == LINK_TYPE.MENU7;
		if (!UserInfoSave.isFileExist(this, UserInfoSave.TYPE_MINE)
				|| (needsPartner && !UserInfoSave.isFileExist(this, UserInfoSave.TYPE_PARTNER))) {
			Lk2Util.showToast(getApplicationContext(), "미입력 정보가 있습니다.");
			startActivity(new Intent(this, SettingActivity.class));
			return;
		}
		// Written only on this path, and before startActivity, because ContentsActivity reads this
		// static field rather than an intent extra.
		ContentsActivity.ACTION_CODE = type;
		startActivity(new Intent(this, ContentsActivity_.class));
	}
}
