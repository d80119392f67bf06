/*
 * Holds the database name and schema version as compile-time constants.
 */
package com.alralix.alralix.database.core

class MyDatabase {
    companion object{
        const val NAME = "MyDataBase"
        const val VERSION = 1
    }
}
