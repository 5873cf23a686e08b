/*
 * Log tag and app name shared by the feedback classes.
 */
package app.di.factories

const val TAG = "FeedbackHelper"
const val APP_NAME = "Notebook Android"
