/*
 * Tests for the web sections, the weekly programme screens, the choice of the programme on air and
 * the report of a failed programme load. The days list maps day index 0 (Monday) to 6 (Sunday)
 * onto the matching start-time property of ProgramaModel. The list is used to read starts when
 * building expected lists and to write them when building test models. Screen tests open
 * MainActivity, move through its menus and read what was loaded from the WebView shadows, the
 * ProgramaViewModel LiveData and the RecyclerView adapters. MainActivity's private getHorario is
 * reached by reflection under a time zone chosen so that the local time is 12:00.
 */
package com.cyvonor.radiopro

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.StationBackend
import com.cyvonor.radiopro.activities.MainActivity
import com.cyvonor.radiopro.fragments.FragmentWeb
import com.cyvonor.radiopro.programa.ProgramaAdapter
import com.cyvonor.radiopro.programa.ProgramaAllFragment
import com.cyvonor.radiopro.programa.ProgramaDayFragment
import com.cyvonor.radiopro.programa.ProgramaModel
import com.cyvonor.radiopro.programa.ProgramaViewModel
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    // A programme's start on day 0 (lunes) ... 6 (domingo).
    private val days = listOf(ProgramaModel::prog_horario_lu, ProgramaModel::prog_horario_ma,
        ProgramaModel::prog_horario_mi, ProgramaModel::prog_horario_ju, ProgramaModel::prog_horario_vi,
        ProgramaModel::prog_horario_sa, ProgramaModel::prog_horario_do)

    /**
     * Advances the main looper clock by 100 ms and runs every task due in that window, unlike a
     * plain idle().
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Robolectric's WebView loads nothing, but its shadow records the last URL requested.
     */
    private fun loadedUrl(web: FragmentWeb) =
        shadowOf(web.requireView().findViewById<WebView>(R.id.webview_menu)).lastLoadedUrl

    @Test
    fun webSectionsOpenTheStationsPages() {
        val main = AppRun.start().get()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // After idling, checks the toolbar title and the URL of the FragmentWeb now in
        // fragment_container.
        fun shows(title: String, url: String) {
            idle()
            assertEquals(title, toolbar.title.toString())
            assertEquals(url, loadedUrl(main.supportFragmentManager.findFragmentById(R.id.fragment_container) as FragmentWeb))
        }
        // The progress bar shows while a page loads.
        val page = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        val web = page.findViewById<WebView>(R.id.webview_menu)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.progress_menu).visibility)
        // The page never loads under Robolectric, so onPageFinished is called by hand. The
        // fragment's client must then hide the progress bar.
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        assertEquals(View.GONE, page.findViewById<View>(R.id.progress_menu).visibility)
        // containerWebInit holds a second FragmentWeb, which shows the programmes page.
        assertEquals("https://radio.example/programas",
            loadedUrl(main.supportFragmentManager.findFragmentById(R.id.containerWebInit) as FragmentWeb))
        main.findViewById<View>(R.id.menu_noticias).performClick()
        shows("Noticias", "https://noticias.example/")
        main.findViewById<View>(R.id.menu_mensajes).performClick()
        shows("Publicidad", "https://radio.example/mensajes")
        // Acts as if the drawer's item were selected, without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_web, 0)
        shows("Sitio Web", "https://radio.example/inicio")
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textVideoMenu).performClick()
        shows("Nosotros", "https://radio.example/nosotros")
    }

    @Test
    fun programmesShowTheWeekAndTheOneOnAir() {
        // The time is taken before start-up, so the check passes whether the photo was chosen at
        // start or now, even if the minute changed in between.
        val before = Date()
        val main = AppRun.start().get()
        val model = ViewModelProvider(main)[ProgramaViewModel::class.java]
        // The programmes load asynchronously. The tabs are only useful once the LiveData holds a
        // list.
        assertTrue(AppRun.idleUntil { model.progs.value != null })
        main.findViewById<View>(R.id.menu_programas).performClick()
        idle()
        val all = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as ProgramaAllFragment
        val tabs = all.requireView().findViewById<TabLayout>(R.id.tabPrograma)
        assertEquals(listOf("Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val progs = model.progs.value!!
        for (day in 0..6) {
            tabs.getTabAt(day)!!.select()
            idle()
            // The tag "f" plus the position is the one ViewPager2's FragmentStateAdapter gives its
            // page fragments, with the default item ids.
            val recycler = all.childFragmentManager.findFragmentByTag("f$day")!!.requireView()
                .findViewById<RecyclerView>(R.id.recyclerPrograma)
            val adapter = recycler.adapter as ProgramaAdapter
            // Holders are created and bound by hand, so every item is read whatever the layout has
            // drawn.
            val shown = (0 until adapter.itemCount).map {
                val holder = adapter.createViewHolder(recycler, 0)
                adapter.bindViewHolder(holder, it)
                "${holder.textHora.text} ${holder.textNombre.text}"
            }
            // The expected entries are the programmes with a non-blank start that day, as "start
            // name". Zero-padded "HH:mm" strings sort in time order, so sorting the strings gives
            // the order by start.
            val expected = progs.mapNotNull { p -> days[day].get(p)?.takeIf { it.isNotBlank() }?.let { "$it ${p.prog_nombre}" } }
            assertEquals(expected.sorted(), shown)
        }
        // The photo of the programme on air: today's latest start at or before now, else today's last.
        fun onAir(now: Date): String {
            val c = Calendar.getInstance().apply { time = now }
            // Calendar numbers Sunday 1 to Saturday 7. Adding 5 mod 7 turns Monday (2) into 0 and
            // Sunday (1) into 6.
            val today = (c[Calendar.DAY_OF_WEEK] + 5) % 7
            val t = SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
            val starts = progs.filter { !days[today].get(it).isNullOrBlank() }.sortedBy { days[today].get(it) }
            // Starts are compared as "HH:mm" strings. If none has started yet, the day's last
            // programme is taken.
            return "https://media.example/" + (starts.lastOrNull { days[today].get(it)!! <= t } ?: starts.last()).prog_foto
        }
        // Glide keeps its request in this view tag. Its private model field is the URL that was
        // asked for.
        val request = main.findViewById<ImageView>(R.id.imageProgMain).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        val url = request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        assertTrue("$url", url in setOf(onAir(before), onAir(Date())))
    }

    @Test
    fun aDayListsItsProgrammesWithAStartSortedByIt() {
        // Null, empty and blank starts all leave a programme out of that day. Monday gives A
        // 08:00, E 09:30, B 20:00, and Sunday gives B 07:00, A 21:00.
        val a = ProgramaModel("A", prog_horario_lu = "08:00", prog_horario_do = "21:00")
        val b = ProgramaModel("B", prog_horario_lu = "20:00", prog_horario_do = "07:00")
        val c = ProgramaModel("C", prog_horario_lu = null, prog_horario_do = "")
        val d = ProgramaModel("D", prog_horario_lu = "", prog_horario_do = null, prog_horario_sa = "09:00")
        val e = ProgramaModel("E", prog_horario_lu = "09:30", prog_horario_do = " ")
        fun dia(tipo: Int) = ProgramaDayFragment.dia(listOf(b, c, d, e, a), tipo).map { it.prog_nombre }
        assertEquals(listOf("A", "E", "B"), dia(0))
        assertEquals(listOf("B", "A"), dia(6))
        assertEquals(listOf("D"), dia(5))
    }

    @Test
    fun theProgrammeOnAirIsTheLastStartedOne() {
        // getHorario(list, day) is private. It returns an index into the list, or -1.
        val getHorario = MainActivity::class.java.getDeclaredMethod("getHorario", ArrayList::class.java, Int::class.java)
            .apply { isAccessible = true }
        // The activity is only built, not created: it serves just to invoke the method.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        val saved = TimeZone.getDefault()
        // A zone where it is now 12:00, so the times below hold at any hour of the real clock.
        val utcMinute = (System.currentTimeMillis() / 60000 % 1440).toInt()
        TimeZone.setDefault(SimpleTimeZone((720 - utcMinute) * 60000, "Noon"))
        try {
            // Each model starts at 00:00 on every day, then gets the given start on the tested
            // day. The index returned follows the argument order.
            fun onAir(tipo: Int, vararg starts: String?) = getHorario.invoke(main,
                ArrayList(starts.map { s -> ProgramaModel().also { p -> days.forEach { it.set(p, "00:00") }; days[tipo].set(p, s) } }),
                tipo)
            assertEquals(1, onAir(0, "06:00", "11:00", "13:00", "18:00")) // started before now, next after now
            assertEquals(1, onAir(6, "06:00", "12:00", "13:00")) // starting now
            assertEquals(2, onAir(3, "06:00", "09:00", "11:00")) // the last one, after its start
            assertEquals(2, onAir(5, "13:00", "15:00", "18:00")) // none started yet: the last one
            // An empty list gives -1.
            assertEquals(-1, onAir(0))
        } finally {
            // Restores the real zone so later tests see normal times.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun aFailedProgrammeLoadIsReported() {
        val controller = AppRun.start()
        val model = ViewModelProvider(controller.get())[ProgramaViewModel::class.java]
        // With the backend down, the programme request made on resume fails.
        StationBackend.stop()
        try {
            controller.pause().resume()
            // The failure shows as errorP turning true and as a toast.
            assertTrue(AppRun.idleUntil { model.errorP.value == true })
            assertTrue(ShadowToast.showedToast("Error al cargar los programas"))
        } finally {
            // Restarted on the default port so later tests reach the backend again.
            StationBackend.start(StationBackend.DEFAULT_PORT)
        }
    }
}
