/*
 * Opaque holder for a native pointer address that Java code only stores and returns through
 * getCPtr; the boolean argument is not read.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class SWIGTYPE_p_f_p_void_int_scep_string__void {
  private transient long swigCPtr;

  public SWIGTYPE_p_f_p_void_int_scep_string__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_f_p_void_int_scep_string__void() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_f_p_void_int_scep_string__void obj) {
    // A null wrapper yields address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
