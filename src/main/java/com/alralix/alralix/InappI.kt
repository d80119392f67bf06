/*
 * Declares two callbacks, one for an in-app failure and one for success.
 */
package com.alralix.alralix

interface InappI {
    fun errorInapp()
    fun successInapp()
}
