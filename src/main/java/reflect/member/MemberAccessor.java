/*
 * Common view over a reflected field or a method that can receive a value, letting callers query
 * types, owner and annotations and write through put without knowing which it is.
 */
package reflect.member;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public interface MemberAccessor {

    Class<?> getInputType();

    boolean acceptsValue();

    Package getOwnerPackage();

    String describe();

    Class<?> getOwnerClass();

    /**
     * Returns the raw type of the property.
     */
    Class<?> getRawType();

    /**
     * Returns the generic type of the member.
     */
    Type getGenericType();

    boolean isAnnotationPresent(Class<? extends Annotation> annotation);

    <A extends Annotation> A getAnnotation(Class<A> annotation);

    void setAccessible(boolean flag);

    /**
     * What put returns differs by implementation.
     */
    Object put(Object object, Object value) throws InvocationTargetException, IllegalAccessException;

    boolean equalsMember(MemberAccessor member);

}
