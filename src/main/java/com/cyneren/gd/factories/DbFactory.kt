/*
 * Contract for building a DbWrapper from an Upgradeable, a Context and a database version.
 */
package com.cyneren.gd.factories

import android.content.Context
import app.support.DbWrapper
import app.support.Upgradeable

interface DbFactory{
    fun getDbWrapper(upgradeable: Upgradeable, context: Context, dbVersion: Int) : DbWrapper
}
