package analytics2

import sdk.collector.CollectorStore
import database.DatabaseFactory
import wt.i_2
import sqlite.c_2

internal interface SuperColliderDatabase: i_2 {
    companion object {
        /**
         * Both factories use this interface's class, keeping schema and database in step.
         */
        fun schema() = DatabaseFactory.schema(SuperColliderDatabase::class)
        fun create(driver: c_2) = DatabaseFactory.create(SuperColliderDatabase::class, driver)
    }

    val schema: CollectorStore
}
