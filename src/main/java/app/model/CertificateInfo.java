/*
 * Holds a list of certificate definitions together with an identifier and a profile name, and
 * exposes them through getters only; the list stays null until it is assigned directly.
 */
package app.model;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

public class CertificateInfo {

  public List<CertificateDefinition> certificates = null;
  public String identifier;
  public String profileName;

  public List<CertificateDefinition> getCertificates() {
    return certificates;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getProfileName() {
    return profileName;
  }

}
