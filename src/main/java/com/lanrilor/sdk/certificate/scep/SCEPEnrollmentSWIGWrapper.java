package com.lanrilor.sdk.certificate.scep;

import com.lanrilor.sdk.certificate.scep.swiggenerated.SCEPClientJNI;
import com.lanrilor.sdk.certificate.scep.swiggenerated.scep_enrollment;
import com.lanrilor.sdk.certificate.scep.swiggenerated.scep_string;

/**
 * Runs one SCEP enrollment through the native SCEP client. The enrollment data goes into a native
 * scep_enrollment, and the client reports the result to the listener.
 */
public class SCEPEnrollmentSWIGWrapper {

    private final SCEPEnrollmentDataModel data;
    private final SCEPEnrollmentStatusListener listener;
    private final char[] password;

    public SCEPEnrollmentSWIGWrapper(SCEPEnrollmentDataModel data, SCEPEnrollmentStatusListener listener, char[] password) {
        this.data = data;
        this.listener = listener;
        this.password = password;
    }

    /** Starts a new enrollment at the data model's enrollment URL. */
    public void enroll() {
        scep_enrollment enrollment = createEnrollment();
        try {
            SCEPClientJNI.scep_enroll(data.getEnrollmentUrl(), scep_enrollment.getCPtr(enrollment), enrollment, listener);
        } finally {
            enrollment.delete();
        }
    }

    /** Asks the server again for the certificate of a pending enrollment. */
    public void poll(SCEPPendingInfo pendingInfo) {
        scep_enrollment enrollment = createEnrollment();
        try {
            SCEPClientJNI.scep_poll(data.getEnrollmentUrl(), scep_enrollment.getCPtr(enrollment), enrollment,
                    pendingInfo.getCertificateChain().toArray(new String[0]), pendingInfo.getPrivateKey(), listener);
        } finally {
            enrollment.delete();
        }
    }

    private scep_enrollment createEnrollment() {
        scep_enrollment enrollment = new scep_enrollment();
        enrollment.setSubject_name(toScepString(data.getSubjectName()));
        enrollment.setSubject_alt_name(toScepString(data.getSubjectAlternativeName()));
        enrollment.setCsr_challenge_password(toScepString(data.getChallenge()));
        enrollment.setPkcs12_password(toScepString(new String(password)));
        enrollment.setKey_size(data.getKeySize());
        enrollment.setKey_usage_flags(data.getKeyUsageFlags());
        return enrollment;
    }

    private static scep_string toScepString(String value) {
        scep_string string = new scep_string();
        string.setData(value);
        string.setData_len(value == null ? 0 : value.length());
        return string;
    }
}
