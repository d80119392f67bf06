package com.alralix.alralix

object Castil {
    /**
     * Process-wide value; it lasts as long as the process and starts at 0.
     */
    var longSp: Long = 0
        get() {
            return field
        }
        set(value) {
            field = value;
        }
}
