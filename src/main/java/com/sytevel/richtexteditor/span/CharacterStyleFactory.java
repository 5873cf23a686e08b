/*
 * Static helpers that create, copy and inspect the editor's formatting spans. createSpanForStyle
 * turns a Formatting value plus a parameter into a span, and getSpanParameters reads that kind of
 * parameter back out of a span. cloneSpan and cloneParagraphSpan build new span objects with the
 * same settings. prepareEmptySpannable uses createSpanForStyle to seed a new text with default
 * formatting.
 */
package com.sytevel.richtexteditor.span;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import com.commonsware.cwac.richedit.EffectController.Formatting;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.util.TypefaceUtil;

import app.attachment.AudioAttachmentHolder;
import app.attachment.AudioStatus;

import logging.Logger2;

/**
 * Factory for creating and modifying spans.
 * 
 */
public abstract class CharacterStyleFactory {
	/**
	 * Clones span.
	 */
	public static Object cloneSpan(Object sourceSpan) {
		// The checks below are separate ifs, not an else-if chain, so when a span matches several
		// types the last match wins; null and any unlisted type return null.
		Object result = null;
		if (sourceSpan != null) {
			if (sourceSpan instanceof CustomTypefaceSpan) {
				String family = ((CustomTypefaceSpan) sourceSpan).getFamily();
				Typeface tf = TypefaceUtil.getTypeFace(family);
				result = new CustomTypefaceSpan(family, tf);
			}
			if (sourceSpan instanceof FontSizeSpan) {
				int size = ((FontSizeSpan) sourceSpan).getSize();
				boolean dip = ((FontSizeSpan) sourceSpan).getDip();
				result = new FontSizeSpan(size, dip);
			}
			if (sourceSpan instanceof FontColorSpan) {
				int color = ((FontColorSpan) sourceSpan).getForegroundColor();
				result = new FontColorSpan(color);
			}
			if (sourceSpan instanceof FontHighlightSpan) {
				int color = ((FontHighlightSpan) sourceSpan).getBackgroundColor();
				result = new FontHighlightSpan(color);
			}
            // Any BackgroundColorSpan, which includes FontHighlightSpan and SearchSpan, is cloned
            // here as a FontHighlightSpan of the same color, replacing the result of the branch
            // above.
            if (sourceSpan instanceof BackgroundColorSpan) {
                int color = ((BackgroundColorSpan) sourceSpan).getBackgroundColor();
                result = new FontHighlightSpan(color);
            }
			if (sourceSpan instanceof BoldSpan) {
				result = new BoldSpan();
			}
			if (sourceSpan instanceof ItalicSpan) {
				result = new ItalicSpan();
			}
			if (sourceSpan instanceof MyUnderlineSpan) {
				result = new MyUnderlineSpan();
			}
			if (sourceSpan instanceof HandwritingSpan) {
				result = ((HandwritingSpan) sourceSpan).clone();
			}
			if (sourceSpan instanceof ExtendedImageSpan) {
				result = ((ExtendedImageSpan) sourceSpan).clone();
			}
		}
		return result;
	}

