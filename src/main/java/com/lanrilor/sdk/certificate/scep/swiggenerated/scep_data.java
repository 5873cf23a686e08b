/*
 * Wraps a native record that holds a data handle and a length, with every field read and write
 * delegated to SCEPClientJNI. The no-argument constructor allocates and owns the record, and
 * delete frees it once and then zeroes the address.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class scep_data {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public scep_data(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(scep_data obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCEPClientJNI.delete_scep_data(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void setData(SWIGTYPE_p_unsigned_char value) {
    SCEPClientJNI.scep_data_data_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getData() {
    long cPtr = SCEPClientJNI.scep_data_data_get(swigCPtr, this);
    // The handle is built with ownership false, and a zero address gives null rather than an empty
    // handle.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  /**
   * The length is stored separately from the data handle, and nothing on the Java side checks that
   * the two agree.
   */
  public void setData_len(long value) {
    SCEPClientJNI.scep_data_data_len_set(swigCPtr, this, value);
  }

  public long getData_len() {
    return SCEPClientJNI.scep_data_data_len_get(swigCPtr, this);
  }

  public scep_data() {
    this(SCEPClientJNI.new_scep_data(), true);
  }

}
