/*
 * An opaque typed handle around a native address with no ownership or cleanup; getCPtr returns
 * zero for a null handle.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class SWIGTYPE_p_p_void {
  private transient long swigCPtr;

  public SWIGTYPE_p_p_void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_void() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
