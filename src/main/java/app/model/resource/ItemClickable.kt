package app.model.resource

interface ItemClickable<T> {
    /**
     * The listener is nullable, and may be read back as null.
     */
    var onItemClickListener: OnItemClickListener<T>?

    interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }
}
