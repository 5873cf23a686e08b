/*
 * Immutable record of one database operation on a preference key, with an optional value.
 */
package sdk.prefs;

public class PreferenceDbOperation {
  public static final int OPERATION_SET = 1;
  public static final int OPERATION_DELETE = 2;
  public final String key;
  public final int operation;
  public final String value;

  public PreferenceDbOperation(String key, int operation, String value) {
    this.key = key;
    this.operation = operation;
    this.value = value;
  }

  @Override
  public String toString() {
    String op;
    switch (this.operation) {
      // Matches OPERATION_SET and OPERATION_DELETE by their literal values; any other code prints
      // an empty operation name, and the value is never included in the text.
      case 1:
        op = "SET";
        break;
      case 2:
        op = "DELETE";
        break;
      default:
        op = "";
    }

    return "PreferenceDBOperation{key=" + this.key + ", operation=" + op + '}';
  }
}
