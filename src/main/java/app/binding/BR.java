package app.binding;

/**
 * Ids for data binding variables that generated bindings use to refer to bound properties.
 */
public class BR {
  /**
   * Id 0 stands for all properties at once rather than a single variable.
   */
  public static final int _all = 0;

  /**
   * The same id as _all, under the name some bindings use.
   */
  public static final int all = _all;

  public static final int viewModel = 1;
}
