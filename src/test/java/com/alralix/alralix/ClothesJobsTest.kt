/*
 * Drives the clothes page of MainActivity end to end under Robolectric. Tests seed rows through
 * the DataController singleton, switch the page's tabs, and follow the screens from the main
 * button through AddItemPreload, RemoverBackgroundActivity and AddClothesActivity before checking
 * what the database holds. Each test resets preferences and the file provider before launching the
 * app. The page, grid, catalogue and tab strip are getters, so each access finds the current
 * fragment's views after tabs change or screens reopen. The Screens helper moves between
 * activities and idles the looper between steps.
 */
package com.alralix.alralix

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.activity.MainActivity
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.activity.removerBackground.RemoverBackgroundActivity
import com.alralix.alralix.database.DataController
import com.alralix.alralix.fragments.clothes.ClothesFragment
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.utils.SharedPreferencesController
import com.google.android.material.tabs.TabLayout
import com.solveren.story.StoryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClothesJobsTest {
    private lateinit var main: MainActivity
    /**
     * A getter rather than a stored value, so each access fetches the singleton the launched app
     * uses.
     */
    private val data get() = DataController.getDataController()

    @Before
    fun setUp() {
        Screens.resetPreferences()
        Screens.resetFileProvider()
        main = StartApp.launch() as MainActivity
    }

    /**
     * Looked up anew on every access; single() fails the test if the manager holds no
     * ClothesFragment or more than one.
     */
    private val page get() = main.supportFragmentManager.fragments.filterIsInstance<ClothesFragment>().single().requireView()
    private val grid get() = page.findViewById<RecyclerView>(R.id.clothes_fragment_recyclerview)
    private val catalogue get() = page.findViewById<RecyclerView>(R.id.add_clothes_recyclerview)
    /**
     * The tab strip is the StoryView's first child. The tests rely on this layout: tab 0 shows the
     * category catalogue, tab 1 shows all clothes, and each tab from 2 on shows one added
     * category.
     */
    private val tabs get() = page.findViewById<StoryView>(R.id.story_view).getChildAt(0) as TabLayout
    private fun tab(position: Int) {
        tabs.getTabAt(position)!!.select()
        Screens.idle()
    }
    /**
     * Titles of the category tabs only, skipping the catalogue and all-clothes tabs at positions 0
     * and 1.
     */
    private fun tabTitles() = (2 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.titleCategoryClothes).text.toString() }
    /**
     * Messages logged under the Analytic tag, which the tests search for event names such as
     * locked_click and limit_click.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytic").map { it.msg }

    /**
     * Writes a row straight to the database with a placeholder photo path, bypassing the add
     * screens; the tests switch tabs afterwards before reading the grid.
     */
    private fun addClothes(category: Int, description: String = "") =
        data.addClothes(Clothes().apply { categoryId = category; photoPath = "/none.png"; this.description = description })

    /** Taps the category row and picks the dialog's row at the position. */
    private fun chooseCategory(screen: AddClothesActivity, position: Int) {
        Screens.click(screen.findViewById(R.id.add_clothes_category_ll))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        Screens.clickItem(dialog.findViewById(R.id.clothes_category_dialog_recycler_view)!!, position)
    }

    /**
     * Taps the main button, expects permission request code 800, grants it and returns the
     * activity started next.
     */
    private fun openAddScreen(): AddItemPreload {
        Screens.click(main.findViewById(R.id.fabMain))
        assertEquals(800, shadowOf(main).lastRequestedPermission.requestCode)
        Screens.answerPermissions(main, true)
        return Screens.next(main)
    }

    @Test
    fun browseShowsAllClothesAndEachCategory() {
        assertTrue(Screens.visible(page.findViewById(R.id.empty_clothes_placeholder)))
        addClothes(3)
        addClothes(3)
        addClothes(13)
        // Category 3 is listed under tab 2, so the two category 3 rows appear there and the
        // category 13 row does not.
        tab(2)
        assertEquals(2, grid.adapter!!.itemCount)
        // Tab 4 holds none of the seeded rows, so the empty placeholder shows again.
        tab(4)
        assertTrue(Screens.visible(page.findViewById(R.id.empty_clothes_placeholder)))
        // Tab 1 lists every row regardless of category: 2 + 1 = 3, in a grid three columns wide.
        tab(1)
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun categoryFromTheCatalogueBecomesATab() {
        tab(0)
        val name = data.clothesCategoryNoAdd[0].nameOfCategory
        // Picking catalogue row 0 moves its category out of the not-added list and into a new last
        // tab, so the catalogue drops from 45 rows to 44.
        Screens.clickItem(catalogue, 0)
        assertEquals(name, tabTitles().last())
        assertFalse(data.clothesCategoryNoAdd.any { it.nameOfCategory == name })
        assertEquals(44, catalogue.adapter!!.itemCount)
    }

    @Test
    fun catalogueLocksRowsPastTheFreeOnes() {
        tab(0)
        Screens.layout(catalogue)
        // The catalogue is laid out first so view holders exist; a row counts as locked when its
        // lock icon is visible.
        fun locked(position: Int) = catalogue.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.lock).visibility == View.VISIBLE
        assertFalse(locked(2))
        // Rows 0 to 2 are free and row 3 is the first locked one. Tapping row 3 logs locked_click,
        // records locked as the place and adds no tab, so four category tabs remain.
        assertTrue(locked(3))
        Screens.clickItem(catalogue, 3)
        assertTrue(events().contains("locked_click"))
        assertEquals("locked", com.alralix.alralix.ecosystem.PreferencesHelper.newInstance(main).place)
        assertEquals(4, tabs.tabCount - 2)

        // Tapping free row 2 adds a fifth category tab; afterwards the row now at position 2 shows
        // the lock.
        Screens.clickItem(catalogue, 2)
        assertEquals(5, tabs.tabCount - 2)
        Screens.layout(catalogue)
        assertTrue(locked(2))
    }

    @Test
    fun clothesAddedFromTheGallery() {
        Screens.gallery(Screens.photo("shirt.png"))
        val remover = Screens.pickFromGallery(openAddScreen())
        val path = Screens.removeBackground(remover)
        val screen = Screens.next<AddClothesActivity>(remover)
        // Dialog position 1 selects the category shown as Hats, which is stored as id 13 and
        // listed under tab 3.
        chooseCategory(screen, 1)
        assertEquals("Hats", screen.findViewById<TextView>(R.id.add_clothes_category_title).text.toString())
        screen.findViewById<EditText>(R.id.add_look_description).setText("red wool")
        Screens.menu(screen.findViewById(R.id.toolbar), R.id.add_clothes_action_check)

        val saved = data.allClothes.single()
        // The saved row holds the chosen id, the typed description and the path the background
        // remover returned.
        assertEquals(listOf(13, "red wool", path), listOf(saved.categoryId, saved.description, saved.photoPath))
        // Saving also raises the added-photos counter that photoLimitStopsTheSixthPhoto depends
        // on.
        assertEquals(1, SharedPreferencesController(main).getNumberAddedPhotos())
        tab(3)
        assertEquals(1, grid.adapter!!.itemCount)
        tab(1)
        assertEquals(1, grid.adapter!!.itemCount)
    }

    @Test
    fun clothesAddedFromTheCamera() {
        Screens.gallery()
        val preload = openAddScreen()
        // Pager page 1 holds the in-app camera; taking a photo starts the remover later, hence the
        // wait.
        preload.findViewById<ViewPager>(R.id.vpAddItem).currentItem = 1
        Screens.idle()
        Screens.click(preload.findViewById(R.id.btnTakePhoto))
        Screens.waitFor { shadowOf(preload).peekNextStartedActivity() != null }
        val remover = Screens.next<RemoverBackgroundActivity>(preload)
        // The captured photo is handed on as a path inside the app's files directory.
        assertTrue(remover.intent.getStringExtra("extra_photo_uri")!!.startsWith(preload.filesDir.path))
        val path = Screens.removeBackground(remover)
        val screen = Screens.next<AddClothesActivity>(remover)
        Screens.menu(screen.findViewById(R.id.toolbar), R.id.add_clothes_action_check)
        assertEquals(path, data.allClothes.single().photoPath)
    }

    @Test
    fun systemCameraPhotoReplacesTheItemPhotoAndACancelAddsNothing() {
        ShadowBuild.setModel("LG-D855")
        addClothes(3)
        val id = data.allClothes.single().id!!
        // Opens AddItemPreload on its camera page and answers the activity it started for a result
        // with the given result code.
        fun camera(intent: Intent, resultCode: Int): AddItemPreload {
            val preload = Screens.start<AddItemPreload>(intent)
            preload.findViewById<ViewPager>(R.id.vpAddItem).currentItem = 1
            Screens.idle()
            shadowOf(preload).receiveResult(shadowOf(preload).nextStartedActivityForResult.intent, resultCode, null)
            return preload
        }
        // With the updatePhoto and isItem extras, a successful capture finishes the screen and
        // returns the same item id together with a .jpg photo path.
        val update = camera(Intent(main, AddItemPreload::class.java).putExtra("updatePhoto", id).putExtra("isItem", true), Activity.RESULT_OK)
        assertTrue(update.isFinishing)
        assertEquals(id, shadowOf(update).resultIntent.getIntExtra("updatePhoto", -1))
        assertTrue(shadowOf(update).resultIntent.getStringExtra("extra_photo_uri")!!.endsWith(".jpg"))

        // Without extras, a cancelled capture leaves the screen open, and every activity it
        // started is an image capture request.
        val cancelled = camera(Intent(main, AddItemPreload::class.java), Activity.RESULT_CANCELED)
        assertFalse(cancelled.isFinishing)
        assertTrue(generateSequence { shadowOf(cancelled).nextStartedActivity }.all { it.action == MediaStore.ACTION_IMAGE_CAPTURE })
    }

    @Test
    fun addScreenIsRecreated() {
        Screens.gallery(Screens.photo("shirt.png"))
        // After setup and a recreate, the screen must still list the one gallery photo.
        val preload = Robolectric.buildActivity(AddItemPreload::class.java, Intent(main, AddItemPreload::class.java)).setup().recreate().get()
        Screens.layout(preload.findViewById(R.id.rvGallery))
        assertEquals(1, preload.findViewById<RecyclerView>(R.id.rvGallery).adapter!!.itemCount)
    }

    @Test
    fun photoLimitStopsTheSixthPhoto() {
        val spc = SharedPreferencesController(main)
        // Five counted photos still let the main button reach the permission request.
        repeat(5) { spc.increaseNumberAddedPhotos() }
        Screens.click(main.findViewById(R.id.fabMain))
        assertEquals(800, shadowOf(main).lastRequestedPermission.requestCode)

        // A sixth counted photo makes the next tap log limit_click and start nothing. The queue is
        // cleared first so that an earlier start cannot satisfy the null check.
        spc.increaseNumberAddedPhotos()
        shadowOf(main).clearNextStartedActivities()
        val before = events().count { it == "limit_click" }
        Screens.click(main.findViewById(R.id.fabMain))
        assertEquals(before + 1, events().count { it == "limit_click" })
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun deniedPermissionOpensNothing() {
        Screens.click(main.findViewById(R.id.fabMain))
        Screens.answerPermissions(main, false)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    private fun openItem(): AddClothesActivity {
        addClothes(3, "blue")
        // Switching to tab 2 and back to tab 1 refreshes the grid, so the new row can be tapped at
        // position 0.
        tab(2)
        tab(1)
        Screens.clickItem(grid, 0)
        return Screens.next(main)
    }

    @Test
    fun itemIsShownReadOnly() {
        val item = openItem()
        assertEquals("Bags", item.findViewById<TextView>(R.id.add_clothes_category_title).text.toString())
        assertEquals("blue", item.findViewById<EditText>(R.id.add_look_description).text.toString())
        // When opened from the grid the screen is read-only: the description field is disabled and
        // the toolbar offers edit and delete.
        assertFalse(item.findViewById<EditText>(R.id.add_look_description).isEnabled)
        val menu = item.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.button_edit) != null && menu.findItem(R.id.button_delete) != null)
    }

    @Test
    fun itemCategoryAndDescriptionAreEdited() {
        val item = openItem()
        Screens.menu(item.findViewById(R.id.toolbar), R.id.button_edit)
        val edit = Screens.next<AddClothesActivity>(item)
        // Dialog position 1 sets category 13, shown as Hats.
        chooseCategory(edit, 1)
        edit.findViewById<EditText>(R.id.add_look_description).setText("green")
        // The chosen category and description must survive reopening the editor before the check
        // saves them.
        Screens.reopen(edit)
        Screens.menu(edit.findViewById(R.id.toolbar), R.id.add_clothes_action_check)
        assertTrue(edit.isFinishing)

        val row = data.allClothes.single()
        assertEquals(listOf<Any?>(13, "green"), listOf(row.categoryId, row.description))
        // Passing the editor's result back lets the read-only screen show the new values once it
        // reopens.
        Screens.returnResult(item, edit)
        Screens.reopen(item)
        assertEquals("Hats", item.findViewById<TextView>(R.id.add_clothes_category_title).text.toString())
        assertEquals("green", item.findViewById<EditText>(R.id.add_look_description).text.toString())
    }

    @Test
    fun itemPhotoIsReplaced() {
        Screens.gallery(Screens.photo("new.png"))
        val item = openItem()
        Screens.menu(item.findViewById(R.id.toolbar), R.id.button_edit)
        val edit = Screens.next<AddClothesActivity>(item)
        Screens.click(edit.findViewById(R.id.button_edit_clothes))
        val preload = Screens.next<AddItemPreload>(edit)
        val remover = Screens.pickFromGallery(preload)
        val path = Screens.removeBackground(remover)
        // Results travel back one screen at a time: from remover to preload, which then finishes,
        // from preload to editor, and from editor to item. Only after all three steps does the row
        // hold the new path.
        Screens.returnResult(preload, remover)
        assertTrue(preload.isFinishing)
        Screens.returnResult(edit, preload)
        Screens.menu(edit.findViewById(R.id.toolbar), R.id.add_clothes_action_check)
        Screens.returnResult(item, edit)
        assertEquals(path, data.allClothes.single().photoPath)
    }

    @Test
    fun photoHandedInAsUriIsSaved() {
        val photo = Screens.photo("handed.png")
        // A file uri handed to AddClothesActivity through newIntent is stored as that file's
        // absolute path.
        val screen = Screens.start<AddClothesActivity>(AddClothesActivity.newIntent(main, Uri.fromFile(photo), 3, 0, "addPhoto", null))
        Screens.menu(screen.findViewById(R.id.toolbar), R.id.add_clothes_action_check)
        assertEquals(photo.absolutePath, data.allClothes.single().photoPath)
    }

    @Test
    fun cancelledCameraKeepsThePhoto() {
        addClothes(3)
        val edit = Screens.start<AddClothesActivity>(AddClothesActivity.newIntent(main, null, -1, 1, "editItem", data.allClothes.single().id))
        // Option 1 of the change-photo dialog starts a camera capture whose output target is a
        // content uri.
        edit.onChangePhotoDialogClick(1)
        val camera = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals("content", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
        // A cancelled capture leaves the stored placeholder path unchanged after saving.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null)
        Screens.menu(edit.findViewById(R.id.toolbar), R.id.add_clothes_action_check)
        assertEquals("/none.png", data.allClothes.single().photoPath)
    }

    @Test
    fun itemIsDeleted() {
        val item = openItem()
        Screens.menu(item.findViewById(R.id.toolbar), R.id.button_delete)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the dialog deletes the row; once the main screen reopens, the page shows the
        // empty placeholder.
        Screens.click(alert.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(data.allClothes.isEmpty())
        Screens.reopen(main)
        assertTrue(Screens.visible(page.findViewById(R.id.empty_clothes_placeholder)))
    }

    @Test
    fun addedCategoryFlagsSeparateTheLists() {
        val category = data.clothesCategoryNoAdd.first()
        // Flagging a category as added lists it with the added ones and shrinks the not-added list
        // from 45 to 44. Clearing the flag restores 45 and leaves four added categories.
        data.setClothesCategoryAdded(category)
        assertTrue(data.clothesCategoryAdded.any { it.id == category.id })
        assertEquals(44, data.clothesCategoryNoAdd.size)
        data.setClothesCategoryNoAdded(category)
        assertEquals(45, data.clothesCategoryNoAdd.size)
        assertEquals(4, data.clothesCategoryAdded.size)
    }
}
