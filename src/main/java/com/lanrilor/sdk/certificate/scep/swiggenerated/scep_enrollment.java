/*
 * Wraps a native enrollment record that holds subject names, two passwords, three callback slots,
 * a key size and key usage flags, each accessed through SCEPClientJNI. String fields are set as
 * scep_string wrappers, callbacks as opaque function handles, and numbers as plain ints. Each
 * getter rebuilds a non-owning wrapper from the stored address, or returns null for zero. The
 * no-argument constructor allocates a record this wrapper owns, and delete or finalize frees it
 * once.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class scep_enrollment {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public scep_enrollment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(scep_enrollment obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before the native free and the address is zeroed afterwards, so a second
   * call, such as from finalize after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCEPClientJNI.delete_scep_enrollment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * The four string setters pass both the native address and the wrapper; a null value sends
   * address zero.
   */
  public void setSubject_name(scep_string value) {
    SCEPClientJNI.scep_enrollment_subject_name_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getSubject_name() {
    long cPtr = SCEPClientJNI.scep_enrollment_subject_name_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setSubject_alt_name(scep_string value) {
    SCEPClientJNI.scep_enrollment_subject_alt_name_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getSubject_alt_name() {
    long cPtr = SCEPClientJNI.scep_enrollment_subject_alt_name_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setCsr_challenge_password(scep_string value) {
    SCEPClientJNI.scep_enrollment_csr_challenge_password_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getCsr_challenge_password() {
    long cPtr = SCEPClientJNI.scep_enrollment_csr_challenge_password_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setPkcs12_password(scep_string value) {
    SCEPClientJNI.scep_enrollment_pkcs12_password_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getPkcs12_password() {
    long cPtr = SCEPClientJNI.scep_enrollment_pkcs12_password_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setOn_success(SWIGTYPE_p_f_p_void_scep_data__void value) {
    // Callback slots take opaque handles that carry only an address, so just that address is
    // stored, and null stores zero.
    SCEPClientJNI.scep_enrollment_on_success_set(swigCPtr, this, SWIGTYPE_p_f_p_void_scep_data__void.getCPtr ( value ) );
  }

  public SWIGTYPE_p_f_p_void_scep_data__void getOn_success() {
    long cPtr = SCEPClientJNI.scep_enrollment_on_success_get(swigCPtr, this);
    // A new handle is built on each call, so two calls for the same callback give distinct Java
    // objects with the same address.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_scep_data__void(cPtr, false);
  }

  public void setOn_pending(SWIGTYPE_p_f_p_void_scep_pending_result__void value) {
    SCEPClientJNI.scep_enrollment_on_pending_set(swigCPtr, this, SWIGTYPE_p_f_p_void_scep_pending_result__void.getCPtr ( value ) );
  }

  public SWIGTYPE_p_f_p_void_scep_pending_result__void getOn_pending() {
    long cPtr = SCEPClientJNI.scep_enrollment_on_pending_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_scep_pending_result__void(cPtr, false);
  }

  public void setOn_failure(SWIGTYPE_p_f_p_void_int_scep_string__void value) {
    SCEPClientJNI.scep_enrollment_on_failure_set(swigCPtr, this, SWIGTYPE_p_f_p_void_int_scep_string__void.getCPtr ( value ) );
  }

  public SWIGTYPE_p_f_p_void_int_scep_string__void getOn_failure() {
    long cPtr = SCEPClientJNI.scep_enrollment_on_failure_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_int_scep_string__void(cPtr, false);
  }

  public void setKey_size(int value) {
    // The value goes straight to native code; no range is checked on the Java side.
    SCEPClientJNI.scep_enrollment_key_size_set(swigCPtr, this, value);
  }

  public int getKey_size() {
    return SCEPClientJNI.scep_enrollment_key_size_get(swigCPtr, this);
  }

  public void setKey_usage_flags(int value) {
    // The parameter is a raw int, so a scep_key_usage constant must be turned into its number with
    // swigValue() before it can be passed here.
    SCEPClientJNI.scep_enrollment_key_usage_flags_set(swigCPtr, this, value);
  }

  public int getKey_usage_flags() {
    return SCEPClientJNI.scep_enrollment_key_usage_flags_get(swigCPtr, this);
  }

  /**
   * Allocates a native record owned by this wrapper, which is freed by delete or finalize.
   */
  public scep_enrollment() {
    this(SCEPClientJNI.new_scep_enrollment(), true);
  }

}
