/*
 * A ClassFilter that accepts every class; the only check is that the argument is not null.
 */
package app.network;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class AllClassesFilter implements ClassFilter {

  @Override
  public boolean accept(@NonNull Class<?> clazz) {
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    return true;
  }
}
