package ui.binding;

/**
 * Item that carries an integer type.
 */
public interface TypedItem extends Typed {
}
