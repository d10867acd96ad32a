/*
 * Drives the chat panel of the launched radio screen: opening its bottom sheet, signing in,
 * sending messages, and paging older messages when the list is scrolled to its top. The helpers
 * read the texts the list's adapter binds, write messages straight into the Chat collection, and
 * compare window rectangles to check that controls are on screen and not covered by sibling views
 * drawn over the sheet. A second test feeds ChatAdapter pages by hand to check their order and its
 * first-document cursor. A third recreates the screen and checks that the chat's adapter and click
 * handlers are set again.
 */
package com.cyvonor.radiopro

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvonor.radiopro.adapters.ChatAdapter
import com.cyvonor.radiopro.models.Chat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The texts a chat list shows, oldest first, each bound as the list binds it. */
internal fun chatTexts(list: RecyclerView): List<String> {
    val adapter = list.adapter!!
    // A fresh holder is created and bound for each position instead of reading the list's attached
    // children, so items that are off screen or not yet laid out are still read.
    return (0 until adapter.itemCount).map {
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(it))
        adapter.bindViewHolder(holder, it)
        holder.itemView.findViewById<TextView>(R.id.textChat).text.toString()
    }
}

/** A message written to the Chat collection as another user's device writes it. */
internal fun postChat(text: String, time: Long) {
    // The message is written through the default Firestore instance, and the test relies on the
    // screen reading it from there, just as a message from another device would arrive.
    FirebaseFirestore.getInstance().collection("Chat")
        .add(Chat().apply { nombre = "Otro"; mensaje = text; timestamp = time })
}

private fun Rect.of(view: View) = apply {
    // getLocationInWindow fills the array with the view's left and top in window coordinates, so
    // boxes of views in different parents can be compared.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    set(at[0], at[1], at[0] + view.width, at[1] + view.height)
}

/** Each view lies on screen, and no view drawn above [sheet] (a higher Z, or the same Z and later) overlaps it. */
internal fun assertUncovered(sheet: View, vararg views: View) {
    val parent = sheet.parent as ViewGroup
    val screen = Rect().of(sheet.rootView)
    val above = (0 until parent.childCount).map { parent.getChildAt(it) }.filter {
        // A visible sibling with the same Z but a lower child index is drawn before the sheet and
        // lies under it, so it is not counted as covering the sheet.
        it.visibility == View.VISIBLE && (it.z > sheet.z || it.z == sheet.z && parent.indexOfChild(it) > parent.indexOfChild(sheet))
    }
    for (view in views) {
        val box = Rect().of(view)
        val name = view.resources.getResourceEntryName(view.id)
        // isShown needs the view and all its ancestors to be visible, and contains needs the whole
        // box to lie inside the root view's box.
        assertTrue("$name $box off screen", view.isShown && screen.contains(box))
        // A single overlapping pixel with any view above the sheet fails the check.
        for (other in above) assertTrue("$name $box under ${other.javaClass.simpleName}", !Rect.intersects(box, Rect().of(other)))
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Advances the main looper's clock by one second and runs every task due by then, which lets
     * sheet animations and posted callbacks finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    @Config(qualifiers = "w400dp-h800dp-port")
    fun chatFromTheRadioScreen() {
        // Signing out first makes the screen start with the login button showing, whatever an
        // earlier test left behind.
        FirebaseAuth.getInstance().signOut()
        val controller = AppRun.start()
        val main = controller.get()
        val card = main.findViewById<View>(R.id.cardChat)
        val sheet = BottomSheetBehavior.from(card)
        val login = main.findViewById<View>(R.id.buttonLogin)
        val edit = main.findViewById<EditText>(R.id.editChat)
        val list = main.findViewById<RecyclerView>(R.id.recyclerChat)
        main.findViewById<View>(R.id.layout_chat).performClick()
        idle()
        // Tapping the chat entry must fully expand the sheet. While signed out, only the login
        // button shows and the text field is gone.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals(View.VISIBLE, login.visibility)
        assertEquals(View.GONE, edit.visibility)
        assertUncovered(card, main.findViewById(R.id.textVivoChat), main.findViewById(R.id.textConectadoChat), login)

        login.performClick()
        idle()
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.GONE, login.visibility)
        assertEquals(View.VISIBLE, edit.visibility)
        assertUncovered(card, edit, main.findViewById(R.id.fabChat))

        val before = list.adapter!!.itemCount
        // The empty text is sent too. The list must grow by only the two non-empty messages, and
        // the field must be cleared afterwards.
        for (text in listOf("Hola a todos", "Buen programa", "")) {
            edit.setText(text)
            main.findViewById<View>(R.id.fabChat).performClick()
            idle()
        }
        assertEquals("", edit.text.toString())
        assertEquals(listOf("Hola a todos", "Buen programa"), chatTexts(list).drop(before))

        // 45 newer messages: the screen holds the newest 20, scrolling to the top adds the 20 before them.
        val base = System.currentTimeMillis() + 1
        for (i in 0 until 45) postChat("m%02d".format(i), base + i)
        // The test relies on the pause and resume for the screen to read the newly posted
        // messages.
        controller.pause().resume()
        idle()
        // With 45 posted, the newest 20 are m25 to m44. Scrolling to the top adds 20 more, giving
        // m05 to m44, so m00 to m04 and the earlier messages stay unloaded.
        assertEquals((25 until 45).map { "m%02d".format(it) }, chatTexts(list))
        list.scrollToPosition(0)
        idle()
        assertEquals((5 until 45).map { "m%02d".format(it) }, chatTexts(list))
    }

    @Test
    fun pagesKeepTheOrderOfTheMessages() {
        val adapter = ChatAdapter(ArrayList(), RuntimeEnvironment.getApplication())
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        val db = FirebaseFirestore.getInstance()
        fun chat(text: String, time: Long) = Chat().apply {
            mensaje = text
            timestamp = time
            val ref = db.collection("Paginas").document(text)
            // Each message gets a real document snapshot, read inside a transaction, because the
            // adapter's paging cursor is taken from a message's document.
            doc = db.runTransaction { it[ref] }.result
        }
        assertNull(adapter.getFirstDoc())
        // The first page as the query gives it (oldest first), then a live message: each at the end.
        adapter.addMensaje(chat("c", 30), 0, true)
        adapter.addMensaje(chat("d", 40), 1, true)
        adapter.addMensaje(chat("e", 50), 2, true)
        // An older page: at the top, in its own order; its first message is the next cursor.
        val oldest = chat("a", 10)
        // With false, the index counts from the top of the list, so a and b placed at 0 and 1 land
        // ahead of c, d and e in their own order.
        adapter.addMensaje(oldest, 0, false)
        adapter.addMensaje(chat("b", 20), 1, false)
        assertEquals(listOf("a", "b", "c", "d", "e"), chatTexts(list))
        assertEquals(oldest.doc, adapter.getFirstDoc())
        // removeChats also clears the cursor, so a reloaded list starts paging from scratch.
        adapter.removeChats()
        assertEquals(0, adapter.itemCount)
        assertNull(adapter.getFirstDoc())
    }

    @Test
    fun aRecreatedRadioScreenKeepsItsChat() {
        val controller = AppRun.start()
        // recreate builds a new activity, so the checks below read the new instance from
        // controller.get() rather than the old one.
        controller.recreate()
        idle()
        val main = controller.get()
        assertTrue(main.findViewById<RecyclerView>(R.id.recyclerChat).adapter is ChatAdapter)
        assertTrue(main.findViewById<View>(R.id.buttonLogin).hasOnClickListeners())
        assertTrue(main.findViewById<View>(R.id.fabChat).hasOnClickListeners())
    }
}
