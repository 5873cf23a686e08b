package app.core

/**
 * The application's dependency graph, as the application hands it out.
 */
interface ServiceHolder
