package com.lanrilor.core.compliance.policymodel;

/** Whether a reported application status is the current sample or one kept from before. */
public enum SampleType {
    CURRENT,
    HISTORY
}
