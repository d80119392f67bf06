/*
 * Gives the app one shared entry point to stored clothes, clothes categories, looks, look
 * categories, calendar items and baggage, and passes every data call unchanged to a single
 * DBController. The only way to get the instance is getDataController, which creates it on the
 * first call and returns that same object after that. Calendar work runs in two directions: the
 * add, edit, delete and select-by-date calls return nothing, while the DCcalendarI overrides send
 * completion and item lists to whichever CalendarView was last registered through setCalendarView.
 */
package com.alralix.alralix.database

import com.alralix.alralix.database.control.DBController
import com.alralix.alralix.database.control.DCcalendarI
import com.alralix.alralix.fragments.calendar.CalendarView
import com.alralix.alralix.model.Baggage
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.model.EventCalendar
import com.alralix.alralix.model.Look
import com.solveren.story.model.ClothesCategory
import com.solveren.story.model.LookCategory
import java.util.Date

class DataController private constructor() : DCcalendarI{
    /**
     * Built together with the instance, and given this DataController in both argument positions.
     * Because DataController implements DCcalendarI, it can be the object on which the calendar
     * callbacks below are invoked.
     */
    private var mDBController = DBController(this,this)
    /**
     * Null until setCalendarView is called, and it can be set back to null. While it is null, the
     * four calendar callbacks do nothing and whatever they carry is dropped.
     */
    private var mCalendarView: CalendarView? = null

    companion object{
        /**
         * Stays null until the first getDataController call, then keeps that one instance. Since
         * the constructor is private, every caller shares the same DataController and therefore
         * the same DBController.
         */
        private var dataController: DataController? =null
        fun getDataController():DataController{
            if(dataController == null){
                dataController = DataController()
            }
            return dataController!!
        }
    }


    /*clothes*/
    fun addClothes(clothes: Clothes){
        mDBController.addClothes(clothes)
    }

    fun editClothes(clothes: Clothes){
        mDBController.editClothes(clothes)
    }

    fun deleteClothes(id: Int){
        mDBController.deleteClothes(id)
    }

    /**
     * The getter asks DBController again on every read and caches nothing. Keep the list in a
     * local if you need it more than once.
     */
    val allClothes: ArrayList<Clothes>
        get() = mDBController.getAllClothes()

    fun getClothesById(id: Int): Clothes? {
        return mDBController.getClothesById(id)
    }

    fun getClothesByCategory(categoryId: Int): ArrayList<Clothes> {
        return mDBController.getClothesByCategory(categoryId)
    }
    fun getListClothes(strings: Array<String>): List<Clothes> {
        return mDBController.getListClothes(strings)
    }

    /*------------------------------------------------------------------------------*/

    /*clothes_category*/
    fun addClothesCategory(clothesCategory: ClothesCategory){
        mDBController.addClothesCategory(clothesCategory)
    }

    fun getAllClothesCategory(): List<ClothesCategory> {
        return mDBController.getAllClothesCategory()
    }

    fun getClothesCategoryById(id: Int):ClothesCategory?{
        return mDBController.getClothesCategoryById(id)
    }

    /**
     * Like allClothes and clothesCategoryAdded, this is fetched from DBController again on every
     * read.
     */
    val clothesCategoryNoAdd: ArrayList<ClothesCategory>
        get() = mDBController.getClothesCategoryNoAdd()

    fun setClothesCategoryAdded(clothesCategory: ClothesCategory){
        mDBController.setClothesCategoryAdded(clothesCategory)
    }

    fun setClothesCategoryNoAdded(clothesCategory: ClothesCategory){
        mDBController.setClothesCategoryNoAdded(clothesCategory)
    }

    val clothesCategoryAdded: ArrayList<ClothesCategory>
        get() = mDBController.getClothesCategoryAdded()

    fun setClothesCategoryTimeOfAdded(clothesCategory: ClothesCategory){
        mDBController.setClothesCategoryTimeOfAdded(clothesCategory)
    }

    fun setBasicClothesCategory():Boolean{
        return mDBController.setBasicClothesCategory()
    }
    /*------------------------------------------------------------------------------*/

    /*look*/
    fun addLook(look: Look){
        mDBController.addLook(look)
    }

    fun editLook(look: Look){
        mDBController.editLook(look)
    }

    fun deleteLook(id: Int) {
        mDBController.deleteLook(id)
    }

    fun getAllLooks(): ArrayList<Look> {
        return mDBController.getAllLooks()
    }

