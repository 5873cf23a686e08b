package app.model.resource

interface ItemClickable<T> {
    /**
     * The listener is nullable, and the getter may return null.
     */
    fun setOnItemClickListener(listener: OnItemClickListener<T>?)
    fun getOnItemClickListener(): OnItemClickListener<T>?

    interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }
}
