// Stand-in for the recyclerview-animators item animator (obfuscated as a.b_2); a(long) sets its
// duration. The RecyclerView stand-in lays rows out without animation.
package jp.wasabeef.recyclerview.a;

import android.support.v7.widget.RecyclerView;

public class b_2 extends RecyclerView.ItemAnimator {
  private long duration;

  public void a(long duration) {
    this.duration = duration;
  }
}
