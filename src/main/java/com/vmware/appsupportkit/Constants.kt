package com.vmware.appsupportkit

class Constants {
    companion object {

        /**
         * Representation of the default status maintained when operation is success.
         */
        const val SUCCESS_STATUS = "success"
        /**
         * Privacy web link
         */
        public const val PRIVACY_LINK = "http://company.example/help/privacy.html"
        /**
         * Media content type
         */
        const val CONTENT_TYPE_JSON = "application/json"
        /**
         * Analytics configuration http header key.
         */
        const val HTTP_HEADER_XAPI_KEY = "x-api-key"
        const val FEEDBACK_BUNDLE = "bundle"

        /**
         * Feedback activity launching intent keys for extras.
         */
        public const val FEEDBACK_INTENT_LOGPATH = "logpath"
        /**
         * These are extra names. The launching and receiving sides must use identical strings, so
         * changing one breaks the other.
         */
        public const val FEEDBACK_INTENT_DATA_KEY = "feedbackdata"
        public const val FEEDBACK_INTENT_SCREENSHOTPATH = "imgpath"
        /**
         * A bare "\n" is used regardless of the platform line separator.
         */
        public const val FEEDBACK_MESSAGE_LINEBREAK = "\n"
        public const val FEEDBACK_INTENT_EMAIL_KEY = "email_required"
    }
}
