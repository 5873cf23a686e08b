package database

import app.support.DbWrapper
import app.support.Upgradeable

/**
 * A database that opens itself and hands creation and upgrades to its own schema callbacks.
 */
interface DatabaseProvider : DbWrapper, Upgradeable
