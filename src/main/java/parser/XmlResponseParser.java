/*
 * Maps an XML document onto a class marked with name annotations. parse builds a namespace-aware
 * DOM, creates the result through its no-argument constructor and hands the root element to fill.
 * For each annotated field, fill reads an attribute, matching elements or the element's text. A
 * nested class goes through readElement, which recurses into fill, and simple values are converted
 * by fromText. The adapter manager is shared by the whole parser, and an adapter that declares an
 * XML-side type takes precedence over the built-in conversion. The static lookup helpers (find,
 * children, collectDescendants, findAttribute and matches) decide which nodes count as a match.
 */
package parser;

import com.fenrobex.android.jaxb.library.adapters.AdaptersManager;
import com.fenrobex.android.jaxb.library.composer.XmlComposer;
import com.fenrobex.android.jaxb.library.parser.UnMarshalerTypes;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import jaxb.adapter.ValueAdapter;

import reflect.member.FieldAccessor;
import reflect.member.MemberAccessor;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads an XML document into an annotated class, the reverse of XmlComposer: the root element
 * fills the object, {@link ExportedName} fields are read from attributes, {@link ImportedName}
 * fields from child elements (inside the {@link ServiceName} wrapper when one is named; every
 * match for a collection, the first one otherwise) and the MarkerAnnotation field from the
 * element's text. An element with no child of the name is searched in depth, since the classes
 * may leave out a level, such as the Folder around a FolderId. A name matches by its local part,
 * and by namespace unless that is "*". Elements and attributes that are missing leave the field
 * as it was.
 */
public class XmlResponseParser implements ResponseParser {

    /**
     * Only the JSONAdapter value is refused by parse; every other value reads XML.
     */
    public final UnMarshalerTypes type;
    /**
     * A single manager serves readElements and readText for every field and every nested object
     * this parser fills.
     */
    public final AdaptersManager adapters = new AdaptersManager(AdaptersManager.ManagerType.PARSER);

    public XmlResponseParser(UnMarshalerTypes type) {
        this.type = type;
    }

