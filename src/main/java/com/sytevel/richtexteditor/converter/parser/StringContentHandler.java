/*
 * SAX handler that reduces HTML to plain text: flags track whether the body and a link are open,
 * and a closed block element leaves a pending newline that the next body text chunk writes first.
 */
package com.sytevel.richtexteditor.converter.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects body text only; closing div, p or li, or a br, puts a newline before the next text, so
 * none trails the result.
 */
public class StringContentHandler extends DefaultHandler {

    /**
     * matches() tests the whole chunk, so inside a link only text that is exactly "attachment", in
     * any letter case, is dropped; "my attachment" is kept.
     */
    private Pattern mAttachmentPattern = Pattern.compile("([aA][Tt][Tt][Aa][Cc][Hh][Mm][Ee][Nn][Tt])");
    private StringBuilder mStringBuilder;
    
    private boolean mIsBodyStarted;
    /**
     * Set by closing div, p, li or br; cleared when written out before the next body text.
     */
    private boolean mIsDivWasClosed;
    private boolean mIsAStarted;
    
    public StringContentHandler() {
    	super();
    	mStringBuilder = new StringBuilder();
    }

	@Override
    public void characters(char ch[], int start, int length) throws SAXException {
		
		if (!mIsBodyStarted) {
			return;
		}
		
    	String charContent = new String(ch, start, length);
    	
        // The pending newline is written before the lone-newline check, so even a formatting "\n"
        // chunk consumes it; "<p>a</p><p>b</p>" yields "a\nb".
        if (mIsDivWasClosed) {
        	mIsDivWasClosed = !mIsDivWasClosed;
    		mStringBuilder.append('\n');
    	}
    	
    	if (mStringBuilder == null || (length == 1 && ch[start] == '\n')) {
        	return;
        }
    	
    	Matcher matcher = mAttachmentPattern.matcher(charContent);
    	if (mIsAStarted && matcher.matches()) {
    		return;
    	}
    	
        mStringBuilder.append(charContent);
    }
 
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
    	if ("body".equals(localName)) {
    		mIsBodyStarted = false;
    	}
    	
    	if ("a".equals(localName)) {
    		mIsAStarted = false;
    	}
    	
    	if ("div".equals(localName) || "p".equals(localName) || "li".equals(localName) || "br".equals(localName)) {
    		mIsDivWasClosed = true;
    	}
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
    	if ("body".equals(localName)) {
    		mIsBodyStarted = true;
    	}
    	
    	if ("a".equals(localName)) {
    		mIsAStarted = true;
    	}
    	
    	attributes.getValue("description");
    }

    public String getResult() {
        return mStringBuilder.toString();
    }
}
