// Stand-in for ButterKnife's runtime: binding constructs the target's hand-written
// <TargetClass>_ViewBinding by reflection, as the real library does with generated ones.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
  private ButterKnife() {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, View source) {
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      Class<?> binding;
      try {
        binding = type.getClassLoader().loadClass(type.getName() + "_ViewBinding");
      } catch (ClassNotFoundException | NullPointerException e) {
        continue;
      }
      try {
        // Takes the first public constructor, whereas ButterKnife looks up the one taking the
        // target's class and a View.
        Constructor<?> constructor = binding.getConstructors()[0];
        return (Unbinder) constructor.newInstance(target, source);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        throw new RuntimeException("Unable to create binding instance.", cause);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to invoke " + binding, e);
      }
    }
    return Unbinder.EMPTY;
  }
}
