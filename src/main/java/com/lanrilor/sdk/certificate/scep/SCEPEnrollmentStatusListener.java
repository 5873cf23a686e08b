package com.lanrilor.sdk.certificate.scep;

import java.util.List;

/** Receives the result of a SCEP enrollment or poll. */
public interface SCEPEnrollmentStatusListener {

    void onFailure(int errorCode, String errorText);

    void onPending(List<String> arrayOfThumbprints, String token);

    void onSuccess(SCEPKeyStore keyStore);
}
