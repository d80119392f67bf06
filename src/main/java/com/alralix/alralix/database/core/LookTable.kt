/*
 * DBFlow row for a look, with its category, photo path and clothes ids all stored as strings.
 */
package com.alralix.alralix.database.core

import com.raizlabs.android.dbflow.structure.BaseModel

class LookTable : BaseModel() {
    var id: Int = 0
    var name: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var photoPath: String? = null
    var allClothesId: String? = null
    var description: String? = null
}
