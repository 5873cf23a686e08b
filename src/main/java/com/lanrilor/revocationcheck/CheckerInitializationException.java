package com.lanrilor.revocationcheck;

/**
 * Thrown by a revocation checker that is asked to check before it has been configured.
 */
public class CheckerInitializationException extends Exception {
}
