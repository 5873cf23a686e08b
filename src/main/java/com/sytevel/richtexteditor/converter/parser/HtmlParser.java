/*
 * Converts HTML text to an editable Spanned, or extracts its plain text, using one reused SAX
 * reader with external entities turned off. parse pre-escapes newlines in metadata descriptions
 * and drives an HTMLContentHandler built from the current options and repair. It then runs three
 * passes, each over a fresh SpannableStringBuilder copy: attachment coverage, end-of-text style
 * extension, and the trailing newline. parsePlainText runs the same reader with a
 * StringContentHandler instead.
 */
package com.sytevel.richtexteditor.converter.parser;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.converter.parser.attachment.IAttachmentRepair;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;
import com.sytevel.richtexteditor.span.type.UnremovableSpan;

import logging.Logger2;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import xml.SecureSaxFactory;

public class HtmlParser {
	
	private XMLReader mReader;
	private ParserOptions mOptions;
	private IAttachmentRepair mRepair;
	
	public HtmlParser() {
		init();
	}
	
	public HtmlParser(ParserOptions options) {
		init();
		this.mOptions = options;
	}
	
	/**
	 * Feature failures are only logged; if no factory can be made, mReader stays null.
	 */
	private void init() {		
		SecureSaxFactory factory = null;
		try {
			factory = SecureSaxFactory.newInstance(null);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (SAXException e) {
			Logger2.logError(e);
		}
		
		if (factory != null) {
			mReader = factory.getXMLReader();
			try {
				mReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				mReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				Logger2.logError(e);
			}
		}
	}

	public Spanned parse(String content, AttachmentHandler attachmentHandler) {
		// line breaks inside metadata descriptions are kept as character references
		Pattern pattern = Pattern.compile("(<metadata[^>]*description=\")([^\"]*)(\")"); 
	    // XML attribute normalization turns literal newlines in attribute values into spaces,
	    // while &#10; comes back as a newline; group 2 is the value up to its closing quote.
	    Matcher matcher = pattern.matcher(content); 
	    StringBuffer sb = new StringBuffer();
	    while(matcher.find()) {
	        // quoteReplacement keeps any $ or \ in the value literal in the replacement.
	        matcher.appendReplacement(sb, Matcher.quoteReplacement(
	          matcher.group(1) + matcher.group(2).replace("\n", "&#10;") + matcher.group(3)));
	    }
	    matcher.appendTail(sb);
	    content = sb.toString();
		
		
		// A new handler per call, so options and repair set beforehand apply to this parse.
		HTMLContentHandler htmlContentHandler = new HTMLContentHandler(this.mOptions, this.mRepair);
	    htmlContentHandler.setAttachmentHandler(attachmentHandler);

	    mReader.setContentHandler(htmlContentHandler);
		// IO and SAX errors, including malformed markup, surface as unchecked RuntimeException.
		try {
			mReader.parse(new InputSource(new StringReader(content)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}
		
		Spanned result = htmlContentHandler.getResult();
    	
		return changeSpannableAfterOpen(result);
	}
	
	private Spanned changeSpannableAfterOpen(Spanned spanned) {
		spanned = stretchSpanToAttachment(spanned);
		spanned = changeLastStyleSpansToContinueSpanFlag(spanned);
		spanned = changeLastParagraphSpan(spanned);
		
		return spanned;
	}
	
	/**
	 * Drops the last paragraph's trailing newline (a last character that is whitespace; text standing
	 * directly in the body keeps its last character), then re-sets paragraph spans reaching the new
	 * end; when Android rejects those paragraph bounds, the covered text is deleted instead.
	 */
	private Spanned changeLastParagraphSpan(Spanned spanned) {
		SpannableStringBuilder sb = new SpannableStringBuilder(spanned);
		
		// Checks the last character of the input; after it is deleted, spans that ended there end
		// at the new length and are found by getSpans at that point.
		if(spanned.length() > 0 && Character.isWhitespace(spanned.charAt(spanned.length() - 1))){		
			sb.delete(sb.length() - 1, sb.length());
			for (ParagraphStyle prg : sb.getSpans(sb.length(), sb.length(), ParagraphStyle.class)) {
				int istart = sb.getSpanStart(prg);
				int iend = sb.getSpanEnd(prg);			
				sb.removeSpan(prg);
				try{
					// With SPAN_PARAGRAPH, Android throws unless each bound is at the text's start
					// or end or just after a newline.
					sb.setSpan(prg, istart, iend, Spannable.SPAN_PARAGRAPH);
				} catch(RuntimeException ex) {
					sb.replace(istart, iend, "");
					Logger2.warn("Empty paragraph exception. For more see NOTA-1599");
				}			
				
			}
		}
		return sb;
	}
	
	/**
	 * Character styles touching the end, other than UnremovableSpan instances, are re-set as
	 * SPAN_EXCLUSIVE_INCLUSIVE, so text typed after the last character takes the same style.
	 */
	private Spanned changeLastStyleSpansToContinueSpanFlag(Spanned spanned) {
		SpannableStringBuilder sb = new SpannableStringBuilder(spanned);		
		if(spanned.length() > 0){
			for ( CharacterStyle prg : sb.getSpans(sb.length(), sb.length(), CharacterStyle.class)) {
				if(prg instanceof UnremovableSpan) continue;
				
				int istart = sb.getSpanStart(prg);
				int iend = sb.getSpanEnd(prg);			
				sb.removeSpan(prg);
				sb.setSpan(prg, istart, iend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);		
			}
		}

		return sb;
	}
	
	private Spanned stretchSpanToAttachment(Spanned spanned) {
		SpannableStringBuilder sb = new SpannableStringBuilder(spanned);
		if(spanned.length() <= 0) return sb;
		
		// For example, bold over 0–5 with an attachment at 5–6 becomes 0–6, keeping its flags.
		for (AttachmentSpan prg : sb.getSpans(0, sb.length(), AttachmentSpan.class)) {
			int astart = sb.getSpanStart(prg);
			// An empty query range at astart returns spans touching that point, both ending and
			// starting there; the checks below keep those that end there.
			for (CharacterStyle clr : sb.getSpans(astart, astart, CharacterStyle.class)) {
				if(clr instanceof AttachmentSpan) continue;// для самого атачмент спана это не нужно
				if(sb.getSpanEnd(clr) != astart) continue;
				if(clr instanceof ListMark) continue;
				// если CharacterStyle заканчивается в начале аттача, расширить его на 1 char, чтобы он покрывал аттач
				sb.setSpan(clr, sb.getSpanStart(clr), astart+1, sb.getSpanFlags(clr));		
			}
		}
		return sb;
	}
	
	public String parsePlainText(String content) {
		
		StringContentHandler patternContentHandler = new StringContentHandler();
		
	    mReader.setContentHandler(patternContentHandler);
		try {
			mReader.parse(new InputSource(new StringReader(content)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}
		
		return patternContentHandler.getResult();
	}

	/**
	 * Read by the handler made on the next parse(); the no-argument constructor leaves options
	 * null until set.
	 */
	public void setExtraOptions(ParserOptions options) {
		this.mOptions = options;
	}

	public void setRepair(IAttachmentRepair repair) {
		this.mRepair = repair;
	}

}
