/*
 * Type-safe enum whose constants take their numbers from SCEPClientJNI when the class is
 * initialized, pairing each number with its name. swigValue gives the number, toString gives the
 * name, and swigToEnum maps a number back to its constant or throws for an unknown one. The
 * swigValues array lists all ten constants in declaration order and backs the reverse lookup.
 */
package com.lanrilor.sdk.certificate.scep.swiggenerated;

public final class scep_key_usage {
  /**
   * Each number is fetched from native code during class initialization, so the first use of this
   * class calls into SCEPClientJNI and fails if those native methods cannot be bound.
   */
  public final static scep_key_usage SCEP_KU_NONE = new scep_key_usage("SCEP_KU_NONE", SCEPClientJNI.SCEP_KU_NONE_get());
  public final static scep_key_usage SCEP_KU_DIGITAL_SIGNATURE = new scep_key_usage("SCEP_KU_DIGITAL_SIGNATURE", SCEPClientJNI.SCEP_KU_DIGITAL_SIGNATURE_get());
  public final static scep_key_usage SCEP_KU_NON_REPUDATION = new scep_key_usage("SCEP_KU_NON_REPUDATION", SCEPClientJNI.SCEP_KU_NON_REPUDATION_get());
  public final static scep_key_usage SCEP_KU_KEY_ENCIPHERMENT = new scep_key_usage("SCEP_KU_KEY_ENCIPHERMENT", SCEPClientJNI.SCEP_KU_KEY_ENCIPHERMENT_get());
  public final static scep_key_usage SCEP_KU_DATA_ENCIPHERMENT = new scep_key_usage("SCEP_KU_DATA_ENCIPHERMENT", SCEPClientJNI.SCEP_KU_DATA_ENCIPHERMENT_get());
  public final static scep_key_usage SCEP_KU_KEY_AGREEMENT = new scep_key_usage("SCEP_KU_KEY_AGREEMENT", SCEPClientJNI.SCEP_KU_KEY_AGREEMENT_get());
  public final static scep_key_usage SCEP_KU_KEY_CERT_SIGN = new scep_key_usage("SCEP_KU_KEY_CERT_SIGN", SCEPClientJNI.SCEP_KU_KEY_CERT_SIGN_get());
  public final static scep_key_usage SCEP_KU_CRL_SIGN = new scep_key_usage("SCEP_KU_CRL_SIGN", SCEPClientJNI.SCEP_KU_CRL_SIGN_get());
  public final static scep_key_usage SCEP_KU_ENCIPHER_ONLY = new scep_key_usage("SCEP_KU_ENCIPHER_ONLY", SCEPClientJNI.SCEP_KU_ENCIPHER_ONLY_get());
  public final static scep_key_usage SCEP_KU_DECIPHER_ONLY = new scep_key_usage("SCEP_KU_DECIPHER_ONLY", SCEPClientJNI.SCEP_KU_DECIPHER_ONLY_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the number as an array index first and accepts it only if the constant there has that
   * same number; otherwise it scans every constant. For example, if the values were 0, 1, 2, 4, 8,
   * then swigToEnum(4) finds 8 at index 4, fails the check, and the scan returns index 3. A
   * negative number skips straight to the scan, and a number no constant has throws
   * IllegalArgumentException.
   */
  public static scep_key_usage swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + scep_key_usage.class + " with value " + swigValue);
  }

  private scep_key_usage(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private scep_key_usage(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private scep_key_usage(String swigName, scep_key_usage swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * This array must come after the constants, because static initializers run in text order and an
   * earlier placement would fill it with nulls.
   */
  private static scep_key_usage[] swigValues = { SCEP_KU_NONE, SCEP_KU_DIGITAL_SIGNATURE, SCEP_KU_NON_REPUDATION, SCEP_KU_KEY_ENCIPHERMENT, SCEP_KU_DATA_ENCIPHERMENT, SCEP_KU_KEY_AGREEMENT, SCEP_KU_KEY_CERT_SIGN, SCEP_KU_CRL_SIGN, SCEP_KU_ENCIPHER_ONLY, SCEP_KU_DECIPHER_ONLY };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
