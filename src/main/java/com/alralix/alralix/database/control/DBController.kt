/*
 * Gives one facade over six separate data controllers: clothes, clothes categories, looks, look
 * categories, calendar items and baggage. Every DBControllerI method is passed straight to the
 * matching controller, and its result is returned unchanged. The calendar is the one two-way path.
 * CalendarController is given this object as its callback. DBController then relays each
 * CalendarCallback call to the DCcalendarI listener it was built with. That listener is the only
 * place calendar results such as the selectByDate list reach the caller.
 */
package com.alralix.alralix.database.control

import com.alralix.alralix.database.DataController
import com.alralix.alralix.database.control.baggageControler.BaggageController
import com.alralix.alralix.database.control.calendarController.CalendarController
import com.alralix.alralix.database.control.clothesCategoryController.ClothesCategoryController
import com.alralix.alralix.database.control.clothesController.ClothesController
import com.alralix.alralix.database.control.lookCategoryController.LookCategoryController
import com.alralix.alralix.database.control.lookController.LookController
import com.alralix.alralix.model.Baggage
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.model.EventCalendar
import com.alralix.alralix.model.Look
import com.solveren.story.model.ClothesCategory
import com.solveren.story.model.LookCategory
import java.util.ArrayList
import java.util.Date

/**
 * mDCcalendarI may be null, but each callback method below dereferences it with !!. A null
 * listener therefore only works if no calendar callback ever fires. dataController is used only to
 * build the calendar controller.
 */
class DBController(private val mDCcalendarI: DCcalendarI?, dataController: DataController) : DBControllerI, DBControllerI.CalendarCallback {

    /**
     * Each DBController creates and owns its own six controller instances when it is built; no
     * instance is shared between DBController objects.
     */
    private var mClothesController: ClothesController = ClothesController()
    private var mClothesCategoryController: ClothesCategoryController = ClothesCategoryController()
    private var mLookController: LookController = LookController()
    private var mLookCategoryController: LookCategoryController = LookCategoryController()
    /**
     * The calendar controller receives this object as its CalendarCallback. Property initializers
     * run in declaration order, so it gets the reference before mBaggageController has been
     * assigned.
     */
    private var mCalendarController: CalendarController = CalendarController(this, dataController)
    private var mBaggageController: BaggageController = BaggageController()


    override fun addClothes(clothes: Clothes) {
        mClothesController.addClothes(clothes)
    }

    override fun editClothes(clothes: Clothes) {
        mClothesController.editClothes(clothes)
    }

    override fun deleteClothes(id: Int) {
        mClothesController.deleteClothes(id)
    }

    /**
     * The list comes straight from the clothes controller; this method makes no copy of it.
     */
    override fun getAllClothes(): ArrayList<Clothes> {
        return mClothesController.getAllClothes()
    }

    override fun getClothesById(id: Int): Clothes? {
        return mClothesController.getClothesById(id)
    }

    override fun getClothesByCategory(categoryId: Int): ArrayList<Clothes> {
        return mClothesController.getClothesByCategory(categoryId)
    }

    /**
     * The strings array is passed unchanged, and the shape of the result is decided entirely by
     * the clothes controller.
     */
    override fun getListClothes(strings: Array<String>): List<Clothes> {
        return mClothesController.getListClothes(strings)
    }

    override fun addClothesCategory(clothesCategory: ClothesCategory) {
        mClothesCategoryController.addClothesCategory(clothesCategory)
    }

    override fun getAllClothesCategory(): ArrayList<ClothesCategory> {
        return mClothesCategoryController.getAllClothesCategory()
    }

    override fun getClothesCategoryById(id: Int): ClothesCategory? {
        return mClothesCategoryController.getClothesCategoryById(id)
    }

    override fun getClothesCategoryNoAdd(): ArrayList<ClothesCategory> {

        return mClothesCategoryController.getClothesCategoryNoAdd()
    }

    override fun getClothesCategoryAdded(): ArrayList<ClothesCategory> {
        return mClothesCategoryController.getClothesCategoryAdded()
    }

    override fun setClothesCategoryAdded(clothesCategory: ClothesCategory) {
        mClothesCategoryController.setClothesCategoryAdded(clothesCategory)
    }

    override fun setClothesCategoryNoAdded(clothesCategory: ClothesCategory) {
        mClothesCategoryController.setClothesCategoryNoAdded(clothesCategory)
    }

    override fun setClothesCategoryTimeOfAdded(clothesCategory: ClothesCategory) {
        mClothesCategoryController.setClothesCategoryTimeOfAdded(clothesCategory)
    }

    /**
     * The Boolean from the category controller is returned as it is; this class adds no meaning to
     * it.
     */
    override fun setBasicClothesCategory(): Boolean {
        return mClothesCategoryController.setBasicClothesCategory()
    }

