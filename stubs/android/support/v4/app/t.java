// Stand-in for the support library's FragmentTransaction, in the obfuscated names the app calls,
// over the framework's android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class t {
  private final FragmentTransaction transaction;

  t(FragmentTransaction transaction) { this.transaction = transaction; }

  /** replace */
  public t b(int containerId, Fragment fragment) { transaction.replace(containerId, fragment); return this; }

  /** add */
  public t a(int containerId, Fragment fragment) { transaction.add(containerId, fragment); return this; }

  /** remove */
  public t a(Fragment fragment) { transaction.remove(fragment); return this; }

  /** addToBackStack */
  public t a(String name) { transaction.addToBackStack(name); return this; }

  /** commit */
  public int c() { return transaction.commit(); }

  /** commitAllowingStateLoss */
  public int b() { return transaction.commitAllowingStateLoss(); }
}
