package ui.binding;

/**
 * Something that holds an integer type identifier.
 */
public interface Typed {

    /**
     * The type is a plain int; its meaning is left to the implementer.
     */
    void setType(int type);

    int getType();
}
