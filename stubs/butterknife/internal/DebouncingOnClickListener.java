// Stand-in for ButterKnife's DebouncingOnClickListener: one click is let through per frame. The
// flag is kept per listener, so a frame that never comes (a test's end) blocks no later screen.
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
  private boolean enabled = true;

  private final Runnable enableAgain = new Runnable() {
    @Override public void run() {
      enabled = true;
    }
  };

  @Override public final void onClick(View v) {
    if (enabled) {
      enabled = false;
      v.post(enableAgain);
      doClick(v);
    }
  }

  public abstract void doClick(View v);
}
