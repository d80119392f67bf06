/*
 * Holds four parallel arrays of Android resource ids, one pair for clothes categories and one pair
 * for look categories. The seeding tasks read a name at index i and the image at the same i, so
 * the pairing is purely by position. Changing one array of a pair without the other shifts every
 * later pair, and a shorter image array makes the loop index past its end.
 */
package com.alralix.alralix.classes

import com.alralix.alralix.R

/**
 * Exposes only companion-object constants and is never instantiated in the shown code; the arrays
 * are read as AllResourseNames.NAME.
 */
class AllResourseNames{
    companion object {
        /**
         * 49 string ids, one per clothes category; index i must line up with
         * CLOTHES_IMAGE_CATEGORY_RESOURSE_ID[i].
         */
        val CLOTHES_CATEGORY_NAMES = intArrayOf(
                R.string.accessories,
                R.string.backpacks,
                R.string.bags,
                R.string.bead,
                R.string.belts,
                R.string.bracelets,
                R.string.caps,
                R.string.clock,
                R.string.clutches,
                R.string.earrings,
                R.string.glasses,
                R.string.gloves,
                R.string.hats,
                R.string.neckties,
                R.string.rings,
                R.string.scarves,
                R.string.umbrellas,
                R.string.pajamas,
                R.string.swimsuit,
                R.string.cloak,
                R.string.coat,
                R.string.down_jacket,
                R.string.fur,
                R.string.jacket,
                R.string.ankle_boots,
                R.string.ballet_shoes,
                R.string.boots,
                R.string.boots2,
                R.string.sandals,
                R.string.shoes,
                R.string.sneakers,
                R.string.ugg_boots,
                R.string.bodysuit,
                R.string.dresses,
                R.string.evening_dress,
                R.string.hoody,
                R.string.jacket2,
                R.string.shirt,
                R.string.tshirt,
                R.string.vest,
                R.string.jeans,
                R.string.leggings,
                R.string.overalls,
                R.string.pants,
                R.string.shorts,
                R.string.skirt,
                R.string.shoes2,
                R.string.tops,
                R.string.trousers)

        /**
         * 49 drawable ids in the same order as the clothes names: index 0 gives accessories with
         * ic_story_accessories, and index 23 gives jacket with ic_story_jacked. The pairing
         * follows position, not the spelling of the names.
         */
        val CLOTHES_IMAGE_CATEGORY_RESOURSE_ID = intArrayOf(
                R.drawable.ic_story_accessories,
                R.drawable.ic_story_backpacks,
                R.drawable.ic_story_bags,
                R.drawable.ic_story_bead,
                R.drawable.ic_story_belts,
                R.drawable.ic_story_bracelets,
                R.drawable.ic_story_caps,
                R.drawable.ic_story_clock,
                R.drawable.ic_story_clutches,
                R.drawable.ic_story_earrings,
                R.drawable.ic_story_glasses,
                R.drawable.ic_story_gloves,
                R.drawable.ic_story_hats,
                R.drawable.ic_story_neckties,
                R.drawable.ic_story_rings,
                R.drawable.ic_story_scarves,
                R.drawable.ic_story_umbrellas,
                R.drawable.ic_story_pajamas,
                R.drawable.ic_story_swimsuit,
                R.drawable.ic_story_cloak,
                R.drawable.ic_story_coat,
                R.drawable.ic_story_down_jacked,
                R.drawable.ic_story_fur,
                R.drawable.ic_story_jacked,
                R.drawable.ic_story_ankle_boots,
                R.drawable.ic_story_ballet_shoes,
                R.drawable.ic_story_boots,
                R.drawable.ic_story_boots2,
                R.drawable.ic_story_sandals,
                R.drawable.ic_story_shoes,
                R.drawable.ic_story_sneakers,
                R.drawable.ic_story_ugg_boots,
                R.drawable.ic_story_bodysuit,
                R.drawable.ic_story_dresses,
                R.drawable.ic_story_evening_dress,
                R.drawable.ic_story_hoody,
                R.drawable.ic_story_jacket2,
                R.drawable.ic_story_shirt,
                R.drawable.ic_story_tshirt,
                R.drawable.ic_story_vest,
                R.drawable.ic_story_jeans,
                R.drawable.ic_story_leggings,
                R.drawable.ic_story_overalls,
                R.drawable.ic_story_pants,
                R.drawable.ic_story_shorts,
                R.drawable.ic_story_skirt,
                R.drawable.ic_story_shoes2,
                R.drawable.ic_story_tops,
                R.drawable.ic_story_trousers)

        /**
         * 11 string ids for look categories, paired by index with
         * LOOKS_IMAGE_CATEGORY_RESOURSE_ID.
         */
        val LOOKS_CATEGORY_NAMES = intArrayOf(
                R.string.everyday,
                R.string.evening,
                R.string.office,
                R.string.sport,
                R.string.beach,
                R.string.vintage,
                R.string.bohemian,
                R.string.military,
                R.string.hippie,
                R.string.country,
                R.string.grunge)

        /**
         * 11 drawable ids whose names need not match the strings at the same index: index 0 pairs
         * everyday with ic_story_casual, and index 2 pairs office with ic_story_classic, so any
         * reordering must move both arrays together.
         */
        val LOOKS_IMAGE_CATEGORY_RESOURSE_ID = intArrayOf(
                R.drawable.ic_story_casual,
                R.drawable.ic_story_glamorous,
                R.drawable.ic_story_classic,
                R.drawable.ic_story_sporty,
                R.drawable.ic_story_beach,
                R.drawable.ic_story_vintage,
                R.drawable.ic_story_bohemian,
                R.drawable.ic_story_military,
                R.drawable.ic_story_hippie,
                R.drawable.ic_story_country,
                R.drawable.ic_story_grunge)
    }
}
