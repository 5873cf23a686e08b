package com.sytevel.richtexteditor.converter.builder;

import com.sytevel.richtexteditor.converter.Attribute;
import com.sytevel.richtexteditor.converter.CssDoc;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * The HTML document the builders write into: html with a head and a body. It is written out as
 * well-formed markup, so that HtmlParser can read it back.
 */
public class HtmlDoc {
    private final Document mDocument;
    private final Element mHead;
    private final Element mBody;

    public HtmlDoc() {
        try {
            mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        Element html = mDocument.createElement("html");
        mDocument.appendChild(html);
        mHead = mDocument.createElement("head");
        html.appendChild(mHead);
        mBody = mDocument.createElement("body");
        html.appendChild(mBody);
    }

    /**
     * A new element, not yet placed in the document. Text and attributes may be null.
     */
    public Element createElement(String name, String text, List<Attribute> attributes) {
        Element element = mDocument.createElement(name);
        if (text != null) {
            element.appendChild(mDocument.createTextNode(text));
        }
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                element.setAttribute(attribute.first, attribute.second);
            }
        }
        return element;
    }

    public Text createTextElement(String text) {
        return mDocument.createTextNode(text);
    }

    public Element getBody() {
        return mBody;
    }

    /**
     * The document as text, with the classes of the CSS document in a style element of the head.
     */
    public String toHtml(CssDoc cssDoc) {
        if (cssDoc != null && !cssDoc.getClasses().isEmpty()) {
            mHead.appendChild(createElement("style", cssDoc.toString(), null));
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(mDocument), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }
}
