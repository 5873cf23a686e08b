/*
 * Gives BaseSyncService its server and sharing repository, built for each notebook from an
 * injected Exchange credential component. Subclasses only choose the folder class and the conflict
 * resolver.
 */
package com.lormevio.solrodor.service.ews

import com.lormevio.solrodor.model.NBNotebook
import com.lormevio.solrodor.service.sync.BaseSyncService
import com.lormevio.solrodor.service.sync.i.IServer
import app.di2.CredentialComponent
import javax.inject.Inject
import app.sharing.SharingService

abstract class EWSBaseService : BaseSyncService("EWSBaseService") {

    @Inject
    lateinit var ewsComponentBuilder: CredentialComponent.EwsComponentBuilder

    override fun getServers(nb: NBNotebook): Pair<IServer, SharingService> {
        // A new component is built from this notebook's credentials on every call, so the server
        // and the repository come from the same credentials.
        val ewsComponent = ewsComponentBuilder.setExchangeCredential(nb).build()
        return Pair(ewsComponent.server(), ewsComponent.repository())
    }

}
