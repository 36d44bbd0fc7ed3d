// Stand-in for ButterKnife's internal Utils, which the _ViewBinding classes call.
package butterknife.internal;

import android.view.View;

public final class Utils {
  private Utils() {
  }

  public static View findRequiredView(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view == null) {
      String name = source.getResources().getResourceEntryName(id);
      // ButterKnife's message goes on to suggest marking an optional view @Nullable or @Optional;
      // this stub's message stops at "was not found."
      throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
          + " was not found.");
    }
    return view;
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    try {
      return cls.cast(view);
    } catch (ClassCastException e) {
      String name = view.getResources().getResourceEntryName(id);
      throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
          + " was of the wrong type.", e);
    }
  }
}
