/*
 * Checks the main radio screen's navigation on the launched app: sharing, outside links, drawer
 * entries, the menu dialog, bottom navigation, back presses, and how the bars behave across
 * orientation and picture-in-picture. Each test starts the app through AppRun and reads the
 * station model the screen was started with, so the expected links come from the same data the
 * screen received. The helpers click a view and idle the looper, run drawer items, read
 * bottom-sheet states, take the next started intent, and report the current section as either the
 * web view's last URL or the fragment's class. Started intents are compared as "package|data"
 * strings.
 */
package com.cyvonor.radiopro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.balysv.materialripple.MaterialRippleLayout
import com.cyvonor.radiopro.activities.MainActivity
import com.cyvonor.radiopro.activities.TvActivity
import com.cyvonor.radiopro.Remote.RadioModel
import com.cyvonor.radiopro.dialogs.MenuDialog
import com.cyvonor.radiopro.programa.ProgramaAllFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var a: MainActivity
    /**
     * The Play Store page for this app's package. Every share ends with it, and rating falls back
     * to it when no market handler resolves.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.cyvonor.radiopro"

    private fun start(): RadioModel {
        a = AppRun.start().get()
        // The station model the screen received from the launcher under RADIO_REMOTE. The !! makes
        // the test fail at once if that extra is missing.
        return a.intent.getParcelableExtra(MainActivity.RADIO_REMOTE)!!
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    /** Lets the drawer's slide run: frames drawn while the clock moves on. */
    private fun settle() = a.window.decorView.let { d ->
        val canvas = Canvas(Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888))
        // Three steps of 400 ms cover 1.2 seconds of the drawer's slide, with the whole window
        // drawn into an offscreen bitmap after each step.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); d.draw(canvas) }
    }
    /**
     * A MaterialRippleLayout is clicked through its child view, and any other view is clicked
     * directly. The looper is idled after every click.
     */
    private fun click(id: Int) = a.findViewById<View>(id).let { (it as? MaterialRippleLayout)?.getChildView<View>() ?: it }
        .performClick().also { idle() }
    /**
     * performIdentifierAction returns whether the item was handled, so a drawer entry with no
     * handling fails right here.
     */
    private fun drawer(id: Int) = assertTrue(a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)).also { idle() }
    private fun sheet(id: Int) = BottomSheetBehavior.from(a.findViewById<View>(id)).state
    /**
     * nextStartedActivity removes the intent it returns, so each check sees only the intent the
     * action just before it started.
     */
    private fun started(): Intent = shadowOf(a).nextStartedActivity
    private fun opened(): String = started().let { assertEquals(Intent.ACTION_VIEW, it.action); "${it.`package` ?: ""}|${it.data}" }
    private fun section(): Any = a.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.let {
        // A section that shows a WebView reports the URL it last loaded, and any other section
        // reports its fragment class, so one assertEquals covers both kinds.
        it.view?.findViewById<WebView>(R.id.webview_menu)?.let { w -> shadowOf(w).lastLoadedUrl } ?: it.javaClass
    }
    /**
     * Makes the package manager report an activity for this intent, as it would when an app or
     * browser that handles it is installed.
     */
    private fun resolves(intent: Intent) = shadowOf(a.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "viewer.A" } })
    private fun view(uri: String, pkg: String? = null) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg)
    private fun menuDialog(toolbar: Int): AlertDialog {
        val t = a.findViewById<Toolbar>(toolbar)
        (0 until t.childCount).map { t.getChildAt(it) }.single { it is ImageButton }.performClick()
        idle()
        assertTrue(a.supportFragmentManager.fragments.any { it is MenuDialog })
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }
    }
    private fun assertShared() {
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT. Its text must be the share string, a
        // newline, and then the store link.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertEquals(a.getString(R.string.share_text) + "\n" + store, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareFromTheToolbarsThePlayerTheDrawerAndTheMenuDialog() {
        start()
        // Share is reached in five ways: both toolbar menus, the player's button, the drawer and
        // the menu dialog. Each must start the same chooser.
        assertTrue(a.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.share, 0))
        assertShared()
        click(R.id.bt_share)
        assertShared()
        a.findViewById<Toolbar>(R.id.toolbarRadio).menu.performIdentifierAction(R.id.share_radio, 0)
        assertShared()
        drawer(R.id.drawer_compartir)
        assertShared()
        menuDialog(R.id.toolbar).findViewById<View>(R.id.imageMenuMenu)!!.performClick()
        assertShared()
    }

    @Test
    fun linksOpenTheAppFirstThenTheWeb() {
        val r = start()
        // From here on, startActivity fails for any intent nothing resolves, so every link is
        // registered before it is clicked.
        shadowOf(a.application).checkActivities(true)
        listOf(view(r.radio_facebook_url!!), view(r.radio_instagram!!), view(r.radio_youtube!!),
            view("https://wa.me/10000000031")).forEach { resolves(it) }
        // The player's link layouts open the plain web addresses without naming an app package.
        click(R.id.layout_facebook)
        assertEquals("|" + r.radio_facebook_url, opened())
        click(R.id.layout_instagram)
        assertEquals("|" + r.radio_instagram, opened())
        click(R.id.layout_youtube)
        assertEquals("|" + r.radio_youtube, opened())
        click(R.id.layout_whatsapp)
        assertEquals("|https://wa.me/10000000031", opened())
        // With the apps installed, the drawer's entries open them.
        listOf(view("fb://page/100000000000031"), view(r.radio_instagram!!, "com.instagram.android"),
            view(r.radio_youtube!!, "com.google.android.youtube")).forEach { resolves(it) }
        drawer(R.id.drawer_facebook)
        assertEquals("|fb://page/100000000000031", opened())
        drawer(R.id.drawer_instagram)
        assertEquals("com.instagram.android|" + r.radio_instagram, opened())
        drawer(R.id.drawer_youtube)
        assertEquals("com.google.android.youtube|" + r.radio_youtube, opened())
        drawer(R.id.drawer_whatsapp)
        assertEquals("|https://wa.me/10000000031", opened())
    }

    @Test
    fun drawerEntriesSwitchSectionsAndCloseTheDrawer() {
        val r = start()
        val layout = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer opens without animation, and after the entry is chosen it must be closed once
        // settle has run the slide.
        fun pick(id: Int) {
            layout.openDrawer(GravityCompat.START, false)
            drawer(id)
            settle()
            assertFalse(layout.isDrawerOpen(GravityCompat.START))
        }
        pick(R.id.drawer_prog)
        assertEquals(ProgramaAllFragment::class.java, section())
        // Choosing a section collapses the player sheet, and the home entry expands it again.
        assertEquals(STATE_COLLAPSED, sheet(R.id.relativeRadioMain))
        pick(R.id.drawer_inicio)
        assertEquals(STATE_EXPANDED, sheet(R.id.relativeRadioMain))
        // The chat entry expands both the player sheet and the chat card.
        pick(R.id.drawer_chat)
        assertEquals(STATE_EXPANDED to STATE_EXPANDED, sheet(R.id.relativeRadioMain) to sheet(R.id.cardChat))
        pick(R.id.drawer_web)
        assertEquals(r.radio_menu_nicio, section())
        // The web section collapses the player and hides the chat card completely.
        assertEquals(STATE_COLLAPSED to STATE_HIDDEN, sheet(R.id.relativeRadioMain) to sheet(R.id.cardChat))
        pick(R.id.drawer_noticia)
        assertEquals(r.radio_menu_noticias, section())
        pick(R.id.drawer_mensajes)
        assertEquals(r.radio_menu_mensajes, section())
        pick(R.id.drawer_terminos)
        assertEquals("|https://legal.example/privacy-policy/", opened())
        pick(R.id.drawer_calificar)
        assertEquals("|market://details?id=com.cyvonor.radiopro", opened())
        // From here, intents that do not resolve fail, and only the store's web page resolves. So
        // the second rating attempt falls back from the market link to that page.
        shadowOf(a.application).checkActivities(true)
        resolves(view(store))
        pick(R.id.drawer_calificar)
        assertEquals("|$store", opened())
        // The player's own web button (bt_sitio) collapses the player.
        pick(R.id.drawer_inicio)
        // bt_sitio is reached through click, which clicks a MaterialRippleLayout through its
        // child.
        click(R.id.bt_sitio)
        assertEquals(STATE_COLLAPSED, sheet(R.id.relativeRadioMain))
    }

    @Test
    fun menuDialogSwitchesSectionsAndOpensItsLinks() {
        val r = start()
        val entries = listOf(
            R.id.textProgMenu to { assertEquals(ProgramaAllFragment::class.java, section()) },
            R.id.textNotMenu to { assertEquals(r.radio_menu_noticias, section()) },
            R.id.textVideoMenu to { assertEquals(r.radio_menu_nosotros, section()) },
            R.id.textWebMenu to { assertEquals(r.radio_menu_nicio, section()) },
            R.id.textChatMenu to { assertEquals(STATE_EXPANDED, sheet(R.id.cardChat)) },
            R.id.textInicioMenu to { assertEquals(STATE_EXPANDED to STATE_HIDDEN, sheet(R.id.relativeRadioMain) to sheet(R.id.cardChat)) })
        for ((i, entry) in entries.withIndex()) {
            // Even indexes open the dialog from the main toolbar and odd ones from the radio
            // toolbar, so both toolbars' menu buttons are tested.
            val dialog = menuDialog(if (i % 2 == 0) R.id.toolbar else R.id.toolbarRadio)
            dialog.findViewById<View>(entry.first)!!.performClick()
            idle()
            entry.second()
            // Every entry must close the dialog and also remove the MenuDialog fragment.
            assertFalse(dialog.isShowing)
            assertFalse(a.supportFragmentManager.fragments.any { it is MenuDialog })
        }
        val dialog = menuDialog(R.id.toolbar)
        dialog.findViewById<View>(R.id.imageFacebookMenu)!!.performClick()
        // Activity checks are off in this test, so each link counts as started without having to
        // resolve.
        assertEquals("|fb://page/https://www.facebook.com/sampleradiopage/", opened())
        dialog.findViewById<View>(R.id.imageInstagramMenu)!!.performClick()
        assertEquals("com.instagram.android|https://www.facebook.com/sampleradiopage/", opened())
        dialog.findViewById<View>(R.id.imageWhatsappMenu)!!.performClick()
        assertEquals("|https://wa.me/10000000000", opened())
        dialog.findViewById<View>(R.id.imageWebMenu)!!.performClick()
        assertEquals("|https://radio.example", opened())
        dialog.findViewById<View>(R.id.textTvMenu)!!.performClick()
        // The TV entry starts TvActivity by its component, not through a view intent.
        assertEquals(TvActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun bottomNavigationSwitchesSectionsAndOpensTheVideo() {
        val r = start()
        click(R.id.menu_mensajes)
        assertEquals(r.radio_menu_mensajes, section())
        assertEquals(STATE_COLLAPSED, sheet(R.id.relativeRadioMain))
        click(R.id.menu_noticias)
        assertEquals(r.radio_menu_noticias, section())
        click(R.id.menu_programas)
        assertEquals(ProgramaAllFragment::class.java, section())
        click(R.id.menu_radio)
        assertEquals(STATE_EXPANDED, sheet(R.id.relativeRadioMain))
        // Going back to the radio tab leaves the stream playing.
        assertTrue(AppRun.service.isPlaying)
        click(R.id.menu_video)
        val tv = started()
        assertEquals(TvActivity::class.java.name, tv.component!!.className)
        // The video tab passes the same station to TvActivity under the "RADIO_REM" key, finishes
        // the screen and stops the radio.
        assertEquals(r.id, tv.getParcelableExtra<RadioModel>("RADIO_REM")!!.id)
        assertTrue(a.isFinishing)
        assertFalse(AppRun.service.isPlaying)
    }

    @Test
    fun backClosesTheDrawerThePlayerSectionAndTheChatThenAsksToExit() {
        start()
        val layout = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        layout.openDrawer(GravityCompat.START, false)
        // The first back press only closes the open drawer, and settle lets its slide finish.
        a.onBackPressed()
        settle()
        assertFalse(layout.isDrawerOpen(GravityCompat.START))
        drawer(R.id.drawer_prog)
        a.onBackPressed()
        // Back from a section returns to the expanded player.
        idle()
        assertEquals(STATE_EXPANDED, sheet(R.id.relativeRadioMain))
        click(R.id.layout_chat)
        assertEquals(STATE_EXPANDED, sheet(R.id.cardChat))
        a.onBackPressed()
        idle()
        assertEquals(STATE_HIDDEN, sheet(R.id.cardChat))
        // Back hides the expanded chat card. None of the back presses so far may open a dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
        fun exit(button: Int) {
            a.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(button).performClick()
            idle()
            assertFalse(dialog.isShowing)
        }
        // The neutral button only closes the dialog and starts nothing.
        exit(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(null, shadowOf(a).nextStartedActivity)
        exit(AlertDialog.BUTTON_NEGATIVE)
        // The negative button starts the home screen but keeps the activity and the stream alive.
        val home = started()
        assertTrue(home.action == Intent.ACTION_MAIN && home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(a.isFinishing)
        assertTrue(AppRun.service.isPlaying)
        exit(AlertDialog.BUTTON_POSITIVE)
        // Only the positive button finishes the screen and stops the radio.
        assertTrue(a.isFinishing)
        assertFalse(AppRun.service.isPlaying)
    }

    @Test
    fun landscapeAndPictureInPictureHideTheBars() {
        val controller = AppRun.start()
        a = controller.get()
        val bars = listOf(R.id.appBarMain, R.id.toolbar, R.id.bottomNavMain).map { a.findViewById<View>(it) }
        fun turn(qualifier: String, visibility: Int) {
            RuntimeEnvironment.setQualifiers(qualifier)
            // configurationChange keeps the same instance only when the activity handles the
            // change itself, and the identity check asserts that it does.
            controller.configurationChange()
            assertTrue(controller.get() === a)
            bars.forEach { assertEquals(visibility, it.visibility) }
        }
        turn("+land", View.GONE)
        turn("+port", View.VISIBLE)
        turn("+land", View.GONE)
        // In picture-in-picture the bars stay hidden even in portrait. After leaving it, they come
        // back only on a later change to portrait.
        a.onPictureInPictureModeChanged(true, a.resources.configuration)
        turn("+port", View.GONE)
        a.onPictureInPictureModeChanged(false, a.resources.configuration)
        turn("+land", View.GONE)
        turn("+port", View.VISIBLE)
    }
}
