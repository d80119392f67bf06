/*
 * Holds app-wide compile-time constants: log tags, intent extra keys and mode strings, settings
 * keys, request codes, and small integer codes for photo source and network state. Each const val
 * is inlined at the place it is used, so changing a value means every user has to be recompiled.
 */
package com.alralix.alralix.constants

const val NO_ADS_KEY_FOR_SETTINGS = "noAds"
const val C = "c"
const val S = "s"
const val FROM = "from"
const val SETTINGS = "settings"
/**
 * IS_FROM_GALLERY and IS_FROM_CAMERA use 1 and 0, while GALLERY_SELECT and CAMERA_SELECT below use
 * 2 and 1. The two pairs do not line up, so compare each value only against members of its own
 * pair.
 */
const val IS_FROM_GALLERY = 1
const val IS_FROM_CAMERA = 0
const val APP_SET_NAME = "my_settings"
const val APP_IS_CLOTHES_CATEGORY_FILL = "is_clothes_category_fill"
const val APP_IS_LOOKS_CATEGORY_FILL = "is_looks_category_fill"
const val TAG = "tag"
const val TAG_DEBUG = "tag_debug"
const val TAG_INAPP = "tagInapp"
const val TAG_MAIN_ACTIVITY = "MainActivity"
const val TAG_CLOTHES_FRAGMENT = "ClothesFragment"
const val TAG_ADD_LOOK_ACTIVITY = "AddLookActivity"
const val TAG_ADD_EDIT_BAGGAGE = "AddEditBaggage"
const val TAG_FILE_HELPER = "FileHelper"
const val TAG_PHOTO_HELPER = "PhotoTurnHelper"
const val TAG_CAMERA_FRAGMENT = "CameraFragment"
const val TAG_GALLERY_FRAGMENT = "GalleryFragment"
const val TAG_CALENDAR_FRAGMENT = "CalendarFragment"
const val TAG_RM_BG_ACTIVITY = "RmBgActivity"
const val TAG_AEBA_SELECT_CLOTHES = "AEBASelectClothes"
const val TAG_CALENDAR_CONTROLLER = "CalendarController"
const val TAG_SUNRISE_ACTIVITY = "SunriseActivity"
const val TAG_VERTICLE_CALENDAR_ACTIVITY = "VerticleCalendar"
const val TAG_ADD_CLOTHES_ACTIVITY = "AddClothesActivity"
const val TAG_BAGGAGE_FRAGMENT = "BaggageFragment"
const val TAG_RV_BAGGAGE_EVENT_M = "RVBaggageEventM"
const val TAG_RV_BAGGAGE_EVENT_SUB = "RVBaggageEventSub"
const val TAG_LOOK_CONTROLLER = "LookController"
const val TAG_PHOTO_CONTROLLER = "PhotoController"
const val TAG_LOOKS_FRAGMENT = "LooksFragment"
const val TAG_ADD_LOOKS_ITEMS_ACTIVITY = "AddLookItemsActivity"
const val TAG_DETAL_LOOKS = "DetalLooks"
const val TAG_LOOK_ITEM_ADAPTER = "LookItemAdapter"
const val TAG_SELECT_CLOTHES = "SelectClothes"
const val CATEGORY_ID = "categoryId"
const val EXTRA_CATEGORY_ID = "extra_category_id"
const val EXTRA_CLOTHES_ID = "clothesId"
const val EXTRA_LOOK_ID = "extra_look_id"
const val EXTRA_CLOTHES_ID_LIST = "extra_clothes_id_list"
const val EXTRA_PHOTO_URI = "extra_photo_uri"
const val EXTRA_IS_FROM_GALLERY = "extra_is_from_gallery"
const val TAG_ADD_ITEM_PRELOAD = "AddItemPreload"
/**
 * The four permission request codes all have different values, so the code that comes back with a
 * permission result points to exactly one request.
 */
const val EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2
const val CAMERA_PERMISSION_REQUEST_CODE = 3
const val VIDEO_PERMISSION_REQUEST_CODE = 4
const val RECORD_PERMISSION_REQUEST_CODE = 1
const val GALLERY_SELECT = 2
const val CAMERA_SELECT = 1

const val TAG_RV_ADAPTER_EVENT_M = "RVAdapterEventM"
const val TAG_RV_ADAPTER_EVENT_SUB = "RVAdapterEventSub"

/**
 * TO_ADD_CLOTHES and UPDATE_CLOTHES are distinct numbers (5 and 555), so a single handler can tell
 * the add flow from the update flow.
 */
const val TO_ADD_CLOTHES = 5
const val UPDATE_CLOTHES = 555
/**
 * EXTRA_MODE is a key, and the MODE_ strings that follow are all different from each other, so an
 * equality check on one of them selects exactly one mode.
 */
const val EXTRA_MODE = "mode"
const val MODE_ADD_PHOTO = "addPhoto"
const val MODE_EDIT_ITEM = "editItem"
const val MODE_ITEM = "item"
const val UPDATE_PHOTO_CLOTHES = "updatePhoto"

const val HOW_MANY_PHOTO_USER_CAN_ADD_IF_SHOW_ADS = 5

/**
 * NETWORK_STATUS_ and TYPE_ constants match one to one (0 not connected, 1 wifi, 2 mobile), so a
 * value from one set compares equal to its counterpart in the other.
 */
const val NETWORK_STATUS_NOT_CONNECTED = 0
const val NETWORK_STATUS_WIFI = 1
const val NETWORK_STATUS_MOBILE = 2

const val TYPE_WIFI = 1
const val TYPE_MOBILE = 2
const val TYPE_NOT_CONNECTED = 0
