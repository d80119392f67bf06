/*
 * DBFlow row for a baggage. BaseModel supplies its database operations, and the id starts at 0.
 */
package com.alralix.alralix.database.core

import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

class BaggageTable : BaseModel() {
    var id: Int = 0
    var name: String? = null
    var date: Date? = null
    var allId: String? = null
    var selectId: String? = null
}