	/**
	 * Clones paragraph span.
	 */
	public static ParagraphStyle cloneParagraphSpan(ParagraphStyle sourceSpan) {
		// Unlike cloneSpan, this is an else-if chain, so order decides. The editor's AlignmentSpan
		// is tested before the framework's AlignmentSpan.Standard, and list spans before the
		// margin branches; unmatched types return null.
		ParagraphStyle result = null;
		if (sourceSpan != null) {
			if (sourceSpan instanceof AlignmentSpan) {
				result = new AlignmentSpan((((AlignmentSpan) sourceSpan).getTextAlignment()));
			}
			else if (sourceSpan instanceof android.text.style.AlignmentSpan.Standard) {
				result = new android.text.style.AlignmentSpan.Standard(((android.text.style.AlignmentSpan.Standard) sourceSpan).getAlignment());
			}
			else if (sourceSpan instanceof BulletListSpan) {
				result = new BulletListSpan();
			}
			else if (sourceSpan instanceof OrderedListSpan) {
				// Ordered lists also carry their ordering group into the copy.
				result = new OrderedListSpan();
				((OrderedListSpan) result).setOrderingGroup(((OrderedListSpan) sourceSpan).getOrderingGroup());
			}
			else if (sourceSpan instanceof CheckListSpan) {
				CheckListSpan checkList = (CheckListSpan) sourceSpan;
				result = new CheckListSpan(checkList.getUncheckedDrawable(), checkList.getCheckedDrawable(), checkList.isChecked());
			}
            else if (sourceSpan instanceof LeadingMarginSpan.LeadingMarginSpan2) {
                LeadingMarginSpan.LeadingMarginSpan2 margin = (LeadingMarginSpan.LeadingMarginSpan2) sourceSpan;
                // Only the first-line margin is read, and it becomes the indent for every line of
                // the new MyLeadingMarginSpan.
                int indent = margin.getLeadingMargin(true);
                result = new MyLeadingMarginSpan(indent);
            } else if (sourceSpan instanceof MyLeadingMarginSpan) {
            	MyLeadingMarginSpan margin = (MyLeadingMarginSpan) sourceSpan;
                boolean ignore = margin.isIgnoreMargin();
                // getLeadingMargin returns 0 while the ignore flag is set, so the flag is cleared
                // to read the real indent and then restored. For example, indent 40 with ignore on
                // yields a copy with indent 40 that still ignores its margin.
                margin.setIgnoreMargin(false);
                int indent = margin.getLeadingMargin(true);
                margin.setIgnoreMargin(ignore);
                result = new MyLeadingMarginSpan(indent);
                ((MyLeadingMarginSpan) result).setIgnoreMargin(ignore);
            } else if (sourceSpan instanceof LeadingMarginSpan.Standard) {
                result = new MyLeadingMarginSpan(((LeadingMarginSpan.Standard) sourceSpan).getLeadingMargin(true));
            }
		}
		return result;
	}

	/* Span creation functions. */

	/**
	 * Creates span for formatting parameter.
	 */
	public static Object createSpanForStyle(Formatting formatting, Object param) {
		// Returns null for any Formatting not handled here. The size, color, highlight and
		// alignment cases cast param to Integer, so another type throws ClassCastException, and
		// null throws NullPointerException on unboxing.
		Object result = null;
		switch (formatting) {
			case STYLE_BOLD:
				result = new BoldSpan();
				break;
			case STYLE_ITALIC:
				result = new ItalicSpan();
				break;
			case STYLE_UNDERLINED:
				result = new MyUnderlineSpan();
				break;
			case STYLE_TYPEFACE:
				Typeface tf = TypefaceUtil.getTypeFace(param.toString());
				result = new CustomTypefaceSpan(param.toString(), tf);
				break;
			case STYLE_TEXT_SIZE:
				// Sizes created here are always flagged as dip.
				result = new FontSizeSpan((Integer) param, true);
				break;
			case STYLE_TEXT_COLOR:
				result = new FontColorSpan((Integer) param);
				break;
			case STYLE_TEXT_HIGHLIGHT:
				result = new FontHighlightSpan((Integer) param);
				break;
			case STYLE_ALIGNMENT:
                // Alignment codes are 0 left, 1 center, 2 right and 3 justify; any other code
                // leaves the result null.
                switch ((Integer) param) {
                    case 0:
                        result = new AlignmentSpan(TextAlignment.LEFT);
                        break;
                    case 1:
                        result = new AlignmentSpan(TextAlignment.CENTER);
                        break;
                    case 2:
                        result = new AlignmentSpan(TextAlignment.RIGHT);
                        break;
                    case 3:
                        result = new AlignmentSpan(TextAlignment.JUSTIFY);
                        break;
                    }
				break;
			case STYLE_LIST_CHECKBOXES:
				result = new CheckListSpan();
				break;
		}
		return result;
	}

