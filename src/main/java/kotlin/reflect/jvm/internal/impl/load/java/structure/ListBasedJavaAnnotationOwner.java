/*
 * Searches an owner's annotations in iteration order for the first one whose ClassId, taken from
 * e(), yields through b() a value equal to the given FqName. It returns that annotation, or null
 * if the list is empty or nothing matches.
 */
package kotlin.reflect.jvm.internal.impl.load.java.structure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.jvm.internal.Intrinsics;

public interface ListBasedJavaAnnotationOwner extends JavaAnnotationOwner {

    final class DefaultImpls {
        @Nullable
        public static JavaAnnotation a(@NonNull ListBasedJavaAnnotationOwner listBasedJavaAnnotationOwner, @NonNull FqName fqName) {
            Object obj;
            // A null fqName fails here, before any annotation is read.
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            Iterator<JavaAnnotation> iterator = listBasedJavaAnnotationOwner.getAnnotations().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // The iterator is exhausted, so null is returned and callers must handle a
                    // missing annotation.
                    obj = null;
                    break;
                }
                obj = iterator.next();
                JavaAnnotation annotation = (JavaAnnotation) obj;
                ClassId classId = annotation.e();
                // An annotation with no ClassId compares null against a non-null fqName, so it
                // never matches.
                if (Intrinsics.areEqual(classId != null ? classId.b() : null, fqName)) {
                    break;
                }
            }
            return (JavaAnnotation) obj;
        }
    }
}
