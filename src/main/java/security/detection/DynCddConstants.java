/*
 * Holds dynamic CDD string constants: a verification prefix, names for a payload and its
 * signature, and a tag.
 */
package security.detection;

import org.jetbrains.annotations.NotNull;

/**
 * Dynamic CDD constants.
 */

public final class DynCddConstants {
    @NotNull public static final String verificationPrefix = "DynCDDVerification-";

    @NotNull public static final String payloadName = "DynamicCDDPayload";
    @NotNull public static final String payloadSignatureName = "DynamicCDDPayloadSignature";
    @NotNull public static final String dynDcdTag = "DynDCD_DynamicCDD";
}
