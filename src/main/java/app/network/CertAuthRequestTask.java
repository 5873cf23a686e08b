/*
 * Sends one message on whichever thread runs this task, and hands a successful response body to a
 * byte handler. The constructor records whether an HMAC header was supplied. run then calls the
 * beforeSend hook, sets the message body on that header when there is one, and sends. It passes
 * the server response to the handler only on HTTP 200. Any other status, or a malformed URL, is
 * logged and ends the run without calling the handler.
 */
package app.network;

import com.lanrilor.net.BaseMessage;
import com.lanrilor.net.HMACHeader;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import app.util.Logger;

public class CertAuthRequestTask implements Runnable {

  public final BaseMessage message;
  public final HMACHeader hmac;
  public final ByteFilter httpHandler;
  /**
   * Fixed at construction from whether the header argument was null, so run never dereferences a
   * missing header.
   */
  public final boolean hasHmac;

  /* Construct CertAuthRequestTask with a handler for the server response */
  public CertAuthRequestTask(BaseMessage certMessage, ByteFilter httpHandler) {
    this(certMessage, httpHandler, null);
  }

  /* Construct CertAuthRequestTask with HMACHeader security */
  public CertAuthRequestTask(BaseMessage message, ByteFilter httpHandler, HMACHeader hmacHeader) {
    this.message = message;
    this.httpHandler = httpHandler;
    this.hmac = hmacHeader;
    this.hasHmac = hmacHeader != null;
  }

  /**
   * Empty hook that runs first in run, before the header is filled; subclasses can override it to
   * prepare the message before its body is read.
   */
  public void beforeSend() {
  }

  @Override
  public void run() {
    beforeSend();
    if (hasHmac) {
      // The header takes the post data and content type before it is attached, so it describes the
      // same body that send will transmit.
      hmac.setBodyWithType(message.getPostData(), message.getContentType());
      message.setHMACHeader(hmac);
    }
    try {
      message.send();
      if (message.getResponseStatusCode() != HttpURLConnection.HTTP_OK) {
        Logger.debugNoTag("There was an error communicating with the server. Status code: " + message.getResponseStatusCode());
        return;
      }
      // Reached only for a 200 status; a handler exception is not caught here and leaves run.
      httpHandler.accept(message.getServerResponse());
    } catch (MalformedURLException e) {
      Logger.errorNoTagWithThrowable("There was an error sending the CertAuthMessage", e);
    }
  }

}
