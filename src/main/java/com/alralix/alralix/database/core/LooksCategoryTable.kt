/*
 * DBFlow row for a look category, with its image given as id and path strings.
 */
package com.alralix.alralix.database.core

import com.raizlabs.android.dbflow.structure.BaseModel

class LooksCategoryTable : BaseModel() {
    var id: Int = 0
    var categoryName: String? = null
    var categoryImageId: String? = null
    var categoryImagePath: String? = null
    var date: String? = null
}
