// Stand-in for ButterKnife's @OnTouch: marks a method bound to the views' listeners;
// the _ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface OnTouch {
  int[] value() default {};
}
