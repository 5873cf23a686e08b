/*
 * Declares one argument-free refresh call for implementers to run on demand.
 */
package notes.editor;

public interface Refreshable {

    void refresh();

}
