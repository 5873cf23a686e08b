package app.network;

import a00.g_2;

/**
 * Holder for the ClassFilter
 */
public final class MessageHelperHolder {
    @g_2
    public static final MessageHelperHolder INSTANCE = new MessageHelperHolder();
    public static ClassFilter messageHelper = null;

    /**
     * The filter is a static field shared by all instances; setting null makes the next call
     * create an AllClassesFilter again.
     */
    @g_2
    public ClassFilter getMessageHelper() {
        if (messageHelper == null) {
            // if there is no messageHelper defined - create the default one
            messageHelper = new AllClassesFilter();
        }

        return messageHelper;
    }

    public void setMessageHelper(@g_2 final ClassFilter messageHelper) {
        MessageHelperHolder.messageHelper = messageHelper;
    }
}
