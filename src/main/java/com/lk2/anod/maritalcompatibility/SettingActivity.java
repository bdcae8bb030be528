/*
 * Shows a settings screen whose action bar carries two navigation tabs, each wired to a
 * TabListener given this activity, a tag and a fragment class. The up button closes the screen.
 */
package com.lk2.anod.maritalcompatibility;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.lk2.anod.maritalcompatibility.setting.FragmentTabMine;
import com.lk2.anod.maritalcompatibility.setting.FragmentTabPartner;

public class SettingActivity extends Activity{

	ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar = getActionBar();
		actionBar.setTitle("사용자 설정");
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.addTab(actionBar.newTab()
				.setText("나의 정보 입력")
				.setTabListener(new TabListener<>(this,"tab1",FragmentTabMine.class)));
		
		// Tags "tab1" and "tab2" must stay distinct so each tab's listener names its own fragment.
		actionBar.addTab(actionBar.newTab()
				.setText("상대방 정보 입력")
				.setTabListener(new TabListener<>(this,"tab2",FragmentTabPartner.class)));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch(item.getItemId()){
			// The up arrow enabled in onCreate arrives as android.R.id.home. Returning true marks
			// the event handled.
			case android.R.id.home:
				finish();
				result = true;
				break;
				default: result = super.onOptionsItemSelected(item);
				break;
		}
		
		return result;
	}
}
