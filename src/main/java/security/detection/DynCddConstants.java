package security.detection;

import a00.g_2;

/**
 * Dynamic CDD constants.
 */

public final class DynCddConstants {
    /**
     * The trailing hyphen is part of the prefix, so appended text follows it directly.
     */
    @g_2 public static final String verificationPrefix = "DynCDDVerification-";

    @g_2 public static final String payloadName = "DynamicCDDPayload";
    @g_2 public static final String payloadSignatureName = "DynamicCDDPayloadSignature";
    @g_2 public static final String dynDcdTag = "DynDCD_DynamicCDD";
}
