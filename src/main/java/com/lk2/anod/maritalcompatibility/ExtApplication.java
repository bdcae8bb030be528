/*
 * Sets up Flurry analytics once at process start. It initialises the agent, enables
 * uncaught-exception capture, tags sessions with the app version and sets agent logging from the
 * TRACKING flag.
 */
package com.lk2.anod.maritalcompatibility;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.flurry.android.FlurryAgent;
import com.lk2.anod.maritalcompatibility.util.Lk2Util;

public class ExtApplication extends Application {

    boolean TRACKING = true;

    @Override
    public void onCreate() {
        super.onCreate();

        Lk2Util.showRedLog(getClass().getName(), "release mode");
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

        FlurryAgent.setCaptureUncaughtExceptions(true);
        FlurryAgent.setVersionName(getVersionInfo());
        if (TRACKING) {
            FlurryAgent.setLogEnabled(true);
        } else {
            FlurryAgent.setLogEnabled(false);
        }

    }

    /**
     * Builds versionName followed by versionCode in parentheses, e.g. "1.2(5)". If the package
     * lookup throws, the exception is swallowed and null is returned, and onCreate passes that
     * null to setVersionName.
     */
    public String getVersionInfo() {

        String version = null;
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            version = pi.versionName + "(" + pi.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }


}
