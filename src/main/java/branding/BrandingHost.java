/*
 * Exposes a non-null BrandingView and whether branding is supported.
 */
package branding;

import androidx.annotation.NonNull;

public interface BrandingHost {

    @NonNull
    BrandingView getBranding();

    boolean isBrandingSupported();
}
