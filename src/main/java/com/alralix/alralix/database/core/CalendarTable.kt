/*
 * DBFlow row for a calendar entry. isCalendar is a nullable Boolean, so it has three states.
 */
package com.alralix.alralix.database.core

import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

class CalendarTable : BaseModel() {
    var id: Int = 0
    var date: Date? = null
    var allId: String? = null
    var name: String? = null
    var isCalendar: Boolean? = null
}
