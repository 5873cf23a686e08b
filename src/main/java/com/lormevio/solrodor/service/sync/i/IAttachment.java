/*
 * Read-only view of one attachment's name, ids and content type.
 */
package com.lormevio.solrodor.service.sync.i;

/**
 * Interface describe attachment information.
 */
public interface IAttachment {
  String getName();
  String getExternalID();
  String getContentId();
  String getContentType();
  String getAttachmentId();
}
