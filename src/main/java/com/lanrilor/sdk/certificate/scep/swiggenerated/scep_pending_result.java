/*
 * Wraps a native scep pending-result structure behind a raw pointer for Java callers, SWIG style.
 * Each getter and setter passes the held pointer to SCEPClientJNI to read or write one field: the
 * CA certificate array, the certificate count or the private key. The native struct is freed only
 * when this wrapper owns it, through delete or finalization, and the pointer is zero afterwards.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public class scep_pending_result {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public scep_pending_result(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null wrapper, so callers can hand an absent object to native code as a null
     * pointer.
     */
    public static long getCPtr(scep_pending_result obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Ownership is cleared before the native free and the pointer is zeroed after it, so
        // repeated delete calls, including the one from finalize, free the memory at most once.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SCEPClientJNI.delete_scep_pending_result(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public SWIGTYPE_p_p_void getCa_certificates() {
        long cPtr = SCEPClientJNI.scep_pending_result_ca_certificates_get(this.swigCPtr, this);
        // The returned wrapper does not own the memory, so discarding it never frees the field's
        // native data.
        return cPtr == 0L ? null : new SWIGTYPE_p_p_void(cPtr, false);
    }

    public int getNum_ca_certs() {
        return SCEPClientJNI.scep_pending_result_num_ca_certs_get(this.swigCPtr, this);
    }

    public SWIGTYPE_p_void getPrivate_key() {
        long cPtr = SCEPClientJNI.scep_pending_result_private_key_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_void(cPtr, false);
    }

    public void setCa_certificates(SWIGTYPE_p_p_void value) {
        SCEPClientJNI.scep_pending_result_ca_certificates_set(this.swigCPtr, this, SWIGTYPE_p_p_void.getCPtr(value));
    }

    public void setNum_ca_certs(int value) {
        SCEPClientJNI.scep_pending_result_num_ca_certs_set(this.swigCPtr, this, value);
    }

    public void setPrivate_key(SWIGTYPE_p_void value) {
        SCEPClientJNI.scep_pending_result_private_key_set(this.swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
    }

    public scep_pending_result() {
        this(SCEPClientJNI.new_scep_pending_result(), true);
    }
}
