/*
 * Java handle for a native scep string structure. The getters and setters pass the held pointer to
 * SCEPClientJNI to read or write the text and its length field. The struct is freed on delete or
 * finalization only when this wrapper owns it.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class scep_string {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public scep_string(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(scep_string obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Ownership is dropped before the free and the pointer is zeroed after it, so a second
        // delete does nothing.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SCEPClientJNI.delete_scep_string(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public String getData() {
        return SCEPClientJNI.scep_string_data_get(this.swigCPtr, this);
    }

    public long getData_len() {
        return SCEPClientJNI.scep_string_data_len_get(this.swigCPtr, this);
    }

    public void setData(String value) {
        SCEPClientJNI.scep_string_data_set(this.swigCPtr, this, value);
    }

    public void setData_len(long value) {
        SCEPClientJNI.scep_string_data_len_set(this.swigCPtr, this, value);
    }

    public scep_string() {
        this(SCEPClientJNI.new_scep_string(), true);
    }
}
