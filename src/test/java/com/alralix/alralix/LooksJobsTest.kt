/*
 * Drives the looks page, page 1 of the main pager, under Robolectric. Tests seed clothes and looks
 * through the DataController singleton, switch tabs, and follow AddLookActivity and DetailLooks
 * through creating, editing and deleting a look. Every test starts with two clothes rows, of
 * categories 3 and 13, so looks can reference their ids. A look stores its clothes as a bracketed,
 * comma-separated id string such as [5,6], which the assertions rebuild from clothesIds. Photos
 * are added by going from the editor through AddItemPreload and the background remover, then
 * handing each result back in turn.
 */
package com.alralix.alralix

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.activity.AddLookActivity
import com.alralix.alralix.activity.MainActivity
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.activity.detal.DetailLooks
import com.alralix.alralix.database.DataController
import com.alralix.alralix.fragments.LooksFragment
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.model.Look
import com.google.android.material.tabs.TabLayout
import com.solveren.story.StoryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LooksJobsTest {
    private lateinit var main: MainActivity
    private val data get() = DataController.getDataController()
    /**
     * Ids in the order allClothes lists them; the tests treat indexes 0 and 1 as the two rows
     * seeded in setUp.
     */
    private val clothesIds get() = data.allClothes.map { it.id!! }

    @Before
    fun setUp() {
        Screens.resetPreferences()
        main = StartApp.launch() as MainActivity
        // Switches the main pager to page 1 so the looks fragment exists before the tests look it
        // up.
        main.findViewById<ViewPager>(R.id.view_pager_main).currentItem = 1
        Screens.idle()
        data.addClothes(Clothes().apply { categoryId = 3; photoPath = "/a.png" })
        data.addClothes(Clothes().apply { categoryId = 13; photoPath = "/b.png" })
    }

    private val page get() = main.supportFragmentManager.fragments.filterIsInstance<LooksFragment>().single().requireView()
    private val grid get() = page.findViewById<RecyclerView>(R.id.clothes_recyclerview)
    /**
     * Takes a root view because the looks page and the look editor both carry this tab strip.
     */
    private fun tabs(root: android.view.View) = root.findViewById<StoryView>(R.id.story_view).getChildAt(0) as TabLayout
    private fun tab(root: android.view.View, position: Int) {
        tabs(root).getTabAt(position)!!.select()
        Screens.idle()
    }

    private fun addLook(category: Int, clothes: String, description: String = "") =
        data.addLook(Look().apply { lookCategoryId = category; photoPath = "/look.png"; allClothesId = clothes; this.description = description })

    /**
     * Adds a category 2 look described as summer, refreshes the grid by switching tabs, and opens
     * the look in DetailLooks.
     */
    private fun openDetails(clothes: String = "[${clothesIds[0]},${clothesIds[1]}]"): DetailLooks {
        addLook(2, clothes, "summer")
        tab(page, 2)
        tab(page, 1)
        Screens.clickItem(grid, 0)
        return Screens.next(main)
    }

    /**
     * Fails unless exactly one look exists.
     */
    private fun row() = data.getAllLooks().single()

    /** In the look editor: the photo prompt, the gallery, the remover; returns the photo's path. */
    private fun addPhoto(editor: AddLookActivity, prompt: Int): String {
        Screens.click(editor.findViewById(prompt))
        val preload = Screens.next<AddItemPreload>(editor)
        val remover = Screens.pickFromGallery(preload)
        val path = Screens.removeBackground(remover)
        Screens.returnResult(preload, remover)
        Screens.returnResult(editor, preload)
        return path
    }

    @Test
    fun browseShowsAllLooksAndEachCategory() {
        // Two looks of category 2 show under tab 2, tab 5 holds none and shows the placeholder,
        // and tab 1 shows all three.
        addLook(2, "[]")
        addLook(2, "[]")
        addLook(3, "[]")
        tab(page, 2)
        assertEquals(2, grid.adapter!!.itemCount)
        tab(page, 5)
        assertTrue(Screens.visible(page.findViewById(R.id.empty_look_placeholder)))
        tab(page, 1)
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun lookCategoryFromTheCatalogueBecomesATab() {
        tab(page, 0)
        val name = data.getLooksCategoryNoAdd()[0].nameOfCategory
        Screens.clickItem(page.findViewById(R.id.add_clothes_recyclerview), 0)
        // Adding a catalogue category grows the strip from six tabs to seven.
        assertEquals(7, tabs(page).tabCount)
        assertTrue(data.getLooksCategoryAdded().any { it.nameOfCategory == name })
    }

    @Test
    fun lookIsCreatedInTheCategoryOfItsTab() {
        Screens.gallery(Screens.photo("look.png"))
        tab(page, 3)
        Screens.click(main.findViewById(R.id.fabMain))
        // The looks page asks for permission with request code 801, not the clothes page's 800.
        assertEquals(801, shadowOf(main).lastRequestedPermission.requestCode)
        Screens.answerPermissions(main, true)
        val editor = Screens.next<AddLookActivity>(main)
        val path = addPhoto(editor, R.id.add_looks_photo)
        assertTrue(Screens.visible(editor.findViewById(R.id.look_photo)))

        // In the editor, tab 2 shows only the category 3 row, and tab 1 lists both rows; tapping
        // each row selects it.
        tab(editor.window.decorView, 2)
        assertEquals(1, editor.findViewById<RecyclerView>(R.id.clothes_recyclerview).adapter!!.itemCount)
        tab(editor.window.decorView, 1)
        val clothesGrid = editor.findViewById<RecyclerView>(R.id.clothes_recyclerview)
        Screens.clickItem(clothesGrid, 0)
        Screens.clickItem(clothesGrid, 1)
        shadowOf(editor).clickMenuItem(R.id.add_look_action_check)

        // The saved look takes category 3 from the page tab that was selected, the picked photo
        // path, and both selected ids.
        assertEquals(listOf<Any?>(path, "[${clothesIds[0]},${clothesIds[1]}]", 3), row().let { listOf(it.photoPath, it.allClothesId, it.lookCategoryId) })
        Screens.returnResult(main, editor)
        tab(page, 3)
        assertEquals(1, grid.adapter!!.itemCount)
        tab(page, 1)
        assertEquals(1, grid.adapter!!.itemCount)
    }

    @Test
    fun lookWithoutPhotoIsNotSaved() {
        val editor = Screens.start<AddLookActivity>(AddLookActivity.newIntent(main, null, 2, -1, -1))
        shadowOf(editor).clickMenuItem(R.id.add_look_action_check)
        // Saving without a photo shows a toast and writes no row.
        assertEquals(editor.getString(R.string.onEmptyLookSaveText), ShadowToast.getTextOfLatestToast())
        assertTrue(data.getAllLooks().isEmpty())
    }

    @Test
    fun detailsShowTheLook() {
        val details = openDetails()
        // Category 2 is shown as Evening; the count and the list both reflect the two ids in the
        // stored string.
        assertEquals("Evening", details.findViewById<TextView>(R.id.add_look_category_title).text.toString())
        assertEquals("summer", details.findViewById<EditText>(R.id.add_look_description).text.toString())
        assertEquals("2", details.findViewById<TextView>(R.id.add_clothes_count).text.toString())
        assertEquals(2, details.findViewById<RecyclerView>(R.id.add_look_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun lookCategoryIsChanged() {
        val details = openDetails()
        Screens.click(details.findViewById(R.id.add_look_category_ll))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Dialog position 1 stores category 3 straight away, without a save, and the title becomes
        // Office.
        Screens.clickItem(dialog.findViewById(R.id.clothes_category_dialog_recycler_view)!!, 1)
        assertEquals(3, row().lookCategoryId)
        assertEquals("Office", details.findViewById<TextView>(R.id.add_look_category_title).text.toString())
    }

    @Test
    fun descriptionIsEditedAndClothesRemoved() {
        val details = openDetails()
        details.findViewById<EditText>(R.id.add_look_description).setText("winter")
        // Tapping the delete icon of row 0 removes the first id, leaving only the second.
        Screens.clickItem(details.findViewById(R.id.add_look_recyclerview), 0, R.id.look_clothes_item_delete_icon_rl)
        shadowOf(details).clickMenuItem(R.id.add_look_action_check)
        assertEquals(listOf("winter", "[${clothesIds[1]}]"), row().let { listOf(it.description, it.allClothesId) })
    }

    @Test
    fun resultsChangeTheOpenLookUntilItIsSaved() {
        val details = openDetails()
        // Request 0 with result code 121 replaces the photo; request 1 with RESULT_OK replaces the
        // clothes list with the pair in reverse order.
        details.onActivityResult(0, 121, Intent().putExtra("extra_photo_uri", "/new.png"))
        details.onActivityResult(1, Activity.RESULT_OK, Intent().putIntegerArrayListExtra("extra_clothes_id_list", arrayListOf(clothesIds[1], clothesIds[0])))
        Screens.reopen(details)
        // After the reversal row 0 holds clothesIds[1], so deleting it leaves [clothesIds[0]]; the
        // photo comes from the first result.
        Screens.clickItem(details.findViewById(R.id.add_look_recyclerview), 0, R.id.look_clothes_item_delete_icon_rl)
        shadowOf(details).clickMenuItem(R.id.add_look_action_check)
        assertEquals(listOf("/new.png", "[${clothesIds[0]}]"), row().let { listOf(it.photoPath, it.allClothesId) })
    }

    @Test
    fun backArrowSavesTheDescription() {
        val details = openDetails()
        details.findViewById<EditText>(R.id.add_look_description).setText("rain")
        val toolbar = details.findViewById<Toolbar>(R.id.add_look_toolbar)
        // The toolbar's navigation button is its only ImageButton child; tapping it stores the
        // edited description.
        Screens.click((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        assertEquals("rain", row().description)
    }

    @Test
    fun lookIsEdited() {
        Screens.gallery(Screens.photo("new-look.png"))
        val details = openDetails("[${clothesIds[0]}]")
        Screens.menu(details.findViewById(R.id.add_look_toolbar), R.id.button_edit)
        val editor = Screens.next<AddLookActivity>(details)
        assertEquals(editor.getString(R.string.edit_look), editor.findViewById<Toolbar>(R.id.add_look_toolbar).title)
        val clothesGrid = editor.findViewById<RecyclerView>(R.id.clothes_recyclerview)
        Screens.layout(clothesGrid)
        // The editor opens with the look's one item already checked.
        assertTrue(clothesGrid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.CheckBox>(R.id.clothes_item_check).isChecked)

        val path = addPhoto(editor, R.id.button_edit_clothes)
        // Tapping row 0 unchecks the existing item and tapping row 1 checks the other, so the
        // saved list becomes the second id alone.
        Screens.clickItem(clothesGrid, 0)
        Screens.clickItem(clothesGrid, 1)
        shadowOf(editor).clickMenuItem(R.id.add_look_action_check)
        assertEquals(listOf(path, "[${clothesIds[1]}]"), row().let { listOf(it.photoPath, it.allClothesId) })
        Screens.reopen(details)
        assertEquals("1", details.findViewById<TextView>(R.id.add_clothes_count).text.toString())
    }

    @Test
    fun editorChecksOnlyTheLooksClothesAndKeepsThoseNotShown() {
        // Sixty extra rows make 62 in all, so the look's second id sits far down the editor's
        // grid.
        repeat(60) { data.addClothes(Clothes().apply { categoryId = 3; photoPath = "/c$it.png" }) }
        val kept = "[${clothesIds[1]},${clothesIds.last()}]"
        val details = openDetails(kept)
        Screens.menu(details.findViewById(R.id.add_look_toolbar), R.id.button_edit)
        val editor = Screens.next<AddLookActivity>(details)
        val clothesGrid = editor.findViewById<RecyclerView>(R.id.clothes_recyclerview)
        Screens.layout(clothesGrid)
        val holder = clothesGrid.findViewHolderForAdapterPosition(1)!!
        val box = holder.itemView.findViewById<android.widget.CheckBox>(R.id.clothes_item_check)
        assertTrue(box.isChecked)
        // Binding the same holder to position 0, whose item is not in the look, must clear the
        // check left over from position 1.
        clothesGrid.adapter!!.bindViewHolder(holder, 0)
        assertFalse(box.isChecked)
        shadowOf(editor).clickMenuItem(R.id.add_look_action_check)
        // Saving without touching any row keeps both ids, including the one far down the grid.
        assertEquals(kept, row().allClothesId)
    }

    @Test
    fun lookIsDeleted() {
        val details = openDetails()
        Screens.menu(details.findViewById(R.id.add_look_toolbar), R.id.button_delete)
        Screens.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(data.getAllLooks().isEmpty())
        Screens.reopen(main)
        assertEquals(0, grid.adapter!!.itemCount)
    }

    @Test
    fun editorAddsClothesAndCategories() {
        Screens.gallery(Screens.photo("coat.png"))
        val editor = Screens.start<AddLookActivity>(AddLookActivity.newIntent(main, null, 2, -1, -1))
        Screens.click(editor.findViewById(R.id.button_add_clothes))
        val remover = Screens.pickFromGallery(Screens.next(editor))
        Screens.removeBackground(remover)
        val clothesScreen = Screens.next<AddClothesActivity>(remover)
        Screens.menu(clothesScreen.findViewById(R.id.toolbar), R.id.add_clothes_action_check)
        // The new clothes item saved from the editor shows up after reopening, bringing the grid
        // to three rows.
        Screens.reopen(editor)
        assertEquals(3, editor.findViewById<RecyclerView>(R.id.clothes_recyclerview).adapter!!.itemCount)

        val root = editor.window.decorView
        tab(root, 0)
        val catalogue = editor.findViewById<RecyclerView>(R.id.add_clothes_recyclerview)
        // Catalogue row 3 adds no tab, while row 0 adds one, taking the strip from six tabs to
        // seven.
        Screens.clickItem(catalogue, 3)
        assertEquals(6, tabs(root).tabCount)
        Screens.clickItem(catalogue, 0)
        assertEquals(7, tabs(root).tabCount)
    }

    @Test
    fun emptyClothesListReadsBackEmpty() {
        // An empty id list shows a count of 0 and is saved back as [] with no stray comma.
        val details = openDetails("[]")
        assertEquals("0", details.findViewById<TextView>(R.id.add_clothes_count).text.toString())
        shadowOf(details).clickMenuItem(R.id.add_look_action_check)
        assertEquals("[]", row().allClothesId)
        assertFalse(row().allClothesId!!.contains(","))
    }
}
