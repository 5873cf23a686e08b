package branding;

/**
 * Applies branding through a {@link BrandingView}.
 */
public interface BrandingApplier {
    /**
     * @param brandingView  the branding view used to apply the branding
     */
    void applyBranding(BrandingView brandingView);
}
