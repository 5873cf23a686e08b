package app.network;

import org.jetbrains.annotations.NotNull;

/**
 * Holder for the ClassFilter
 */
public final class MessageHelperHolder {
    @NotNull
    public static final MessageHelperHolder INSTANCE = new MessageHelperHolder();
    public static ClassFilter messageHelper = null;

    /**
     * The filter is a static field shared by all instances; setting null makes the next call
     * create an AllClassesFilter again.
     */
    @NotNull
    public ClassFilter getMessageHelper() {
        if (messageHelper == null) {
            // if there is no messageHelper defined - create the default one
            messageHelper = new AllClassesFilter();
        }

        return messageHelper;
    }

    public void setMessageHelper(@NotNull final ClassFilter messageHelper) {
        MessageHelperHolder.messageHelper = messageHelper;
    }
}
