/*
 * Wraps a native request record with URL, content type, method, body and an opaque context handle,
 * each read and written through SCEPClientJNI. The string and body setters pass both the value's
 * native address and its Java wrapper. Each getter rewraps the field's address as a non-owning
 * object, or returns null for zero. Only the no-argument constructor makes a record that this
 * wrapper owns and frees.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class scep_data_request {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public scep_data_request(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(scep_data_request obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native record only when owned, dropping ownership first and zeroing the address so
   * that later calls and finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCEPClientJNI.delete_scep_data_request(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void setUrl(scep_string value) {
    // A null value is sent as address zero together with a null wrapper.
    SCEPClientJNI.scep_data_request_url_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getUrl() {
    long cPtr = SCEPClientJNI.scep_data_request_url_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setContent_type(scep_string value) {
    SCEPClientJNI.scep_data_request_content_type_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getContent_type() {
    long cPtr = SCEPClientJNI.scep_data_request_content_type_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setMethod(scep_string value) {
    SCEPClientJNI.scep_data_request_method_set(swigCPtr, this, scep_string.getCPtr(value), value);
  }

  public scep_string getMethod() {
    long cPtr = SCEPClientJNI.scep_data_request_method_get(swigCPtr, this);
    return (cPtr == 0) ? null : new scep_string(cPtr, false);
  }

  public void setBody(scep_data value) {
    SCEPClientJNI.scep_data_request_body_set(swigCPtr, this, scep_data.getCPtr(value), value);
  }

  public scep_data getBody() {
    long cPtr = SCEPClientJNI.scep_data_request_body_get(swigCPtr, this);
    // The returned body is created with ownership false, so calling its delete frees nothing.
    return (cPtr == 0) ? null : new scep_data(cPtr, false);
  }

  public void setRequest_context(SWIGTYPE_p_void value) {
    // Unlike the string and body setters, only the bare address is passed here, without the Java
    // wrapper.
    SCEPClientJNI.scep_data_request_request_context_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getRequest_context() {
    long cPtr = SCEPClientJNI.scep_data_request_request_context_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public scep_data_request() {
    this(SCEPClientJNI.new_scep_data_request(), true);
  }

}
