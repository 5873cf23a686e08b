/*
 * SAX callback handler that turns parsed HTML into styled text through a stack of element parsers.
 * The text of a style element is collected and, at the next closing tag, built into the stylesheet
 * behind the parser factory; if body opens first, the factory gets an empty stylesheet instead.
 * Each later known element gets a parser whose parent is the stack top, from which it inherits CSS
 * styles, and the new parser is then pushed. On its closing tag the parser is parsed if more than
 * one is stacked, then popped, and text again goes to the new stack top.
 */
package com.sytevel.richtexteditor.converter.parser;

import android.text.Spanned;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.converter.CssBuilder;
import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.attachment.IAttachmentRepair;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;
import com.sytevel.richtexteditor.converter.parser.paragraph.OrderedListParser;
import com.sytevel.richtexteditor.converter.parser.paragraph.UnorderedListParser;

import logging.Logger2;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HTMLContentHandler extends DefaultHandler {

	private AttachmentHandler mAttachmentHandler;
	private CssBuilder mCssBuilder;
	private ParserFactory mParserFactory;
	private AbstractParser mParser;
	private Stack<AbstractParser> mParserStack = new Stack<AbstractParser>();
	
	private ParserOptions mOptions;
	private IAttachmentRepair mRepair;
	 
    public HTMLContentHandler(ParserOptions options, IAttachmentRepair repair) {
		super();
		this.mOptions = options;
		this.mRepair = repair;
	}

	@Override
    public void characters(char ch[], int start, int length) throws SAXException {
    	String chars = new String(ch, start, length);
    	if(mCssBuilder != null){
    		mCssBuilder.appendStylesText(chars);
    	}
    	
    	if(mParser == null)
			return;
    	
		// A chunk that is only a newline is dropped, except in a character parser with no width
		// attribute, where it becomes one space.
		if (length == 1 && ch[start] == '\n') {
			if(!(mParser instanceof AbstractCharacterParser) || mParser.getAttributeValue("width") != null)
				return;
			
			mParser.appendText(" ");
			return;
        }
        
        // Newlines inside text: if the chunk ends with one, each becomes a space, otherwise each
        // is removed; "a\nb\n" gives "a b " and "a\nb" gives "ab".
        if(chars.endsWith("\n")) chars = chars.replaceAll("\n", " ");
        else chars = chars.replaceAll("\n", "");
		
		mParser.appendText(chars);
		
    }
 
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {    	
    	// The first closing tag after a style start tag ends CSS collection and sets the factory
    	// from the collected rules.
    	if(mCssBuilder != null){
    		CssDoc doc = mCssBuilder.build(this.mOptions);
    		mParserFactory = new ParserFactory(doc, this.mOptions, this.mRepair);
    		mCssBuilder = null;
    	}
		
		HtmlElement element = HtmlElement.toElement(localName);
		if(null == element) return;
		
		// A closing tag that the current parser does not handle only restores the stack top as
		// current.
		if(mParser != null && mParser.canHandle(element)){
			if (this.mParserStack.size() > 1) {
				this.mParser.parse();// preParse
			}
			// pop() takes the current parser off the top, and the peek below makes its parent
			// current; if the stack is then empty, the popped parser stays current for getResult.
			if(!mParserStack.isEmpty())
				this.mParser = mParserStack.pop();// pop to parent-parser
		}
		if(!mParserStack.isEmpty())
			this.mParser = mParserStack.peek();
    }

    /**
     * Discards the top parser, makes the next one current and returns its parse(), or parses the
     * last current parser if the stack is empty; some parser must exist by then.
     */
    public Spanned getResult() {
    	if(!mParserStack.isEmpty())
    		this.mParserStack.pop();// pop to factory`s parser
    	if(!mParserStack.isEmpty())
    		mParser = mParserStack.peek();    	
    	return mParser.parse();
    } 

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        HtmlElement element = HtmlElement.toElement(localName);
        if (HtmlElement.BODY == element && mParserFactory == null) {
            mParserFactory = new ParserFactory(new CssDoc(), this.mOptions, this.mRepair);
        }
        
        if ("style".equals(localName)) {
            mCssBuilder = new CssBuilder();
            return;
        }
        
        if (mParserFactory != null) {            
            if (element == null) {
                Logger2.warn("unknown element " + localName + " -on endStartElement");
                return; 
            }
            
            AbstractParser tmpParser = mParserFactory.newInstance(element, attributes);
            // Elements without a parser are skipped, so their text goes to the current parser.
            if (tmpParser == null){
                return;
            }            
            tmpParser.setAttachmentHandler(mAttachmentHandler);            
            this.mParser = tmpParser; 

            AbstractParser parentParser = null;
            if (!this.mParserStack.empty()) {
            	parentParser = this.mParserStack.peek();
			}            
            tmpParser.setParentBuilder(parentParser);
            
            this.preCompileStyles(tmpParser, parentParser); //merge css >>
            this.addRequiredParagraphs(tmpParser, parentParser);
            
            this.mParserStack.push(mParser);
        }
    }

    public void setAttachmentHandler(AttachmentHandler attachmentHandler) {
        this.mAttachmentHandler = attachmentHandler;
    }

    // следующая логика позволяет обработать вложенные списки вида <ul><li><ol><li><ul>...
	private void addRequiredParagraphs(AbstractParser newParser, AbstractParser parentParser) {
    	// A list opening in a parent whose text is non-empty and lacks a final newline gets one
    	// appended to the parent, e.g. "Item" becomes "Item\n"; "" and "Item\n" stay unchanged.
    	if(parentParser != null && (newParser instanceof UnorderedListParser || newParser instanceof OrderedListParser)){
    		String spannableString = parentParser.getSpannableStringBuilder().toString();
    		if(!spannableString.isEmpty() && !spannableString.endsWith("\n"))
    			parentParser.appendText("\n");
    	}
	}

    // дополняем стили текущего парсера стилями родителя
	private void preCompileStyles(AbstractParser newParser, AbstractParser parentParser) {
		if(parentParser == null) return;		
		newParser.mergeStyles(parentParser.getCssStyles());
	}  
	
	
}
