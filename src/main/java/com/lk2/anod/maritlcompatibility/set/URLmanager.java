/*
 * Builds GET URLs for the fortune service by appending query parameters built from the locally
 * saved user records. Each getMenuN_Url joins a fixed endpoint with getMineData's parameters.
 * Menus 5 and 7 also append getPartnerData's parameters, which start with & so they chain after
 * the first set. Both data methods load a record through UserInfoSave, reformat its fields, log
 * the query and return it.
 */
package com.lk2.anod.maritlcompatibility.set;

import android.content.Context;

import com.lk2.anod.maritalcompatibility.util.Lk2Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLmanager {
	
	
	/**
	 * This is the base for menus 1 to 7, while MENU_8 uses a different path on the same host.
	 */
	static final String PREFIX = "http://fortune-api.example/fortune/psy2/";
	

	
	private static final String MENU_1 = PREFIX+"ilunse.asp?";//今日の運勢
	private static final String MENU_2 = PREFIX+"monunse.asp?";//月間運勢
	private static final String MENU_3 = PREFIX+"money.asp?";//金運
	private static final String MENU_4 = PREFIX+"matchunse.asp?";
	private static final String MENU_5 = PREFIX+"loveunse.asp?";
	private static final String MENU_6 = PREFIX+"ps.asp?";
	private static final String MENU_7 = PREFIX+"gunghap.asp?";//相性    
	private static final String MENU_8 = "http://fortune-api.example/tojung2013/r1305/tojung.asp?";
	
	public static String getMenu1_Url(Context context){
		
		return MENU_1+getMineData(context);
	}	
	public static String getMenu2_Url(Context context){
		
		return MENU_2+getMineData(context);
	}	
	
	public static String getMenu3_Url(Context context){
		
		return MENU_3+getMineData(context);
	}	
	public static String getMenu4_Url(Context context){
		
		return MENU_4+getMineData(context);
	}	
	
	public static String getMenu5_Url(Context context){
		
		return MENU_5+getMineData(context)+getPartnerData(context);
	}	
	
	public static String getMenu6_Url(Context context){
		
		return MENU_6+getMineData(context);
	}	
	public static String getMenu7_Url(Context context){
		
		return MENU_7+getMineData(context)+getPartnerData(context);
	}	
	
	public static String getMenu8_Url(Context context){
		
		return MENU_8+getMineData(context);
	}	

	private static String getMineData(Context context){
		
		// Expects a saved record with at least six comma-separated fields in this order: name, sex
		// flag, birthday, time, solar flag and leap flag.
		String array[] = UserInfoSave.getUserInfoLoadFromFile(context, 
				UserInfoSave.TYPE_MINE);
		
		// Only the name is URL-encoded, and the other fields go into the query as stored.
		String name 	 = encodeParam(array[0]);
		String sex  	 = (Boolean.valueOf(array[1]))?"M":"F";
		// Dots are stripped, so a stored 1990.05.12 becomes 19900512.
		String birth = array[2].replace(".", "");
		// The time must contain a colon, so 07:30 splits into hour 07 and minute 30.
		String hms[] = array[3].split(":");		
		String isYang = (Boolean.valueOf(array[4]))?"Y":"N";
		// The mapping is inverted compared with the solar flag: a stored "true" yields N and
		// anything else yields Y.
		String isYun = (Boolean.valueOf(array[5]))?"N":"Y";
		
		String temp = 
		
		  "my_birth=" 					+ birth
		+ "&solar="						+ isYang
		+ "&yundal="					+ isYun
		+ "&my_sex="					+ sex
		+ "&my_hour="					+ hms[0]
		+ "&my_min="					+ hms[1]
		+ "&my_name="					+ name;
		
		
		// Logs the same query, using the calling context's class name as the tag.
		Lk2Util.showRedLog(context.getClass().getName(), 
		
		  "my_birth=" 					+ birth
		+ "&solar="						+ isYang
		+ "&yundal="					+ isYun
		+ "&my_sex="					+ sex
		+ "&my_hour="					+ hms[0]
		+ "&my_min="					+ hms[1]
		+ "&my_name="					+ name
		);
		
		return temp;
		
	}

	private static String getPartnerData(Context context){
		
		String array[] = UserInfoSave.getUserInfoLoadFromFile(context, 
				UserInfoSave.TYPE_PARTNER);
		
		String name 	 = encodeParam(array[0]);
		String sex  	 = (Boolean.valueOf(array[1]))?"M":"F";
		String birth = array[2].replace(".", "");
		String hms[] = array[3].split(":");		
		String isYang = (Boolean.valueOf(array[4]))?"Y":"N";
		String isYun = (Boolean.valueOf(array[5]))?"N":"Y";
		
		// The leading & lets this string follow getMineData's output directly.
		String temp =  
		  "&y_birth=" 					+ birth
		+ "&y_solar="						+ isYang
		+ "&y_yundal="					+ isYun
		+ "&y_sex="						+ sex
		+ "&y_hour="					+ hms[0]
		+ "&y_min="					+ hms[1]
		+ "&y_name="					+ name;
		
		Lk2Util.showRedLog(context.getClass().getName(), 
		
		  "&y_birth=" 					+ birth
		+ "&y_solar="						+ isYang
		+ "&y_yundal="					+ isYun
		+ "&y_sex="						+ sex
		+ "&y_hour="					+ hms[0]
		+ "&y_min="					+ hms[1]
		+ "&y_name="					+ name
		);
		
		return temp;
		
	}

	/**
	 * Returns null for null input and falls back to the unencoded value if UTF-8 is reported
	 * unsupported.
	 */
	private static String encodeParam(String value){
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
}
