/*
 * Edits and stores the user's own birth profile: name, sex, birth date, birth time, and the solar
 * and leap-month flags. When the view is built, load fills the widgets from the saved record for
 * this tab's key, or resets them to defaults. The date and time buttons open pickers whose
 * listeners write formatted text into the labels, and the save button checks the three text values
 * and rewrites the record through UserInfoSave. The widget fields are shared state, so load and
 * save work only after onCreateView has bound them.
 */
package com.lk2.anod.maritalcompatibility.setting;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.flurry.android.FlurryAgent;
import com.lk2.anod.maritalcompatibility.R;
import com.lk2.anod.maritalcompatibility.util.Lk2Util;
import com.lk2.anod.maritlcompatibility.set.UserInfoSave;

import java.util.Calendar;

public class FragmentTabMine extends Fragment implements View.OnClickListener {

	/**
	 * Key passed to every UserInfoSave call here, so this tab's record stays separate from the
	 * partner tab's.
	 */
	final String switch_Type = UserInfoSave.TYPE_MINE;
	
	EditText ed_name;
	TextView tv_birthday;
	TextView tv_birthday_time;
	Button btn_birthday_input;
	Button btn_birthday_time_input;
	Switch sw_sex;
	Switch sw_solar;
	Switch sw_leapmonth;
	Button btn_save;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// All widgets are looked up before load runs, because load writes straight into them.
		View v = inflater.inflate(R.layout.setting_fragment_mine, container,
				false);
		ed_name = v.findViewById(R.id.ed_name);
		tv_birthday = v.findViewById(R.id.tv_birthday);
		btn_birthday_input = v.findViewById(R.id.btn_birthday_input);
		btn_birthday_input.setOnClickListener(this);
		tv_birthday_time = v.findViewById(R.id.tv_birthday_time);
		btn_birthday_time_input = v.findViewById(R.id.btn_birthday_time_input);
		btn_birthday_time_input.setOnClickListener(this);
		sw_sex = v.findViewById(R.id.sw_sex);
		sw_solar = v.findViewById(R.id.sw_solar);
		sw_leapmonth = v.findViewById(R.id.sw_leapmonth);
		btn_save = v.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		load();
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_birthday_input: {
			showDateDialog();
			break;
		}
		case R.id.btn_birthday_time_input: {
			showTimeDialog();
			break;
		}
		case R.id.btn_save: {
			save();
			break;
		}
		}
	}


	private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

        // DatePicker months are zero-based, hence the +1; month and day are zero-padded, so year
        // 1990, monthOfYear 2, day 5 shows "1990.03.05".
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
        	String temp_year = String.valueOf(year);
        	String temp_month = String.valueOf(monthOfYear+1);
        	String temp_day = String.valueOf(dayOfMonth);
        	if(temp_month.length()<2){ temp_month = "0" + temp_month;}
        	if(temp_day.length()<2){ temp_day = "0" + temp_day;}
        	
        	tv_birthday.setText(temp_year + "." + temp_month + "." + temp_day);
        }
    };
    
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = 
			new TimePickerDialog.OnTimeSetListener(){

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        	// Hours come in 0..23 from the 24-hour picker and both parts are padded to two digits,
        	// so 7 and 5 show "07:05".
        	String temp_hour = String.valueOf(hourOfDay);
        	String temp_min = String.valueOf(minute);
        	if(temp_hour.length()<2){ temp_hour = "0" + temp_hour;}
        	if(temp_min.length()<2){ temp_min = "0" + temp_min;}
        	
        	tv_birthday_time.setText(temp_hour + ":" + temp_min);
		}
    };
    
    private void showDateDialog(){
    	// The picker opens on today's date; Calendar.MONTH is zero-based like the dialog's month
    	// argument, so no adjustment is needed.
    	Calendar c = Calendar.getInstance();
    	DatePickerDialog d = new DatePickerDialog(
				getActivity(), 
				mDateSetListener, 
				c.get(Calendar.YEAR),
    			c.get(Calendar.MONTH), 
    			c.get(Calendar.DAY_OF_MONTH));
    	d.show();
    }
    
    private void showTimeDialog(){
    	Calendar c = Calendar.getInstance();
    	// The final true selects a 24-hour clock, matching the HH:mm text the listener builds.
    	TimePickerDialog d = new TimePickerDialog(
    			getActivity(), 
    			mTimeSetListener, 
    			c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), true);
    	d.show();
    }

    /**
     * Returns true after a write and false when a text value is empty; onClick ignores the result.
     * Switch states are stored as the strings "true" or "false" so load can parse them back with
     * Boolean.valueOf.
     */
    private boolean save(){
    	String name = ed_name.getText().toString();
    	String birthday = tv_birthday.getText().toString();
    	String birthdayTime = tv_birthday_time.getText().toString();
    	String sex;
    	// The sex event is logged on every save attempt, before the empty-field check below.
    	if(sw_sex.isChecked()){
    		sex = "true";
    		FlurryAgent.logEvent("남자");
    	}else{
    		sex = "false";
    		FlurryAgent.logEvent("여자");
    	}
    	String solar;
    	if(sw_solar.isChecked()){
    		solar = "true";
    	}else{
    		solar = "false";
    	}
    	String leap_month;
    	if(sw_leapmonth.isChecked()){
    		leap_month = "true";
    	}else{
    		leap_month = "false";
    	}
    	// Only the three text values are checked, since switches always hold a state; formReset
    	// leaves these texts empty, so a fresh form cannot be saved until all three are filled.
    	if(name.length()>0 && birthday.length()>0 && birthdayTime.length()>0){
    		Lk2Util.showRedLog(getClass().getName(), 
    							switch_Type + "," + 
    							name + "," + 
    							sex + "," + 
    							birthday + "," + 
    							solar + "," + 
    							leap_month);
    		// An existing record is removed first and then written anew; both branches pass the
    		// same arguments, in the order load reads them back.
    		if(UserInfoSave.isFileExist(getActivity().getApplicationContext(), switch_Type)){
    			UserInfoSave.fileRemove(getActivity().getApplicationContext(), switch_Type);
    			UserInfoSave.setUserInfoSaveToFile(
    					getActivity().getApplicationContext(), 
    					switch_Type, 
    					name, 
    					sex, 
    					birthday, 
    					birthdayTime, 
    					solar, 
    					leap_month);
    		}else{
        		UserInfoSave.setUserInfoSaveToFile(
        				getActivity().getApplicationContext(), 
        				switch_Type, 
        				name, 
        				sex, 
        				birthday, 
        				birthdayTime, 
        				solar, 
        				leap_month);
    		}
			Lk2Util.showToast(getActivity().getApplicationContext(), 
					"정보가 저장되었습니다.");
    		return true;
    	}else{
			Lk2Util.showToast(getActivity().getApplicationContext(), 
					"미입력 정보가 있습니다.");
    		return false;
    	}
    }
    /**
     * Reads the record as an array indexed 0 name, 1 sex, 2 birth date, 3 birth time, 4 solar, 5
     * leap month, matching save's argument order; Boolean.valueOf turns any text other than
     * "true", ignoring case, into false.
     */
    private void load(){
    	if(UserInfoSave.isFileExist(getActivity().getApplicationContext(), switch_Type)){
	    	String[] info = UserInfoSave.getUserInfoLoadFromFile(
					getActivity().getApplicationContext(), 
					switch_Type);
			ed_name.setText(info[0]);
			sw_sex.setChecked(Boolean.valueOf(info[1]));
			tv_birthday.setText(info[2]);
			tv_birthday_time.setText(info[3]);
			sw_solar.setChecked(Boolean.valueOf(info[4]));
			sw_leapmonth.setChecked(Boolean.valueOf(info[5]));
			for(int i=0;i<info.length;i++){
	    		Lk2Util.showRedLog(getClass().getName(), info[i]);
	    	}
    	}else{
    		formReset();
    	}
    }
    /**
     * Defaults used when no record exists: empty texts, and the sex, solar and leap-month switches
     * all on.
     */
    private void formReset(){
    	ed_name.setText("");
    	sw_sex.setChecked(true);
    	tv_birthday.setText("");
    	tv_birthday_time.setText("");
    	sw_solar.setChecked(true);
    	sw_leapmonth.setChecked(true);
    }
    

}
