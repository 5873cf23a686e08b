/*
 * Stand-in for the EffectController of CWAC RichEdit (com.commonsware.cwac:richedit), which no
 * Maven registry serves. Written from the editor's calls: it hands out one style applier per
 * formatting (the editor's app.richtext classes), finds the applier for an existing span, passes
 * the back-stack listener on and releases the appliers.
 */
package com.commonsware.cwac.richedit;

import android.text.style.AlignmentSpan;

import com.sytevel.richtexteditor.IBackStackStyleListener;
import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.BoldSpan;
import com.sytevel.richtexteditor.span.CustomTypefaceSpan;
import com.sytevel.richtexteditor.span.FontColorSpan;
import com.sytevel.richtexteditor.span.FontHighlightSpan;
import com.sytevel.richtexteditor.span.FontSizeSpan;
import com.sytevel.richtexteditor.span.ItalicSpan;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;
import com.sytevel.richtexteditor.span.MyUnderlineSpan;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.attachment.FileSpan;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;

import java.util.EnumMap;
import java.util.Map;

import app.attachment.AudioAttachmentHolder;
import app.richtext.AlignmentEditor;
import app.richtext.AudioEditor;
import app.richtext.BoldEditor;
import app.richtext.BulletListEditor;
import app.richtext.CheckListHandler;
import app.richtext.FileAttachmentHandler;
import app.richtext.FontColorEditor;
import app.richtext.FontSizeHandler;
import app.richtext.FontSizeStyle;
import app.richtext.HandwritingHandler;
import app.richtext.HighlightHandler;
import app.richtext.ImageSpanHandler;
import app.richtext.ItalicHandler;
import app.richtext.LeadingMarginHandler;
import app.richtext.OrderedListHandler;
import app.richtext.SpanApplier;
import app.richtext.StyleEditor;
import app.richtext.TypefaceStyle;
import app.richtext.UnderlineStyle;

public class EffectController {

    public enum Formatting {
        STYLE_BOLD,
        STYLE_ITALIC,
        STYLE_UNDERLINED,
        STYLE_TYPEFACE,
        STYLE_TEXT_SIZE,
        STYLE_RELATEVLY_TEXT_SIZE,
        STYLE_TEXT_COLOR,
        STYLE_TEXT_HIGHLIGHT,
        STYLE_ALIGNMENT,
        STYLE_LIST_BULLET,
        STYLE_LIST_ORDERED,
        STYLE_LIST_CHECKBOXES,
        STYLE_INDENT,
        STYLE_AUDIO,
        STYLE_IMAGE,
        STYLE_HANDWRITING
    }

    private final Map<Formatting, SpanApplier> mAppliers = new EnumMap<>(Formatting.class);
    private SpanApplier mFileApplier;
    private IBackStackStyleListener mStyleListener;

    /**
     * The applier for a formatting, made on first use and kept.
     */
    public SpanApplier b(Formatting formatting, CustomEditText editText) {
        SpanApplier applier = mAppliers.get(formatting);
        if (applier == null) {
            applier = create(formatting, editText);
            if (applier instanceof StyleEditor) {
                ((StyleEditor) applier).setStyleListener(mStyleListener);
            }
            mAppliers.put(formatting, applier);
        }
        return applier;
    }

    /**
     * The applier that handles spans like the given one; null for spans no applier handles.
     */
    public SpanApplier c(Object span, CustomEditText editText) {
        if (span instanceof FileSpan) {
            if (mFileApplier == null) {
                mFileApplier = new FileAttachmentHandler(FileSpan.class, FileAttachment.class);
            }
            return mFileApplier;
        }
        Formatting formatting = formattingOf(span);
        return formatting == null ? null : b(formatting, editText);
    }

    /**
     * Releases every applier made so far.
     */
    public void d(CustomEditText editText) {
        for (SpanApplier applier : mAppliers.values()) {
            applier.release();
        }
        if (mFileApplier != null) {
            mFileApplier.release();
        }
    }

