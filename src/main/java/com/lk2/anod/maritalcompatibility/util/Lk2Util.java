/*
 * Static helpers for short toasts and error-level logcat output; showLog always uses the tag
 * "test" and ignores class_name, while showRedLog uses class_name as the tag.
 */
package com.lk2.anod.maritalcompatibility.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Lk2Util {
	
	public static void showToast(Context mContext, String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void showLog(String class_name, String msg){
		Log.e("test", msg);
	}
	
	public static void showRedLog(String class_name, String msg){
		Log.e(class_name, msg);
	}

}
