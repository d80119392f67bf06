/*
 * Callback through which list rows report a tapped baggage id to their host.
 */
package com.alralix.alralix.fragments.baggage

interface BaggageView {
    fun baggageClick(id: Int)
}