    override fun addLook(look: Look) {
        mLookController.addLook(look)
    }

    override fun editLook(look: Look) {
        mLookController.editLook(look)
    }

    override fun deleteLook(id: Int) {
        mLookController.deleteLook(id)
    }

    override fun getAllLooks(): ArrayList<Look> {
        return mLookController.getAllLooks()
    }

    override fun getLookByCategory(categoryId: Int): ArrayList<Look> {
        return mLookController.getLookByCategory(categoryId)
    }

    override fun getLookById(lookId: Int): Look? {
        return mLookController.getLookById(lookId)
    }

    override fun getListLooks(strings: Array<String>): List<Look> {
        return mLookController.getListLooks(strings)
    }

    override fun addLooksCategory(lookCategory: LookCategory) {
        mLookCategoryController.addLooksCategory(lookCategory)
    }

    override fun getAllLooksCategory(): ArrayList<LookCategory> {
        return mLookCategoryController.getAllLooksCategory()
    }

    override fun getLooksCategoryById(lookId: Int): LookCategory? {
        return mLookCategoryController.getLooksCategoryById(lookId)
    }

    override fun getLooksCategoryNoAdd(): ArrayList<LookCategory> {
        return mLookCategoryController.getLooksCategoryNoAdd()
    }

    override fun getLooksCategoryAdded(): ArrayList<LookCategory> {
        return mLookCategoryController.getLooksCategoryAdded()
    }

    override fun setLooksCategoryAdded(lookCategory: LookCategory) {
        mLookCategoryController.setLooksCategoryAdded(lookCategory)
    }

    /**
     * The Boolean result is passed through untouched, as with setBasicClothesCategory.
     */
    override fun setBasicLooksCategory(): Boolean {
        return mLookCategoryController.setBasicLooksCategory()
    }


    //Controller for Work with Calendar Event.Add, Delete, Edit and Select by date
    override fun addCalendarItem(calendarItem: CalendarItem) {
        mCalendarController.addCalendarItem(calendarItem)
    }

    override fun editCalendarItem(calendarItem: CalendarItem) {
        mCalendarController.editCalendarItem(calendarItem)
    }

    override fun deleteCalendarItem(id: Int) {
        mCalendarController.deleteCalendarItem(id)
    }

    /**
     * Returns nothing. Within this class, a list of CalendarItem comes back only through
     * selectByDateCallback, which forwards it to mDCcalendarI.
     */
    override fun selectByDate(date: Date) {
        mCalendarController.selectByDate(date)
    }

    /**
     * Unlike selectByDate, the count and the month list below are returned directly to the caller.
     */
    override fun getEventCountForDate(date: Date): Int {
        return mCalendarController.getEventCountForDate(date)
    }

    override fun getAllEventByMonth(date: Date): List<EventCalendar> {
        return mCalendarController.getAllEventByMonth(date)
    }

    override fun getEvent(id: Int): CalendarItem? {
        return mCalendarController.getEvent(id)
    }

    override fun editEventCalendar(calendarItem: CalendarItem) {
        mCalendarController.editEventCalendar(calendarItem)
    }

//End

    //Controller for baggage

    override fun addBaggage(baggage: Baggage) {
        mBaggageController.addBaggage(baggage)
    }

    override fun editBaggage(baggage: Baggage) {
        mBaggageController.editBaggage(baggage)
    }

    /**
     * The Boolean from the baggage controller is passed back unchanged.
     */
    override fun deleteBaggage(id: Int): Boolean {
        return mBaggageController.deleteBaggage(id)
    }

    /**
     * The nullable Int is returned as is, so callers must handle a null result.
     */
    override fun addClearBaggage(): Int? {
        return mBaggageController.addClearBaggage()
    }

    override fun selectBaggageById(id: Int): Baggage? {
        return mBaggageController.selectBaggageById(id)
    }

    override fun selectAllBaggage(): List<Baggage> {
        return mBaggageController.selectAllBaggage()
    }

    override fun selectBaggageByDate(date: Date): List<Baggage> {
        return mBaggageController.selectBaggageByDate(date)
    }
//End


    override fun addCalendarItemCallback() {
        // Each callback is forwarded one-to-one to the listener; !! throws NullPointerException
        // when mDCcalendarI is null.
        mDCcalendarI!!.addCalendarItemCallback()
    }

    override fun editCalendarItemCallback() {
        mDCcalendarI!!.editCalendarItemCallback()
    }

    override fun deleteCalendarItemCallback() {
        mDCcalendarI!!.deleteCalendarItemCallback()
    }

    /**
     * The list is handed on without filtering or copying.
     */
    override fun selectByDateCallback(list: List<CalendarItem>) {
        mDCcalendarI!!.selectByDateCallback(list)
    }

}
