/*
 * Wraps a native response record with a content type string and a content data block, both read
 * and written through SCEPClientJNI. Getters return non-owning wrappers, or null for address zero.
 * The no-argument constructor owns its record, and delete frees it once.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class scep_data_response {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public scep_data_response(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(scep_data_response obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed, so repeated calls or
   * finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCEPClientJNI.delete_scep_data_response(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void setContent_type(scep_string value) {
    SCEPClientJNI.scep_data_response_content_type_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getContent_type() {
    long cPtr = SCEPClientJNI.scep_data_response_content_type_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setContent(scep_data value) {
    SCEPClientJNI.scep_data_response_content_set(swigCPtr, this, scep_data.getCPtr(value), value);
  }

  public scep_data getContent() {
    long cPtr = SCEPClientJNI.scep_data_response_content_get(swigCPtr, this);
    // A new non-owning scep_data is built on each call, so its delete never frees the content.
    return (cPtr == 0) ? null : new scep_data(cPtr, false);
  }

  public scep_data_response() {
    this(SCEPClientJNI.new_scep_data_response(), true);
  }

}
