/*
 * Defines a folder type that carries only its server-side ewsId string.
 */
package app.ews.service

interface EwsFolder {
    val ewsId: String
}
