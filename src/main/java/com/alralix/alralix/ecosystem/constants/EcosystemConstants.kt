/*
 * Shared string keys for screens, click sources, placements and plan names. Some names share one
 * value: ADD_ITEM and ADD_ITEM_EVENT are both "add_item", and CLOTHES and CLOTHES_NAME are both
 * "clothes", so a string comparison cannot tell them apart.
 */
package com.alralix.alralix.ecosystem.constants

const val ADD_CLOTHES = "add_clothes"
const val ADD_LOOK = "add_look"
const val CLOTHES = "clothes"
const val LOOKS = "looks"
const val ADD_ITEM = "add_item"
const val DETAILS_LOOK = "details_look"

const val LIMIT_CLICK = "limit_click"
const val LOCKED_CLICK = "locked_click"
const val PREMIUM_CLICK = "premium_click"
const val LIMIT_PLACE = "limit"
const val LOCKED_PLACE = "locked"
const val PREMIUM_PLACE = "premium"
const val CYCLE_PLACE = "cycle"
const val THREE_MO_TRIAL = "3motrial"
const val ONE_MO = "1month"

const val ADD_ITEM_EVENT = "add_item"
const val GO_TO_SCREEN = "go_to_screen"
const val LOOK_NAME = "look"
const val CLOTHES_NAME = "clothes"
