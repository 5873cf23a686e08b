package app.viewtree;

/**
 * This class contains a collection of ID declarations for tags in a custom View.
 */
public final class ViewTreeIds {
    public static final class LifecycleOwnerIds {
        /**
         * Fixed tag key for the view-tree lifecycle owner. Readers and writers of the tag must use
         * this same value.
         */
        public static final int view_tree_lifecycle_owner = 2131297473;
    }
}
