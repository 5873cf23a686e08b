/*
 * Wraps a reflected Field so it can be handled through the MemberAccessor contract alongside
 * MethodAccessor: type, owner and annotation queries go straight to the field, and put writes a
 * value into it. A field always accepts a value, and its input type and raw type are the same
 * declared type.
 */
package reflect.member;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public class FieldAccessor implements MemberAccessor {

    public Field field;

    public FieldAccessor(Field field) {
        this.field = field;
    }

    /**
     * Returns the Field itself rather than a value, unlike MethodAccessor, whose put returns the
     * method's result.
     */
    @Override
    public Object put(Object object, Object value) throws InvocationTargetException, IllegalAccessException {
        // Throws IllegalAccessException for an inaccessible field unless setAccessible(true) was
        // called first; for a static field the object argument is ignored.
        field.set(object, value);
        return field;
    }

    @Override
    public Type getGenericType() {
        return field.getGenericType();
    }

    @Override
    public Class<?> getOwnerClass() {
        return field.getDeclaringClass();
    }

    @Override
    public Class<?> getRawType() {
        return field.getType();
    }

    @Override
    public void setAccessible(boolean flag) {
        field.setAccessible(flag);
    }

    @Override
    public boolean acceptsValue() {
        return true;
    }

    @Override
    public Package getOwnerPackage() {
        return field.getDeclaringClass()
                    .getPackage();
    }

    @Override
    public boolean equalsMember(MemberAccessor member) {
        return member instanceof FieldAccessor && field.equals(((FieldAccessor) member).field);
    }

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> annotation) {
        return field.getAnnotation(annotation);
    }

    @Override
    public Class<?> getInputType() {
        return field.getType();
    }

    @Override
    public String describe() {
        return field.toString();
    }

    @Override
    public boolean isAnnotationPresent(Class<? extends Annotation> annotation) {
        return field.isAnnotationPresent(annotation);
    }

    @Override
    public String toString() {
        return field.toString();
    }

}
