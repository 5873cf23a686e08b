package app.model;

/**
 * Status info made of a message and a code.
 */
public class ResultInfo {
  /**
   * Message is null and code is -1 until set.
   */
  public String message = null;
  public int code = -1;

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }

  public void setMessage(String m) {
    message = m;
  }

  public void setCode(int i) {
    code = i;
  }
}