	/**
	 * Creates span with no parameters.
	 */
	public static Object createSpanByClass(Class<?> clazz) {
		// Uses the no-argument constructor by reflection; if instantiation or access fails, the
		// error is logged and null is returned.
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			Logger2.E(e);
		} catch (IllegalAccessException e) {
			Logger2.E(e);
		}
		return null;
	}

	/**
	 * Returns the value a span was built from: a String family, an Integer size, color or
	 * alignment code, an AudioAttachmentHolder, attachment params, or an AudioStatus for margins.
	 * Null or unlisted spans give null, and the first matching branch returns at once.
	 */
	public static Object getSpanParameters(Object span) {
		if (span != null) {
			// Audio is tested ahead of the generic AttachmentSpan branch; the holder is enabled
			// while the span is recording.
			if (span instanceof AudioSpan) {
				AudioAttachmentHolder audioAttachment = new AudioAttachmentHolder();
                audioAttachment.setAttachment(((AudioSpan) span).getAttachment());
				audioAttachment.setEnabled(((AudioSpan) span).isRecording());
				return audioAttachment;
			}
			if (span instanceof AttachmentSpan) {
				return (((AttachmentSpan) span).getParams());
			}
			if (span instanceof CustomTypefaceSpan) {
				return ((CustomTypefaceSpan) span).getFamily();
			}
			if (span instanceof FontSizeSpan) {
				return ((FontSizeSpan) span).getSize();
			}
			if (span instanceof FontColorSpan) {
				return ((FontColorSpan) span).getForegroundColor();
			}
			if (span instanceof FontHighlightSpan) {
				return ((FontHighlightSpan) span).getBackgroundColor();
			}
			if (span instanceof AlignmentSpan) {
				Layout.Alignment align = ((AlignmentSpan) span).getAlignment();
                // Inverse of the alignment codes: ALIGN_CENTER gives 1, ALIGN_OPPOSITE gives 2,
                // and anything else gives 0, so no path returns 3.
                switch (align) {
                    case ALIGN_CENTER:
                        return 1;
                    case ALIGN_OPPOSITE:
                        return 2;
                    case ALIGN_NORMAL:
                    default:
                        return 0;
                }
			}
			if (span instanceof AbstractListSpan) {
				AudioStatus context = new AudioStatus();
				// count holds the first-line leading margin; for a checklist, active also holds
				// the checked state.
				context.count = ((AbstractListSpan) span).getLeadingMargin(true);
				if (span instanceof CheckListSpan) {
					context.active = ((CheckListSpan) span).isChecked();
				}
				return context;
			}
			if (span instanceof MyLeadingMarginSpan) {
                AudioStatus context = new AudioStatus();
                // This reads through the ignore flag, so a span whose margin is ignored reports 0
                // here, whereas cloneParagraphSpan reads the real indent.
                context.count = ((MyLeadingMarginSpan) span).getLeadingMargin(true);
                return context;
            }
		}
		return null;
	}

	/**
	 * Prepare empty spannable with default spans: alignment, font size,
	 * color, highlight and typeface.
	 */
	public static Spannable prepareEmptySpannable(int fontSize) {
		// The invisible placeholder gives the spans a non-empty range to attach to.
		Spannable result = new SpannableStringBuilder("" + CustomEditText.INVISIBLE_SYMBOL);
		int len = result.length();

		// Alignment.
		Object span = createSpanForStyle(Formatting.STYLE_ALIGNMENT, 0);
		// SPAN_PARAGRAPH is valid because the range covers the whole text; code 0 means left
		// alignment.
		result.setSpan(span, 0, len, Spanned.SPAN_PARAGRAPH);

		// Font size.
		Object style = createSpanForStyle(Formatting.STYLE_TEXT_SIZE, fontSize);
		// INCLUSIVE_INCLUSIVE makes text inserted at either edge inherit the span.
		result.setSpan(style, 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		// Color.
		style = createSpanForStyle(Formatting.STYLE_TEXT_COLOR, Color.BLACK);
		result.setSpan(style, 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		// Highlight.
		style = createSpanForStyle(Formatting.STYLE_TEXT_HIGHLIGHT, 0);
		// Highlight 0 is fully transparent in ARGB.
		result.setSpan(style, 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		// Typeface.
		style = createSpanForStyle(Formatting.STYLE_TYPEFACE, "Default");
		result.setSpan(style, 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		return result;
	}
}
