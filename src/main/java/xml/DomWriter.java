package xml;

import data.json.JsonBuilder;
import data.json.JsonObject;
import data.json.JsonValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes values into an element of a DOM document, either as attributes, as
 * named child elements or as text nodes.
 */
public class DomWriter implements JsonBuilder, JsonObject {

    /**
     * The current document.
     */
    public Document document;

    /**
     * Element written.
     */
    public Element element;

    /**
     * Constructs a new instance.
     * 
     * @param document
     *            Document that is built.
     * @param name
     *            Name of the root element that holds all information.
     * @throws DOMException
     *             Signaled when the element cannot be created.
     */
    public DomWriter(Document document, String name) throws DOMException {
        // Whether a call writes an attribute, a child element or a text node depends on each
        // method, not on its put, set or add prefix. For example, putInt makes a child element
        // while putLong makes an attribute.
        this.document = document;
        // The root element is only created here, not appended to the document. getRaw hands it
        // out, while getValue returns the document.
        this.element = document.createElement(name);
    }

    /**
     * Sets a new String <b>value</b> with the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (String) Value to be added.
     */
    @Override
    public void setString(String name, String value) {
        // Each call adds a new child, so repeating a name gives several sibling elements.
        Element setElement = document.createElement(name);
        setElement.appendChild(document.createTextNode(value));
        element.appendChild(setElement);
    }

    /**
     * Writes the given value as a text node inside a new child element with
     * the given name.
     * 
     * @param name
     *            Name of the child element.
     * @param value
     *            (Object) Value to be written.
     */
    public void addValueElement(String name, Object value) {
        Element valueElement = document.createElement(name);
        // String.valueOf writes a null value as the text "null".
        valueElement.appendChild(document.createTextNode(String.valueOf(value)));
        element.appendChild(valueElement);
    }

    /**
     * Appends the element held by the given <b>value</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (JSONValue) Value to be added.
     */
    @Override
    public void putObject(String name, JsonValue value) {
        // The name is not used. The raw value has to be an Element or the cast fails, and DOM also
        // rejects an element created by a different document.
        element.appendChild((Element) value.getRaw());
    }

    /**
     * Sets a new Boolean <b>value</b> with the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Boolean) Value to be added.
     */
    @Override
    public void putBoolean(String name, Boolean value) {
        // A null Boolean becomes the attribute value "null".
        putString(name, String.valueOf(value));
    }

    /**
     * Sets a new Float <b>value</b> with the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Float) Value to be added.
     */
    @Override
    public void putFloat(String name, Float value) {
        putString(name, String.valueOf(value));
    }

    /**
     * Sets a new Integer <b>value</b> with the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Integer) Value to be added.
     */
    @Override
    public void putInt(String name, Integer value) {
        // Unlike the other numeric put methods, this writes a child element rather than an
        // attribute.
        addValueElement(name, value);
    }

    /**
     * Sets a new Double <b>value</b> with the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Double) Value to be added.
     */
    @Override
    public void putDouble(String name, Double value) {
        putString(name, String.valueOf(value));
    }

    /**
     * Adds a new Float <b>value</b>.
     * 
     * @param value
     *            (Float) Value to be added.
     */
    @Override
    public void addFloat(Float value) {
        appendText(value);
    }

    /**
     * Set the value of this object.
     * 
     * @param value
     *            (Object) The element to write into.
     */
    @Override
    public void setValue(Object value) {
        // All later writes go into the given element. Anything but an Element fails the cast.
        element = (Element) value;
    }

    /**
     * Adds a new Long <b>value</b>.
     * 
     * @param value
     *            (Long) Value to be added.
     */
    @Override
    public void addLong(Long value) {
        appendText(value);
    }

    /**
     * Adds a new Double <b>value</b>.
     * 
     * @param value
     *            (Double) Value to be added.
     */
    @Override
    public void addDouble(Double value) {
        appendText(value);
    }

    /**
     * Adds a new String <b>value</b>.
     * 
     * @param value
     *            (String) Value to be added.
     */
    @Override
    public void addString(String value) {
        appendText(value);
    }

    /**
     * Returns the document.
     * 
     * @return (Document) Document built.
     */
    @Override
    public Object getValue() {
        return document;
    }

    /**
     * Adds a new Boolean <b>value</b>.
     * 
     * @param value
     *            (Boolean) Value to be added.
     */
    @Override
    public void addBoolean(Boolean value) {
        appendText(value);
    }

    /**
     * Sets a new Long <b>value</b> with the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Long) Value to be added.
     */
    @Override
    public void putLong(String name, Long value) {
        putString(name, String.valueOf(value));
    }

    /**
     * Adds a new String <b>value</b> with the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (String) Value to be added.
     */
    @Override
    public void putString(String name, String value) {
        // setAttribute replaces an attribute of the same name, so only the last put of a name
        // survives. An invalid XML name throws DOMException.
        element.setAttribute(name, value);
    }

    /**
     * Returns the element.
     * 
     * @return (Element) Element built.
     */
    @Override
    public Object getRaw() {
        return element;
    }

    /**
     * Lets the given <b>value</b> write into the current element.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (JsonValue) Value to be added.
     */
    @Override
    public void putArray(String name, JsonValue value) {
        // The name is ignored, and the value is told to write straight into this element rather
        // than into a new child.
        value.setValue(element);
    }

    /**
     * Sets a new Double <b>value</b> for the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Double) Value to be set.
     */
    @Override
    public void setDouble(String name, Double value) {
        addValueElement(name, value);
    }

    /**
     * Sets a new Integer <b>value</b> for the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Integer) Value to be set.
     */
    @Override
    public void setInt(String name, Integer value) {
        // Unlike the other set methods, this writes an attribute rather than a child element.
        putString(name, String.valueOf(value));
    }

    /**
     * Sets a new Float <b>value</b> for the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Float) Value to be set.
     */
    @Override
    public void setFloat(String name, Float value) {
        addValueElement(name, value);
    }

    /**
     * Sets a new Long <b>value</b> for the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Long) Value to be set.
     */
    @Override
    public void setLong(String name, Long value) {
        addValueElement(name, value);
    }

    /**
     * Sets a new Boolean <b>value</b> for the given <b>name</b>.
     * 
     * @param name
     *            Name of the property.
     * @param value
     *            (Boolean) Value to be set.
     */
    @Override
    public void setBoolean(String name, Boolean value) {
        addValueElement(name, value);
    }

    /**
     * Adds a new Integer <b>value</b>.
     * 
     * @param value
     *            (Integer) Value to be added.
     */
    @Override
    public void addInt(Integer value) {
        appendText(value);
    }

    /**
     * Append a text value to the current element (its the parent element) .
     * 
     * @param text
     *            (Object) Text to be written.
     */
    public final void appendText(Object text) {
        // Successive text nodes are not separated, so addInt(1) followed by addInt(2) serializes
        // as "12".
        element.appendChild(document.createTextNode(String.valueOf(text)));
    }
}
