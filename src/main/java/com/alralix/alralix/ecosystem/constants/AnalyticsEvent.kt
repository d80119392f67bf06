/*
 * String names for offer show and close events and for each stage of an in-app purchase: call,
 * success, error and cancel.
 */
package com.alralix.alralix.ecosystem.constants

const val EVENT_SHOW_OFFER = "offer.show"
const val EVENT_CLOSE_OFFER = "offer.close"
const val EVENT_CALLING_PURCHASE = "IAP.buy"
const val EVENT_SUCCESS_PURCHASE = "IAP.buy.success"
const val EVENT_ERROR_PURCHASE = "IAP.buy.error"
const val EVENT_CANCEL_PURCHASE = "IAP.buy.cancel"