    fun getLookByCategory(categoryId: Int): ArrayList<Look> {
        return mDBController.getLookByCategory(categoryId)
    }

    fun getLookById(lookId: Int): Look? {
        return mDBController.getLookById(lookId)
    }

    fun getListLooks(strings: Array<String>): List<Look> {
        return mDBController.getListLooks(strings)
    }
    /*------------------------------------------------------------------------------*/

    /*look_category*/
    fun addLooksCategory(lookCategory: LookCategory){
        mDBController.addLooksCategory(lookCategory)
    }

    fun getAllLooksCategory(): ArrayList<LookCategory> {
        return mDBController.getAllLooksCategory()
    }

    fun getLooksCategoryById(lookId: Int): LookCategory? {
        return mDBController.getLooksCategoryById(lookId)
    }

    fun getLooksCategoryNoAdd(): List<LookCategory> {
        return mDBController.getLooksCategoryNoAdd()
    }

    fun getLooksCategoryAdded(): ArrayList<LookCategory> {
        return mDBController.getLooksCategoryAdded()
    }

    fun setLooksCategoryAdded(lookCategory: LookCategory) {
        mDBController.setLooksCategoryAdded(lookCategory)
    }

    fun setBasicLooksCategory():Boolean{
        return mDBController.setBasicLooksCategory()
    }


    /*------------------------------------------------------------------------------*/

    /*calendar*/
    fun setCalendarView(calendarView: CalendarView?) {
        // Only one view is held, so registering a second view replaces the first. Pass null when
        // the view goes away so the callbacks stop reaching it.
        mCalendarView = calendarView
    }

    fun addCalendarItem(calendarItem: CalendarItem){
        mDBController.addCalendarItem(calendarItem)
    }
    fun editCalendarItem(calendarItem: CalendarItem){
        mDBController.editCalendarItem(calendarItem)
    }

    fun deleteCalendarItem(id: Int){
        mDBController.deleteCalendarItem(id)
    }

    /**
     * Returns nothing to the caller. In this class, a list of CalendarItem reaches the view only
     * through selectByDateCallback, so register a view first or that list has nowhere to go.
     */
    fun selectByDate(date: Date){
        mDBController.selectByDate(date)
    }

    fun getEventCountForDate(date: Date): Int {
        return mDBController.getEventCountForDate(date)
    }

    fun getAllEventByMonth(date: Date): List<EventCalendar> {
        return mDBController.getAllEventByMonth(date)
    }

    fun getEvent(id: Int): CalendarItem? {
        return mDBController.getEvent(id)
    }

    fun editEventCalendar(calendarItem: CalendarItem) {
        mDBController.editEventCalendar(calendarItem)
    }

    /**
     * Each of the four callbacks calls through ?. on mCalendarView, so with no registered view the
     * call does nothing instead of throwing.
     */
    override fun editCalendarItemCallback() {
        mCalendarView?.editCallback()
    }

    override fun deleteCalendarItemCallback() {
        mCalendarView?.deleteCallback()
    }

    /**
     * The list goes to the view as-is; nothing here filters or copies it.
     */
    override fun selectByDateCallback(list: List<CalendarItem>) {
        mCalendarView?.selectCallback(list)
    }

    override fun addCalendarItemCallback() {
        mCalendarView?.addCallback()
    }

    /*----------------------------------------------------*/
    /*baggage*/
    fun addBaggage(baggage: Baggage){
        mDBController.addBaggage(baggage)
    }

    fun editBaggage(baggage: Baggage){
        mDBController.editBaggage(baggage)
    }

    /**
     * Unlike addBaggage and editBaggage, deletion returns DBController's Boolean result, passed
     * through without change.
     */
    fun deleteBaggage(id: Int): Boolean {
        return mDBController.deleteBaggage(id)
    }

    /**
     * The nullable Int from DBController is returned as-is, so callers have to handle null
     * themselves.
     */
    fun addClearBaggage(): Int? {
        return mDBController.addClearBaggage()
    }

    /**
     * The result is nullable, so check for null before use.
     */
    fun selectBaggageById(id: Int): Baggage? {
        return mDBController.selectBaggageById(id)
    }

    /**
     * Same pattern as the other selects: a direct call into DBController, with nothing cached at
     * this level.
     */
    fun selectAllBaggage(): List<Baggage> {
        return mDBController.selectAllBaggage()
    }

    fun selectBaggageByDate(date: Date): List<Baggage> {
        return mDBController.selectBaggageByDate(date)
    }
}
