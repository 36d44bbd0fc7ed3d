// Stand-in for the support library's FragmentActivity, which Glide 3.7 names at compile and run
// time. Nothing in the app extends it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
