/*
 * An abstract reference read and written against a Context. By default, has reports true and
 * delete reports false.
 */
package org.mozilla.javascript;

import java.io.Serializable;

public abstract class Ref implements Serializable {
  public static final long serialVersionUID = 4044540354730911424L;
  
  public abstract Object getValue(Context context);
  
  public abstract Object setValue(Context context, Object value);
  
  public boolean has(Context context) {
    return true;
  }
  
  public boolean delete(Context context) {
    return false;
  }
}
