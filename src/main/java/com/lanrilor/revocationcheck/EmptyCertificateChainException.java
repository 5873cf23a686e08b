package com.lanrilor.revocationcheck;

/**
 * Thrown by a revocation checker that is given a certificate chain with no certificate in it.
 */
public class EmptyCertificateChainException extends Exception {
}
