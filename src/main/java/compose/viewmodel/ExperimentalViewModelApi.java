package compose.viewmodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Marks viewModel APIs that require opt-in; using them without opting in produces a warning.
 */
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FUNCTION}
)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
public @interface ExperimentalViewModelApi {}
