/*
 * Turns an attachment span into markup: a span element sized to the attachment, an optional
 * metadata child carrying the attachment's prepared metadata as attributes, and a link or image
 * child that points at the attachment by content id and names its type in a uti attribute. The
 * inner link or image becomes the current element, so anything the caller adds afterwards lands
 * inside it.
 */
package com.sytevel.richtexteditor.converter.builder;

import android.graphics.Point;

import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.attachment.ResizableAttachment;
import com.sytevel.richtexteditor.converter.CssDoc;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;
import com.sytevel.richtexteditor.span.attachment.ResizableAttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.VideoSpan;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class AttachmentBuilder extends AbstractBuilder {

    public AttachmentBuilder(HtmlDoc doc, CssDoc css, AttachmentSpan span, Element parentElement) {
        // No CSS classes are passed and getCssClass returns null, so the outer span gets no class
        // attribute.
        super(doc, css, null, parentElement);

        Element parentNode = getCurrentElement();

        int width;
        int height;
        Attachment attachment = span.getAttachment();

        // Resizable spans are sized by passing the attachment's maximum allowed width and a fixed
        // height of 760 to scaleFromTo; the attachment must then be a ResizableAttachment or the
        // cast fails. Other spans use the attachment's own width and height.
        if (span instanceof ResizableAttachmentSpan) {

            int imageWidth = ((ResizableAttachment) attachment).getMaxAllowedWidth();

            int imageHeight = 760;

            Point scaledPoint = ((ResizableAttachmentSpan) span).scaleFromTo(imageWidth, imageHeight);

            width = scaledPoint.x;
            height = scaledPoint.y;
        } else {
            width = attachment.getWidth();
            height = attachment.getHeight();
        }

        parentNode.setAttribute("width", String.valueOf(width));
        parentNode.setAttribute("height", String.valueOf(height));

        Metadata metadata = attachment.getMetadata();
        if (metadata != null) {
            Element metadataElement = createElement(HtmlElement.METADATA.toString());
            parentNode.appendChild(metadataElement);
            for (Map.Entry<String, String> entry : metadata.getPreparedMethadata().entrySet()) {
                metadataElement.setAttribute(entry.getKey(), entry.getValue());
            }
        }

        // The first matching span type wins: handwriting, audio and video become links each with
        // its own uti, an image span becomes an img with src, and any other span becomes a link of
        // generic octet-stream type.
        if (span instanceof HandwritingSpan) {
            Element aElement = createElement(HtmlElement.A.toString());
            parentNode.appendChild(aElement);

            String cid = getAttachmentContentId(attachment);

            aElement.setAttribute("href", cid);
            aElement.setAttribute("uti", "application/x-handwriting-svg");
            parentNode = aElement;
        } else if (span instanceof AudioSpan) {
            Element aElement = createElement(HtmlElement.A.toString());
            parentNode.appendChild(aElement);

            String cid = getAttachmentContentId(attachment);

            aElement.setAttribute("href", cid);
            aElement.setAttribute("uti", "audio/x-wav");
            parentNode = aElement;
        } else if (span instanceof ExtendedImageSpan) {
            Element imgElement = createElement(HtmlElement.IMG.toString());
            parentNode.appendChild(imgElement);

            String cid = getAttachmentContentId(attachment);

            imgElement.setAttribute("src", cid);
            imgElement.setAttribute("uti", "public.png");
            parentNode = imgElement;
        } else if (span instanceof VideoSpan) {
            Element aElement = createElement(HtmlElement.A.toString());
            parentNode.appendChild(aElement);

            String cid = getAttachmentContentId(attachment);

            aElement.setAttribute("href", cid);
            aElement.setAttribute("uti", "video/mpeg");
            parentNode = aElement;
        } else {
            Element aElement = createElement(HtmlElement.A.toString());
            parentNode.appendChild(aElement);

            String cid = getAttachmentContentId(attachment);

            aElement.setAttribute("href", cid);
            aElement.setAttribute("uti", "application/octet-stream");
            parentNode = aElement;
        }

        // Replaces the outer span as current element, so getCurrentElement no longer reaches the
        // span that carries width and height.
        setCurrentElement(parentNode);
    }

    @Override
    public void setElement() {
        ELEMENT = HtmlElement.SPAN;
    }

    /**
     * Prefixes "cid:" unless the id already contains it anywhere, e.g. "img1" becomes "cid:img1"
     * while "cid:img1" is kept as is.
     */
    @NonNull
    private String getAttachmentContentId(@NonNull Attachment attachment) {
        String cid;

        if (attachment.getCid().contains("cid:")) {
            cid = attachment.getCid();
        } else {
            cid = "cid:" + attachment.getCid();
        }
        return cid;
    }

    @Override
    public void process(List<CssClass> cssClasses) {
        // Nothing
    }

    @Override
    public boolean canProcess(List<CssClass> cssClasses) {
        // Always false, so this builder accepts no class lists.
        return false;
    }

    @Override
    public String getElementName() {
        return ELEMENT.toString();
    }

    @Override
    public CssClass getCssClass() {
        return null;
    }
}
