/*
 * Java view of a native sequence whose size, capacity, reserve, element access and clearing are
 * all done by SCEPClientJNI, with each method passing the stored address and this wrapper. A
 * wrapper made by the no-argument or size constructor owns its native object. After delete the
 * address is zero, so any later call passes zero to native code.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class UCharVector {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public UCharVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UCharVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the ownership flag before the native free and then zeroes the address, so a second
   * call, including the one from finalize, frees nothing again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCEPClientJNI.delete_UCharVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public UCharVector() {
    this(SCEPClientJNI.new_UCharVector__SWIG_0(), true);
  }

  public UCharVector(long n) {
    this(SCEPClientJNI.new_UCharVector__SWIG_1(n), true);
  }

  public long size() {
    return SCEPClientJNI.UCharVector_size(swigCPtr, this);
  }

  public long capacity() {
    return SCEPClientJNI.UCharVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    SCEPClientJNI.UCharVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return SCEPClientJNI.UCharVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    SCEPClientJNI.UCharVector_clear(swigCPtr, this);
  }

  public void add(short x) {
    SCEPClientJNI.UCharVector_add(swigCPtr, this, x);
  }

  public short get(int i) {
    return SCEPClientJNI.UCharVector_get(swigCPtr, this, i);
  }

  public void set(int i, short val) {
    SCEPClientJNI.UCharVector_set(swigCPtr, this, i, val);
  }

}
