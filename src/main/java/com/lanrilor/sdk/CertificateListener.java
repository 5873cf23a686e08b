package com.lanrilor.sdk;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

/**
 * Delivers updated certificates for the current application.
 */
public interface CertificateListener {

    /**
     * Method which will be called when new certificates are available.
     *
     * @param certs list of certificates that have been delivered
     */
    void onCertificatesUpdated(List<CertificateDefinition> certs);
}
