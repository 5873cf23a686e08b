/*
 * Declares an empty class with no fields or methods.
 */
package app.richtext.state;

public class EditorStateHolder {
}
