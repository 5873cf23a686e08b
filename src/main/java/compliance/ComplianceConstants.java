/*
 * Holds a single string constant naming the compliance model.
 */
package compliance;

public final class ComplianceConstants {
    @org.jetbrains.annotations.NotNull
    public static final String MODEL_NAME = "AWCompliance model";
}
