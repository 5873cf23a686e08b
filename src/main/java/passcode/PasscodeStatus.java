/*
 * Checks stored passcode metadata against a policy rule by rule and returns false at the first
 * rule broken.
 */
package passcode;

import app.passcode.PasscodeMetadata;
import app.sdk.auth.PasscodePolicy;

/**
 * Wraps stored passcode metadata. With no metadata, meetsPolicy accepts any policy and
 * getPasscodeMode reports -1.
 */
public class PasscodeStatus
{
    public PasscodeMetadata metadata;

    public PasscodeStatus(PasscodeMetadata metadata)
    {
        this.metadata = metadata;
    }

    public PasscodeMetadata getMetadata()
    {
        return metadata;
    }

    public int getPasscodeMode()
    {
        return metadata!= null ? metadata.passcodeMode: -1;
    }

    public boolean meetsPolicy(PasscodePolicy policy)
    {
        if (metadata != null)
        {
            int mode = metadata.passcodeMode;
            boolean usesSimple = metadata.allowSimple;
            int length = metadata.length;
            long lastModified = metadata.setTime;
            long maxAgeInDays = policy.getMaxPasscodeAge();
            int complex = metadata.complexCharsNumber;
            // Counts whole days since setTime, truncated, so 47 hours gives 1. The divisor is
            // 86,400,000, which fits in an int.
            int passcodeAgeDays = (int) ((System.currentTimeMillis() - lastModified) / (1000 * 60 * 60 * 24));

            // Metadata mode 1 passes only when the policy also uses mode 1. Any other metadata
            // mode passes this check whatever the policy's mode.
            if (mode == 1 && policy.getPasscodeMode() != 1)
            {
                return false;
            }
            else if (usesSimple && !policy.isAllowSimple())
            {
                return false;
            }
            else if (length < policy.getMinPasscodeLength())
            {
                return false;
            }
            else if (maxAgeInDays > 0 && passcodeAgeDays >= maxAgeInDays)
            {
                return false;
            }
            else if (complex < policy.getMinComplexChars())
            {
                return false;
            }
        }

        return true;
    }
}
