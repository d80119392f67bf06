/*
 * DBFlow row for a clothes category, storing its image reference as id, name and path strings.
 */
package com.alralix.alralix.database.core

import com.raizlabs.android.dbflow.structure.BaseModel

class ClothesCategoryTable : BaseModel() {
    var id: Int = 0
    var name: String? = null
    var imageId: String? = null
    var imageName: String? = null
    var imagePath: String? = null
    var date: String? = null
}
