package compliance;

/**
 * Shared constant values for the compliance package.
 */
public final class ComplianceConstants {
    @a00.g_2
    public static final String MODEL_NAME = "AWCompliance model";
}