    @Override
    public <T> T parse(Class<T> responseClass, InputStream in) throws Exception {
        if (type == UnMarshalerTypes.JSONAdapter) {
            throw new IllegalArgumentException("Only XML input is read");
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what gives nodes a local name and a namespace URI. Without it,
        // matches falls back to the prefixed node name and finds no namespace, so only "*" would
        // match.
        factory.setNamespaceAware(true);
        // With entity expansion and external entities turned off, the parse does not load content
        // that the document refers to elsewhere.
        factory.setExpandEntityReferences(false);
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // A parser without these features resolves no external entities either.
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(in);
        // The root element's own name is never checked against the class; its content alone fills
        // the object.
        T result = newInstance(responseClass);
        fill(result, document.getDocumentElement());
        return result;
    }

    public static <T> T newInstance(Class<T> type) throws Exception {
        // Only this class's own constructors are searched. A type with no no-argument constructor,
        // such as a non-static inner class, throws NoSuchMethodException.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    public void fill(Object target, Element element) throws Exception {
        // Each accessor is cast to FieldAccessor, so an accessor that is not a field fails with
        // ClassCastException. Static fields are skipped because they do not belong to the object
        // being filled.
        for (MemberAccessor member : XmlComposer.annotatedFields(target.getClass())) {
            FieldAccessor field = (FieldAccessor) member;
            if (Modifier.isStatic(field.field.getModifiers())) {
                continue;
            }
            // ExportedName wins when a field carries both annotations. A field with neither gets
            // the element's whole text content, which includes the text of every descendant.
            if (field.isAnnotationPresent(ExportedName.class)) {
                ExportedName name = field.getAnnotation(ExportedName.class);
                Attr attribute = findAttribute(element, name.name(), name.namespace());
                if (attribute != null) {
                    setValue(target, field, readText(attribute.getValue(), field));
                }
            } else if (field.isAnnotationPresent(ImportedName.class)) {
                ImportedName name = field.getAnnotation(ImportedName.class);
                ServiceName wrapper = field.getAnnotation(ServiceName.class);
                // find can return several wrappers, and the matches from all of them are gathered
                // in document order. For example, two Items wrappers with two Item children each
                // give a four-element collection.
                List<Element> containers = wrapper == null
                        ? Collections.singletonList(element)
                        : find(element, wrapper.name(), wrapper.namespace());
                List<Element> matches = new ArrayList<>();
                for (Element container : containers) {
                    matches.addAll(find(container, name.name(), name.namespace()));
                }
                // When nothing matches, the field keeps its current value, including a default
                // list that a collection field was created with.
                if (!matches.isEmpty()) {
                    setValue(target, field, readElements(matches, field));
                }
            } else {
                setValue(target, field, readText(element.getTextContent(), field));
            }
        }
    }

    public Object readElements(List<Element> matches, FieldAccessor field) throws Exception {
        ValueAdapter adapter = adapters.resolveAdapter(field);
        // An adapter with a declared XML type reads only the first match's text, even when the
        // field is a collection.
        if (!Object.class.equals(ValueAdapter.getMarshalerType(adapter))) {
            return ValueAdapter.unmarshal(adapter, matches.get(0).getTextContent());
        }
        Class<?> fieldType = field.getRawType();
        if (Collection.class.isAssignableFrom(fieldType)) {
            // A Set field gets a LinkedHashSet, and any other collection gets an ArrayList. For
            // items "a", "b", "a", a Set field receives [a, b] and a List field receives [a, b,
            // a].
            Collection<Object> values = Set.class.isAssignableFrom(fieldType)
                    ? new LinkedHashSet<Object>() : new ArrayList<Object>();
            // The item type comes from the first type argument. A raw collection reads its items
            // as String.
            Class<?> itemType = itemType(field.getGenericType());
            for (Element match : matches) {
                Object value = readElement(match, itemType);
                // Items whose text does not convert, such as "x" for List<Integer>, are dropped
                // instead of being stored as null.
                if (value != null) {
                    values.add(value);
                }
            }
            return values;
        }
        return readElement(matches.get(0), fieldType);
    }

    public Object readElement(Element element, Class<?> type) throws Exception {
        // Simple types and Object take the element's text. Any other type becomes a new instance
        // filled from this element by calling fill again.
        if (XmlComposer.isSimple(type) || type == Object.class) {
            return fromText(element.getTextContent(), type);
        }
        Object value = newInstance(type);
        fill(value, element);
        return value;
    }

    public Object readText(String text, FieldAccessor field) throws Exception {
        ValueAdapter adapter = adapters.resolveAdapter(field);
        // This is the same adapter check as in readElements, applied here to an attribute value or
        // to an element's text.
        if (!Object.class.equals(ValueAdapter.getMarshalerType(adapter))) {
            return ValueAdapter.unmarshal(adapter, text);
        }
        return fromText(text, field.getRawType());
    }

    /**
     * Null when the text does not fit the type, which leaves the field unchanged.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object fromText(String text, Class<?> type) {
        if (text == null) {
            return null;
        }
        // For these types the text keeps its surrounding whitespace; every other type is parsed
        // from the trimmed text.
        if (type == String.class || type == Object.class || type == CharSequence.class) {
            return text;
        }
        String value = text.trim();
        try {
            // For example, " 42 " gives 42. "4.2" read as an int throws NumberFormatException, a
            // subclass of IllegalArgumentException, so the result is null.
            if (type == int.class || type == Integer.class) {
                return Integer.valueOf(value);
            } else if (type == long.class || type == Long.class) {
                return Long.valueOf(value);
            } else if (type == double.class || type == Double.class) {
                return Double.valueOf(value);
            } else if (type == float.class || type == Float.class) {
                return Float.valueOf(value);
            } else if (type == short.class || type == Short.class) {
                return Short.valueOf(value);
            } else if (type == byte.class || type == Byte.class) {
                return Byte.valueOf(value);
            } else if (type == boolean.class || type == Boolean.class) {
                // Boolean.valueOf never throws. Any text other than "true" in some mix of cases
                // gives false, so "yes" sets the field to false.
                return Boolean.valueOf(value);
            } else if (type == char.class || type == Character.class) {
                // Only the first character is kept: "ab" gives 'a', and blank text gives null.
                return value.isEmpty() ? null : value.charAt(0);
            } else if (Enum.class.isAssignableFrom(type)) {
                // An enum constant's name must match exactly. "red" for a constant RED throws, and
                // the result is null.
                return Enum.valueOf((Class<? extends Enum>) type, value);
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Any other type, such as a date, gives null here and leaves the field unchanged unless an
        // adapter handles it.
        return null;
    }

    public static void setValue(Object target, FieldAccessor field, Object value) throws Exception {
        // Skipping null means that a failed conversion never clears a field that already has a
        // value.
        if (value == null) {
            return;
        }
        field.put(target, value);
    }

    public static Class<?> itemType(Type genericType) {
        if (genericType instanceof ParameterizedType) {
            // List<Map<K, V>> gives Map. A wildcard or type variable, as in List<T>, falls through
            // to String.
            Type item = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            if (item instanceof Class) {
                return (Class<?>) item;
            }
            if (item instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) item).getRawType();
            }
        }
        return String.class;
    }

    /**
     * The children of that name or, when there are none, the descendants of that name in document
     * order.
     */
    public static List<Element> find(Element parent, String name, String namespace) {
        List<Element> result = children(parent, name, namespace);
        // Descendants are searched only when no direct child matches, so a direct child hides any
        // deeper matches of the same name.
        if (result.isEmpty()) {
            collectDescendants(parent, name, namespace, result);
        }
        return result;
    }

    public static void collectDescendants(Element parent, String name, String namespace, List<Element> result) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                // The search stops at a match and does not look inside it. In
                // <Folder><FolderId/></Folder>, searching for FolderId from above Folder finds
                // that single FolderId.
                if (matches(node, name, namespace)) {
                    result.add((Element) node);
                } else {
                    collectDescendants((Element) node, name, namespace, result);
                }
            }
        }
    }

    public static List<Element> children(Element parent, String name, String namespace) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && matches(node, name, namespace)) {
                result.add((Element) node);
            }
        }
        return result;
    }

    public static Attr findAttribute(Element element, String name, String namespace) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            if (matches(attribute, name, namespace)) {
                return (Attr) attribute;
            }
        }
        return null;
    }

    public static boolean matches(Node node, String name, String namespace) {
        // A node without a local name falls back to its possibly prefixed node name. localPart
        // strips the prefix from both sides of the comparison.
        String localName = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        if (!localPart(name).equals(localPart(localName))) {
            return false;
        }
        // Any namespace other than "*" must equal the node's namespace URI exactly. A node in no
        // namespace has a null URI, so only "*" matches it.
        return "*".equals(namespace) || namespace.equals(node.getNamespaceURI());
    }

    public static String localPart(String name) {
        // The name is split at its first colon: "t:FolderId" gives "FolderId", while "FolderId"
        // stays unchanged.
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }
}
