// Stand-in for the Facebook SDK (FacebookActivity): an empty activity, only used in type checks.
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
}
