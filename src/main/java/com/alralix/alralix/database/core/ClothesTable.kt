/*
 * DBFlow row for a piece of clothing. Its category is held as text in three string fields.
 */
package com.alralix.alralix.database.core

import com.raizlabs.android.dbflow.structure.BaseModel

class ClothesTable : BaseModel() {
    var id: Int = 0
    var name: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var categoryPhotoPath: String? = null
    var description: String? = null
}
