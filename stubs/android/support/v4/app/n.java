// Stand-in for the support library's FragmentManager, in the obfuscated names the app calls, over
// the framework's android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class n {
  private final FragmentManager manager;

  public n(FragmentManager manager) { this.manager = manager; }

  /** beginTransaction */
  public t a() { return new t(manager.beginTransaction()); }

  /** popBackStack */
  public void b() { manager.popBackStack(); }
}