    /**
     * Sets the back-stack listener on the appliers made so far and on those made later.
     */
    public void e(IBackStackStyleListener styleListener) {
        mStyleListener = styleListener;
        for (SpanApplier applier : mAppliers.values()) {
            if (applier instanceof StyleEditor) {
                ((StyleEditor) applier).setStyleListener(styleListener);
            }
        }
    }

    private static Formatting formattingOf(Object span) {
        if (span instanceof BoldSpan) return Formatting.STYLE_BOLD;
        if (span instanceof ItalicSpan) return Formatting.STYLE_ITALIC;
        if (span instanceof MyUnderlineSpan) return Formatting.STYLE_UNDERLINED;
        if (span instanceof CustomTypefaceSpan) return Formatting.STYLE_TYPEFACE;
        if (span instanceof FontSizeSpan) return Formatting.STYLE_TEXT_SIZE;
        if (span instanceof FontColorSpan) return Formatting.STYLE_TEXT_COLOR;
        if (span instanceof FontHighlightSpan) return Formatting.STYLE_TEXT_HIGHLIGHT;
        if (span instanceof AlignmentSpan) return Formatting.STYLE_ALIGNMENT;
        if (span instanceof BulletListSpan) return Formatting.STYLE_LIST_BULLET;
        if (span instanceof OrderedListSpan) return Formatting.STYLE_LIST_ORDERED;
        if (span instanceof CheckListSpan) return Formatting.STYLE_LIST_CHECKBOXES;
        if (span instanceof MyLeadingMarginSpan) return Formatting.STYLE_INDENT;
        if (span instanceof AudioSpan) return Formatting.STYLE_AUDIO;
        if (span instanceof HandwritingSpan) return Formatting.STYLE_HANDWRITING;
        if (span instanceof ExtendedImageSpan) return Formatting.STYLE_IMAGE;
        return null;
    }

    private static SpanApplier create(Formatting formatting, CustomEditText editText) {
        switch (formatting) {
            case STYLE_BOLD:
                return new BoldEditor(BoldSpan.class, Object.class);
            case STYLE_ITALIC:
                return new ItalicHandler(ItalicSpan.class, Object.class);
            case STYLE_UNDERLINED:
                return new UnderlineStyle(MyUnderlineSpan.class, Object.class);
            case STYLE_TYPEFACE:
                return new TypefaceStyle(CustomTypefaceSpan.class, String.class);
            case STYLE_TEXT_SIZE:
                return new FontSizeHandler(FontSizeSpan.class, Integer.class);
            case STYLE_RELATEVLY_TEXT_SIZE:
                // Font size spans are in dip, so the editor's own text size is given in dip.
                float density = editText.getResources().getDisplayMetrics().density;
                return new FontSizeStyle(FontSizeSpan.class, Integer.class, Math.round(editText.getTextSize() / density));
            case STYLE_TEXT_COLOR:
                return new FontColorEditor(FontColorSpan.class, Integer.class);
            case STYLE_TEXT_HIGHLIGHT:
                return new HighlightHandler(FontHighlightSpan.class, Integer.class);
            case STYLE_ALIGNMENT:
                return new AlignmentEditor();
            case STYLE_LIST_BULLET:
                return new BulletListEditor();
            case STYLE_LIST_ORDERED:
                return new OrderedListHandler();
            case STYLE_LIST_CHECKBOXES:
                return new CheckListHandler();
            case STYLE_INDENT:
                return new LeadingMarginHandler();
            case STYLE_AUDIO:
                return new AudioEditor(AudioSpan.class, AudioAttachmentHolder.class);
            case STYLE_IMAGE:
                return new ImageSpanHandler(ExtendedImageSpan.class, ImageAttachment.class);
            case STYLE_HANDWRITING:
                return new HandwritingHandler(HandwritingSpan.class, HandwritingAttachment.class);
            default:
                return null;
        }
    }
}
