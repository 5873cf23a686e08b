package com.fenrobex.android.jaxb.library.composer;

import com.fenrobex.android.jaxb.library.adapters.AdapterException;
import com.fenrobex.android.jaxb.library.adapters.AdaptersManager;
import com.fenrobex.android.jaxb.library.parser.methodFieldAdapter.MethodFieldFactory;

import app.adapters.ValueAdapter;
import app.adapters.ValueDispatch;
import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.LegacyName;
import app.meta.MarkerAnnotation;
import app.meta.ServiceName;

import reflect.member.FieldAccessor;
import reflect.member.MemberAccessor;

import xml.DomWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;

/**
 * Composes an annotated object into a DOM document and returns its root as a DomWriter, whose
 * value is the document.
 * <ul>
 * <li>The root element is named by the object's {@link LegacyName}, else by its simple class name.</li>
 * <li>{@link ExportedName} fields become attributes, {@link ImportedName} fields child elements
 * (one per item of a collection) and the {@link MarkerAnnotation} field the element's text.</li>
 * <li>A {@link ServiceName} puts the element into a wrapper element of that name; fields naming the
 * same wrapper share one.</li>
 * <li>Fields are written in the order of their names, ignoring case, static ones included; null
 * values and unannotated fields are left out.</li>
 * <li>An adapter bound to the field converts its value first.</li>
 * </ul>
 */
public class XmlComposer implements ValueAdapter {

    public static final Comparator<MemberAccessor> BY_NAME = new Comparator<MemberAccessor>() {
        @Override
        public int compare(MemberAccessor a, MemberAccessor b) {
            return String.CASE_INSENSITIVE_ORDER.compare(((FieldAccessor) a).field.getName(),
                    ((FieldAccessor) b).field.getName());
        }
    };

    public final AdaptersManager adapters = new AdaptersManager(AdaptersManager.ManagerType.COMPOSER);

    @Override
    public Object convert(Object value) throws AdapterException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            DomWriter root = new DomWriter(document, rootName(value.getClass()));
            document.appendChild(root.element);
            writeObject(root, value);
            return root;
        } catch (ParserConfigurationException | IllegalAccessException | DOMException e) {
            throw new AdapterException(e);
        }
    }

    public static String rootName(Class<?> type) {
        LegacyName name = type.getAnnotation(LegacyName.class);
        return name != null ? name.name() : type.getSimpleName();
    }

    /**
     * The annotated fields of the class and its superclasses, sorted by name.
     */
    public static List<MemberAccessor> annotatedFields(Class<?> type) {
        List<MemberAccessor> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (MemberAccessor member : MethodFieldFactory.getMembers(c, MethodFieldFactory.EntityType.FIELDS)) {
                if (member.isAnnotationPresent(ImportedName.class)
                        || member.isAnnotationPresent(ExportedName.class)
                        || member.isAnnotationPresent(MarkerAnnotation.class)) {
                    member.setAccessible(true);
                    fields.add(member);
                }
            }
        }
        Collections.sort(fields, BY_NAME);
        return fields;
    }

    public void writeObject(DomWriter writer, Object value) throws AdapterException, IllegalAccessException {
        Map<String, DomWriter> wrappers = new HashMap<>();
        for (MemberAccessor member : annotatedFields(value.getClass())) {
            FieldAccessor field = (FieldAccessor) member;
            Object fieldValue = field.field.get(value);
            if (fieldValue == null) {
                continue;
            }
            Object converted = adapters.marshalAnnotated(fieldValue, field);
            if (converted == null) {
                continue;
            }
            if (field.isAnnotationPresent(ExportedName.class)) {
                String name = field.getAnnotation(ExportedName.class).name();
                if (!ValueDispatch.writeBoxedNamed(converted, converted.getClass(), name, writer)) {
                    writer.putString(name, String.valueOf(converted));
                }
            } else if (field.isAnnotationPresent(ImportedName.class)) {
                String name = field.getAnnotation(ImportedName.class).name();
                ServiceName wrapperName = field.getAnnotation(ServiceName.class);
                for (Object item : items(converted)) {
                    if (item == null) {
                        continue;
                    }
                    DomWriter target = writer;
                    if (wrapperName != null) {
                        target = wrappers.get(wrapperName.name());
                        if (target == null) {
                            target = new DomWriter(writer.document, wrapperName.name());
                            writer.putObject(wrapperName.name(), target);
                            wrappers.put(wrapperName.name(), target);
                        }
                    }
                    writeElement(target, name, item);
                }
            } else {
                if (!ValueDispatch.writeBoxedUnnamed(converted, converted.getClass(), writer)) {
                    writer.addString(String.valueOf(converted));
                }
            }
        }
    }

    public void writeElement(DomWriter writer, String name, Object value) throws AdapterException, IllegalAccessException {
        if (isSimple(value.getClass())) {
            if (!ValueDispatch.writeBoxedIndexed(value, value.getClass(), name, writer)) {
                writer.setString(name, String.valueOf(value));
            }
        } else {
            DomWriter child = new DomWriter(writer.document, name);
            writeObject(child, value);
            writer.putObject(name, child);
        }
    }

    public static Collection<?> items(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        return Collections.singletonList(value);
    }

    /**
     * Values written as text: strings, numbers, booleans, characters and enums.
     */
    public static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || Enum.class.isAssignableFrom(type) || CharSequence.class.isAssignableFrom(type)
                || Number.class.isAssignableFrom(type) || Boolean.class == type || Character.class == type;
    }
}
