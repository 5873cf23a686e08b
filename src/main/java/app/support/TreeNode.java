/*
 * Generic tree node holding one value and a mutable list of child nodes; addChildren appends after
 * existing children in the given order, and getChildren returns the field itself rather than a
 * snapshot.
 */
package app.support;

import java.util.ArrayList;

public class TreeNode<T> {

    public final ArrayList<TreeNode<T>> children = new ArrayList<>();
    public T value;

    public TreeNode(T value) {
        setValue(value);
    }

    public void addChild(TreeNode<T> child) {
        children.add(child);
    }

    public void addChildren(ArrayList<TreeNode<T>> children) {
        this.children.addAll(children);
    }

    public ArrayList<TreeNode<T>> getChildren() {
        return children;
    }

    public T getValue() {
        return value;
    }

    public void clearChildren() {
        children.clear();
    }

    public void setValue(T value) {
        this.value = value;
    }


}
