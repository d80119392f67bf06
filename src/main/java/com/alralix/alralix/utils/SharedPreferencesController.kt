/*
 * Reads and writes typed values in the private "settings" preferences file and keeps two counters
 * there, under keys "s" and "c". Every write uses apply, so the in-memory value changes at once
 * while the disk write is queued.
 */
package com.alralix.alralix.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class SharedPreferencesController(context: Context) {

    private var sharedPref : SharedPreferences? = null

    init {
        sharedPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    /**
     * A missing key reads as 0 here. The other getters give false, "0" and 0L.
     */
    fun getIntSp(name : String?) : Int?{
        return sharedPref?.getInt(name, 0)
    }

    fun setIntSp(name : String?, b : Int){
        val editor = sharedPref?.edit()
        editor?.putInt(name, b)
        editor?.apply()
    }

    fun getBooleanSp(name : String?) : Boolean? {
        return sharedPref?.getBoolean(name, false)
    }

    fun setBooleanSp(name : String?, b : Boolean){
        val editor = sharedPref?.edit()
        editor?.putBoolean(name, b)
        editor?.apply()
    }

    fun getStringSp(name : String?) : String? {
        return sharedPref?.getString(name, "0")
    }
    fun setStringSp(name : String?, str : String?){
        val editor = sharedPref?.edit()
        editor?.putString(name, str)
        editor?.apply()
    }

    fun getLongSp(name: String?) : Long? {
        return sharedPref?.getLong(name, 0)
    }
    fun setLongSp(name: String?, l : Long){
        val editor = sharedPref?.edit()
        editor?.putLong(name, l)
        editor?.apply()
    }

    fun isContainsKey(key : String?) : Boolean?{
        return sharedPref?.contains(key)
    }

    /**
     * Reads the count, adds one and writes it back; an absent key becomes 1. The read and the
     * write are separate steps, so two overlapping calls can store the same value.
     */
    fun increaseNumberAddedPhotos(){
        var numberPhotos : Int = sharedPref?.getInt("s", 0) ?: 0
        val editor = sharedPref?.edit()
        editor?.putInt("s", ++numberPhotos)
        editor?.apply()
    }

    /**
     * There is no floor at zero: an absent key becomes -1.
     */
    fun reduceNumberAddedPhotos(){
        var numberPhotos : Int = sharedPref?.getInt("s", 0) ?: 0
        val editor = sharedPref?.edit()
        editor?.putInt("s", --numberPhotos)
        editor?.apply()
    }

    fun getNumberAddedPhotos(): Int? {
        return sharedPref?.getInt("s", 0)
    }

    /**
     * Same read, add and write steps as the photo counter, kept under key "c".
     */
    fun increaseNumberAddedCategory(){
        Log.d("tag", "increaseNumberPhotos: ")
        var numberCategories : Int = sharedPref?.getInt("c", 0) ?: 0
        val editor = sharedPref?.edit()
        editor?.putInt("c", ++numberCategories)
        editor?.apply()
    }

    fun getNumberAddedCategory(): Int? {
        return sharedPref?.getInt("c", 0)
    }


}
