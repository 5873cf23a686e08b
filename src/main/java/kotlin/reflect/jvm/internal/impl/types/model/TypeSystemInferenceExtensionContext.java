/*
 * Provides the interface's default method bodies as static helpers on DefaultImpls, each taking
 * the context object explicitly as its first argument. Every helper shown follows one pattern. It
 * asserts through Intrinsics that its marker argument is not null, naming it "$receiver"; a also
 * checks a second marker named "constructor". It then forwards all arguments unchanged to the
 * same-letter method on TypeSystemContext.DefaultImpls. None of them keeps state or alters the
 * delegate's result, so each behaves as its delegate does, plus the null checks.
 */
package kotlin.reflect.jvm.internal.impl.types.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface TypeSystemInferenceExtensionContext extends TypeSystemCommonSuperTypesContext, TypeSystemContext {

    final class DefaultImpls {
        /**
         * Checks both marker arguments, the only helper here that checks two, then forwards. The
         * result may be null, as its annotation says, and is returned as is.
         */
        @Nullable
        public static List<SimpleTypeMarker> a(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull SimpleTypeMarker simpleTypeMarker, @NonNull TypeConstructorMarker typeConstructorMarker) {
            // "$receiver" is the parameter name Intrinsics puts into the exception message when
            // this argument is null.
            Intrinsics.checkNotNullParameter(simpleTypeMarker, "$receiver");
            Intrinsics.checkNotNullParameter(typeConstructorMarker, "constructor");
            return TypeSystemContext.DefaultImpls.a(typeSystemInferenceExtensionContext, simpleTypeMarker, typeConstructorMarker);
        }

        /**
         * Only the list marker is checked. The index goes to the delegate unchanged, so any bounds
         * rule lies with the delegate.
         */
        @NonNull
        public static TypeArgumentMarker b(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull TypeArgumentListMarker typeArgumentListMarker, int index) {
            Intrinsics.checkNotNullParameter(typeArgumentListMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.b(typeSystemInferenceExtensionContext, typeArgumentListMarker, index);
        }

        /**
         * Like b but on a SimpleTypeMarker. The result here is marked nullable, so callers must
         * allow null.
         */
        @Nullable
        public static TypeArgumentMarker c(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull SimpleTypeMarker simpleTypeMarker, int index) {
            Intrinsics.checkNotNullParameter(simpleTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.c(typeSystemInferenceExtensionContext, simpleTypeMarker, index);
        }

        /**
         * d, e, g, h, j and k all take a KotlinTypeMarker and differ only in the delegate they
         * call. Each returns that delegate's boolean unchanged.
         */
        public static boolean d(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.d(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        public static boolean e(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.e(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        /**
         * f and i take a SimpleTypeMarker instead, and still label the checked argument
         * "$receiver".
         */
        public static boolean f(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull SimpleTypeMarker simpleTypeMarker) {
            Intrinsics.checkNotNullParameter(simpleTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.f(typeSystemInferenceExtensionContext, simpleTypeMarker);
        }

        public static boolean g(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.g(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        public static boolean h(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.h(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        /**
         * Identical in shape to f. The only difference is which delegate method receives the call.
         */
        public static boolean i(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull SimpleTypeMarker simpleTypeMarker) {
            Intrinsics.checkNotNullParameter(simpleTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.i(typeSystemInferenceExtensionContext, simpleTypeMarker);
        }

        public static boolean j(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.j(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        public static boolean k(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.k(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        /**
         * The non-null promise on the result rests entirely on the delegate, since nothing checks
         * the returned value here.
         */
        @NonNull
        public static SimpleTypeMarker l(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.l(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        /**
         * The int comes straight from the delegate, and only the list marker is checked
         * beforehand.
         */
        public static int m(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull TypeArgumentListMarker typeArgumentListMarker) {
            Intrinsics.checkNotNullParameter(typeArgumentListMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.m(typeSystemInferenceExtensionContext, typeArgumentListMarker);
        }

        /**
         * Returns the delegate's TypeConstructorMarker as is, with no check on the result.
         */
        @NonNull
        public static TypeConstructorMarker n(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.n(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }

        /**
         * Same parameter types as l, but it forwards to a different delegate method, so the two
         * cannot be swapped.
         */
        @NonNull
        public static SimpleTypeMarker o(@NonNull TypeSystemInferenceExtensionContext typeSystemInferenceExtensionContext, @NonNull KotlinTypeMarker kotlinTypeMarker) {
            Intrinsics.checkNotNullParameter(kotlinTypeMarker, "$receiver");
            return TypeSystemContext.DefaultImpls.o(typeSystemInferenceExtensionContext, kotlinTypeMarker);
        }
    }
}
