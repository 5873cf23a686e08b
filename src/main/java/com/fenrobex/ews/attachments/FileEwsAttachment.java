/*
 * Holds the plain string fields of one attachment and maps mime-type strings onto a fixed set of
 * attachment kinds.
 */
package com.fenrobex.ews.attachments;

import androidx.annotation.Nullable;

public class FileEwsAttachment {

	public String name;
	public String path;
	public String mimeType;
	public String contentId;
    public String data;
	public String contentLocation;

    /**
     * Prefix shared by the SVG and PDF kinds.
     */
    public static final String ANNOTATIONS_PREFIX = "annotations/";

    public enum Type{
        IMAGE_TYPE("public.png"),
        AUDIO_TYPE("audio/x-wav"),
        SVG_TYPE(ANNOTATIONS_PREFIX + "svg"),
        PDF_TYPE(ANNOTATIONS_PREFIX + "pdf"),
        VIDEO_TYPE("video/mpeg"),
        FILE_TYPE("application/octet-stream"),
        HANDWRITING_TYPE("application/x-handwriting-svg"),
        BODY_TYPE("solrodor/body");

        public final String mimeType;

        Type(String mimeType) {
            this.mimeType = mimeType;
        }

        @Nullable
        public static Type fromMimeType(@Nullable String mimeType){
            if(mimeType == null){
                return null;
            }

            for(Type type : Type.values()){
                if(mimeType.startsWith(type.getMimeType())){
                    return type;
                }
            }

            return null;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
