/*
 * Wraps a reflected Method so it behaves like a settable member: its type queries report the first
 * parameter's type, and put invokes the method with one argument. acceptsValue is the guard, true
 * only for exactly one parameter.
 */
package reflect.member;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodAccessor implements MemberAccessor {

    public Method method;

    public MethodAccessor(Method method) {
        this.method = method;
    }

    @Override
    public Type getGenericType() {
        // Index 0 throws ArrayIndexOutOfBoundsException for a method with no parameters, so check
        // acceptsValue first; the same holds for getRawType and getInputType.
        return method.getGenericParameterTypes()[0];
    }

    @Override
    public Class<?> getOwnerClass() {
        return method.getDeclaringClass();
    }

    @Override
    public Class<?> getRawType() {
        return method.getParameterTypes()[0];
    }

    @Override
    public void setAccessible(boolean flag) {
        method.setAccessible(flag);
    }

    @Override
    public boolean acceptsValue() {
        return method.getGenericParameterTypes().length == 1;
    }

    @Override
    public Package getOwnerPackage() {
        return method.getDeclaringClass()
                     .getPackage();
    }

    @Override
    public boolean equalsMember(MemberAccessor member) {
        // Equal only to another MethodAccessor wrapping an equal Method.
        return member instanceof MethodAccessor && method.equals(((MethodAccessor) member).method);
    }

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> annotation) {
        return method.getAnnotation(annotation);
    }

    @Override
    public Class<?> getInputType() {
        return method.getParameterTypes()[0];
    }

    @Override
    public String describe() {
        return method.toString();
    }

    @Override
    public boolean isAnnotationPresent(Class<? extends Annotation> annotation) {
        return method.isAnnotationPresent(annotation);
    }

    @Override
    public Object put(Object object, Object value) throws InvocationTargetException, IllegalAccessException {
        // Returns whatever the method returns, null for a void method; an exception thrown inside
        // the method arrives wrapped in InvocationTargetException.
        return method.invoke(object, value);
    }

    @Override
    public String toString() {
        return method.toString();
    }

}
