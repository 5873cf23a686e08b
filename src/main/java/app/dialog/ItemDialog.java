package app.dialog;

/**
 * Base dialog that passes its item to deleteItem on positive click.
 */
public abstract class ItemDialog<T> extends ActionDialog {
    /**
     * Stays null unless setItem is called. onPositiveClick passes it unchanged, so deleteItem must
     * handle null.
     */
    public T item = null;

    public ItemDialog(int positiveButtonRes, int titleRes, int messageRes, int negativeButtonRes) {
        super(positiveButtonRes, titleRes, messageRes, negativeButtonRes);
    }

    //region ActionDialog overrides
    @Override
    public void onPositiveClick() {
        deleteItem(item);
    }

    //endregion

    //region Properties
    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }
    //endregion

    //region Methods
    public abstract void deleteItem(T item);
    //endregion
}
