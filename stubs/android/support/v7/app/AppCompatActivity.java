// Stand-in for the support library's AppCompatActivity over the framework's Activity; f() is the
// obfuscated getSupportFragmentManager.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.n;

public class AppCompatActivity extends Activity {
  public n f() { return new n(getFragmentManager()); }
}
