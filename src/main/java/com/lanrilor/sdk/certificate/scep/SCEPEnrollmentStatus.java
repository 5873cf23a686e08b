package com.lanrilor.sdk.certificate.scep;

/** Outcome of a SCEP enrollment or poll. */
public enum SCEPEnrollmentStatus {
    SUCCESS,
    FAILURE,
    PENDING
}
