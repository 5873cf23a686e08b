/*
 * Decides which parser a note's HTML body should use for a given attachment content id. The
 * constructor loads the note's body attachment, parses its HTML into a Spanned once and keeps the
 * result. containsCid and getParser then search that text's attachment spans, comparing ids after
 * stripping the cid prefix through the shared resolver. haveAttachment takes a cid URL and hands
 * its id to containsCid. When the note has no body, every query falls back to false or to a
 * LinkParser.
 */
package com.fenrobex.ews.attachments;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;

import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.AttachmentProperties;
import com.sytevel.richtexteditor.attachment.AudioAttachment;
import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.converter.parser.AbstractParser;
import com.sytevel.richtexteditor.converter.parser.HtmlParser;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.converter.parser.attachment.AudioAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.FileAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.HandwritingAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.IAttachmentRepair;
import com.sytevel.richtexteditor.converter.parser.attachment.ImageAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.attachment.VideoAttachmentParser;
import com.sytevel.richtexteditor.converter.parser.character.LinkParser;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.VideoSpan;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;

import app.attachment3.AttachmentFileProvider;
import app.attachment3.NoteAttachmentHandler;
import app.data.SolrodorDataManager;

/**
 * Repair for body attachments
 */
public class BodyAttachmentRepair implements IAttachmentRepair {

    public Context context;
    /**
     * Null when the note has no body attachment; both lookups check for this before reading any
     * spans.
     */
    public Spanned parsedBody;
    public final AttachmentFileProvider cidResolver;

    public BodyAttachmentRepair(Context context, SolrodorDataManager manager, NBNote note, AttachmentFileProvider cidResolver){
        // Both fields are set before createHtmlParser runs below, because that method reads
        // context to build its options.
        this.context = context;
        this.cidResolver = cidResolver;

        // The body is the note's attachment whose mime type is BODY_TYPE, "solrodor/body".
        NBAttachment body = manager.getAttachmentByBodyType(note, FileEwsAttachment.Type.BODY_TYPE.getMimeType());

        // Without a body attachment nothing is parsed, and parsedBody keeps its null default.
        if(body !=null){
            String bodyContent = cidResolver.readAttachmentBody(manager, body);

            AttachmentProperties properties = new AttachmentProperties(
                    R.drawable.img_resize,
                    R.drawable.audio_delete,
                    R.drawable.audio_delete,
                    R.color.image_attachment_border,
                    120,
                    -1
            );
            // The handler receives the same cidResolver that the lookups later use to strip ids,
            // plus the note's id.
            NoteAttachmentHandler attachmentHandler = new NoteAttachmentHandler(context, manager, note.getId(), properties, this.cidResolver);

            parsedBody = createHtmlParser().parse(bodyContent, attachmentHandler);
        }
    }

    public HtmlParser createHtmlParser() {
        HtmlParser parser = new HtmlParser();
        ParserOptions options = new ParserOptions(context);
        Resources res = context.getResources();
        // Minimum, maximum and default font sizes come from dimension resources; the cast
        // truncates each pixel value, so 14.7 becomes 14.
        options.setFontRange(
                (int) res.getDimension(R.dimen.editor_min_font_size),
                (int) res.getDimension(R.dimen.editor_max_font_size),
                (int) res.getDimension(R.dimen.editor_default_font_size)
        );
        parser.setExtraOptions(options);
        return parser;
    }

    public boolean containsCid(String cid){
        if(parsedBody == null){
            return false;
        }

        // Scans every AttachmentSpan over the whole text and returns true at the first span whose
        // stripped cid equals the argument. The argument itself is compared as given, without
        // stripping.
        for (AttachmentSpan attachmentSpan : parsedBody.getSpans(0, parsedBody.length(), AttachmentSpan.class)) {
            String attachmentCid = cidResolver.stripCidPrefix(attachmentSpan.getAttachment().getCid());

            // A null cid never matches, not even a span whose stripped cid is null.
            if(cid !=null && cid.equals(attachmentCid)){
                return true;
            }

        }

        return false;
    }

    @Override
    public AbstractParser getParser(String attachmentContentId) {
        if(parsedBody == null){
            return new LinkParser();
        }

        // The request id is stripped with the same resolver as each span's id, so both sides are
        // compared in the same form.
        String requestCid = cidResolver.stripCidPrefix(attachmentContentId);

        for (AttachmentSpan attachmentSpan : parsedBody.getSpans(0, parsedBody.length(), AttachmentSpan.class)) {
            String cid = cidResolver.stripCidPrefix(attachmentSpan.getAttachment().getCid());

            // The type checks run in this order, so an attachment matching several of these types
            // gets the first parser listed. The video case tests the span rather than its
            // attachment.
            if(requestCid !=null && requestCid.equals(cid)){
                if (attachmentSpan.getAttachment() instanceof HandwritingAttachment) {
                    return new HandwritingAttachmentParser();
                } else if (attachmentSpan.getAttachment() instanceof ImageAttachment) {
                    return new ImageAttachmentParser();
                } else if (attachmentSpan.getAttachment() instanceof AudioAttachment) {
                    return new AudioAttachmentParser();
                } else if (attachmentSpan instanceof VideoSpan) {
                    return new  VideoAttachmentParser();
                } else if (attachmentSpan.getAttachment() instanceof FileAttachment) {
                    return new FileAttachmentParser();
                }
            }

        }

        // Reached when no span matches the request, when the matching spans have none of the
        // listed types, or when the request id is null.
        return new LinkParser();
    }

    @Override
    public boolean haveAttachment(String url) {
        // For example, "cid:abc" splits into two parts and checks "abc". "cid:a:b" gives three
        // parts, and "CID:abc" fails the case-sensitive prefix test, so both return false.
        if(url != null && url.contains(":")){
            String[] parts = url.split(":");

            if(parts.length == 2 && "cid".equals(parts[0])){
                return containsCid(parts[1]);
            }
        }

        return false;
    }
}
