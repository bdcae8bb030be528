/*
 * Declares an activity that adds nothing to the base Activity behaviour.
 */
package com.lk2.anod.maritalcompatibility;

import android.app.Activity;

public class TalismanActivity extends Activity {
}
