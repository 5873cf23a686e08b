package app.network;

import annotations.NonNull;

import reflect.Intrinsics;

/**
 * Accepts every class; only a null argument is rejected, by throwing.
 */
public final class AllClassesFilter implements ClassFilter {

  @Override
  public boolean accept(@NonNull Class<?> clazz) {
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    return true;
  }
}
