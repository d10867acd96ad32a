/*
 * Hosts the player screen for one radio station: it reads the station model from the launching
 * intent, drives playback through RadioManager, and swaps web and schedule fragments in
 * fragment_container beneath a draggable player sheet. Two bottom sheets share state: the player
 * sheet and a chat sheet whose callbacks lock each other's dragging, while the flags isCollapsed
 * and isChat decide what Back does. Stream metadata arrives through listener callbacks and updates
 * titles and artwork, falling back to the station's own images loaded in changeFondo. The onResume
 * and onPause pair opens and closes the Firestore chat and viewer listeners, the schedule
 * observers and the shared counter transaction, so the two must stay paired. A sleep timer
 * schedules an alarm to SleepTimeReceiver and keeps its state in SharedPref.
 */
package com.cyvonor.radiopro.activities

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.balysv.materialripple.MaterialRippleLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.cleveroad.audiovisualization.AudioVisualization
import com.cyvonor.radiopro.CustomTypefaceSpan
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.Remote.RadioModel
import com.cyvonor.radiopro.adapters.ChatAdapter
import com.cyvonor.radiopro.adapters.PagListener
import com.cyvonor.radiopro.dialogs.MenuDialog
import com.cyvonor.radiopro.fragments.FragmentWeb
import com.cyvonor.radiopro.models.Chat
import com.cyvonor.radiopro.programa.ProgramaAllFragment
import com.cyvonor.radiopro.programa.ProgramaModel
import com.cyvonor.radiopro.programa.ProgramaViewModel
import com.cyvonor.radiopro.services.RadioManager
import com.cyvonor.radiopro.services.metadata.Metadata
import com.cyvonor.radiopro.utilities.SharedPref
import com.cyvonor.radiopro.utilities.SleepTimeReceiver
import com.cyvonor.radiopro.utilities.Tools
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import com.makeramen.roundedimageview.RoundedImageView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import eu.gsottbauer.equalizerview.EqualizerView

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

import jp.wasabeef.blurry.Blurry

/**
 * Implements the drawer's item selection, the Tools event callbacks and MenuDialog's shortcuts;
 * all of them end in the same screen-switching methods that the toolbar icons and the bottom
 * navigation use, so a change to one of those methods affects every entry point.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, Tools.EventListener,
    MenuDialog.OnMenuListener {
    /**
     * Scoped to this activity; its progs, errorP and loading data are observed only between
     * onResume and onPause.
     */
    private val viewModel: ProgramaViewModel by viewModels()
    private var playPause: RoundedImageView? = null
    /**
     * Stays at its default when the station has no stream address, and is the address passed to
     * every RadioManager call below.
     */
    private var urlToPlay: String? = "none"
    var drawer: DrawerLayout? = null
    private var drawerLayout: DrawerLayout? = null
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    private var navigationView: NavigationView? = null
    private var navigationMenu: NavigationView? = null
    private var toolbar: Toolbar? = null
    private var appBarLayout: AppBarLayout? = null
    private var bottomNavigationView: BottomNavigationView? = null
    /**
     * Set when a content screen collapses the player sheet through onProgramas or website_link;
     * onBackPressed then re-expands the player and clears the flag instead of asking to exit.
     */
    private var isCollapsed = false
    private var audioVisualization: AudioVisualization? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    /**
     * True while the chat sheet was opened through changeChat; Back hides the chat before it
     * reaches the exit dialog.
     */
    private var isChat = false
    private var cardChat: CardView? = null
    private var textCancion: TextView? = null
    private var textArtista: TextView? = null
    private var isFirst = true
    private var shouldOpenFragment = false

    /**
     * isLoading is raised before an older chat page is requested and lowered when a snapshot
     * arrives; both flags are reported to PagListener through its overrides in initChatCom.
     */
    private var isLastPage = false
    private var isLoading = false
    /**
     * Created on the thread that builds the activity, the main thread, and used for the one-second
     * ticks in updateTimer.
     */
    var handler: Handler = Handler()
    private var radioModel: RadioModel? = RadioModel()
    private var linearLayoutTools: LinearLayout? = null
    private var isTv = false
    /**
     * Built in onCreate, started on the artwork when playback starts and cancelled and reset when
     * it stops.
     */
    private var rotate: RotateAnimation? = null
    private var imageArt: ImageView? = null
    private var btn_share: ImageView? = null
    private var imageTimer: ImageButton? = null
    private var imageVolumen: ImageButton? = null
    private var textArtistaFull: TextView? = null
    private var textCancionFull: TextView? = null
    private var imageBottom: RoundedImageView? = null
    private var imageArrowUp: RoundedImageView? = null
    private var imageFondoBottom: ImageView? = null
    private var layoutFacebook: ImageView? = null
    private var layoutWhatsapp: ImageView? = null
    private var layoutChat: ImageView? = null
    private var layoutYoutube: MaterialRippleLayout? = null
    private var layoutInsta: ImageView? = null
    private var layoutWeb: MaterialRippleLayout? = null
    private var fabPlayPause: ImageView? = null
    private var isPIP = false
    private var isFullScreen = false
    private var btn_web: ImageView? = null
    private var layoutTv: ImageView? = null
    private var lottie1: LottieAnimationView? = null
    private var lottie2: LottieAnimationView? = null
    private var lottie3: LottieAnimationView? = null
    private var lottie4: LottieAnimationView? = null
    private var lottie5: LottieAnimationView? = null
    private var lottie6: LottieAnimationView? = null
    private var equalizerView: EqualizerView? = null
    private var relativeRadio: RelativeLayout? = null
    private var fondoRadio: RelativeLayout? = null
    private var toolbarRadio: Toolbar? = null
    private var imageLogoRadio: ImageView? = null
    private var imageProgMain: ImageView? = null
    private var imageFondoRadio: ImageView? = null
    private var adapter: ChatAdapter? = null
    private var recyclerChat: RecyclerView? = null
    private var editChat: EditText? = null
    private var buttonLogin: Button? = null
    /**
     * Receives the Facebook login result, which onActivityResult forwards to it before the default
     * handling.
     */
    private val callbackManager = CallbackManager.Factory.create()
    var sharedPref: SharedPref? = null
    var tools: Tools? = null
    private var fabChat: FloatingActionButton? = null
    /**
     * Holds one registration per chat page query; onPause removes them all and clears the list.
     */
    private val firestoreListener = ArrayList<ListenerRegistration>()
    /**
     * Set when this device posts a message so that the next chat snapshot scrolls to the newest
     * entry; cleared after that scroll.
     */
    private var sendMessage = false
    private var lisContador: ListenerRegistration? = null
    private var textVistas: TextView? = null
    /**
     * True while the stream supplies artwork; the logo and background loads in changeFondo skip
     * painting while it is set, so late image loads never cover the artwork.
     */
    private var existFondo = false
    /**
     * Station background kept after loading so updateMediaInfoFromBackground can restore it once
     * stream artwork goes away; isGif chooses between the static and the GIF copy.
     */
    private var drawFondo: Drawable? = null
    private var gifFondo : GifDrawable? = null
    private var isGif = false

    /**
     * Builds the whole screen. The station model must be in the intent under RADIO_REMOTE; without
     * it the activity shows a toast and finishes before any view is looked up. RadioManager is
     * obtained here, before onResume binds to it with a non-null assertion.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        sharedPref = SharedPref(this)
        sharedPref!!.setCheckSleepTime()
        tools = Tools(this)
        // Rotates from 0 to 360 degrees about the view's own centre, half its width and half its
        // height, taking 3200 ms per turn and repeating without end.
        rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate!!.duration = 3200
        rotate!!.repeatCount = Animation.INFINITE
        // Replaces the default model built in the field initializer; a missing extra yields null
        // and takes the error branch below.
        radioModel = intent.getParcelableExtra(RADIO_REMOTE)
        if (radioModel != null) {
            // An empty stream address leaves urlToPlay at its default value.
            if (radioModel!!.radio_url.isNotEmpty()) {
                urlToPlay = radioModel!!.radio_url
            }
        } else {
            Toast.makeText(this, "Error en la radio", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // When the programs page address is present it also fills containerWebInit, separate from
        // the fragments swapped into fragment_container.
        if (radioModel!!.radio_menu_programas != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerWebInit, FragmentWeb.newInstance(radioModel!!.radio_menu_programas, false))
                .commit()
        }
        val textTitRadio = findViewById<TextView>(R.id.textTitRadio)
        val textSubtitRadio = findViewById<TextView>(R.id.textSubtitRadio)
        textTitRadio.text = radioModel?.radio_tit
        textSubtitRadio.text = radioModel?.radio_subtit
        textVistas = findViewById(R.id.textConectadoChat)
        imageProgMain = findViewById(R.id.imageProgMain)
        navigationMenu = findViewById(R.id.nav_view)
        navigationMenu?.setNavigationItemSelectedListener(this)
        drawer = findViewById(R.id.drawer_layout)
        appBarLayout = findViewById(R.id.appBarMain)
        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = getString(R.string.app_name)
        toolbar?.setTitleTextColor(getColor(R.color.titleColor))
        setSupportActionBar(toolbar)
        fondoRadio = findViewById(R.id.relative_radio)
        toolbarRadio = findViewById(R.id.toolbarRadio)
        // The share item opens a chooser with a plain-text message naming the app and its store
        // page. The listener returns false for every item, including the share item.
        toolbarRadio?.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.share_radio) {
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name)
                )
                share.putExtra(
                    Intent.EXTRA_TEXT, """
     ${getString(R.string.share_text)}
     https://play.google.com/store/apps/details?id=$packageName
     """.trimIndent()
                )
                share.type = "text/plain"
                startActivity(Intent.createChooser(share, "Share"))
            }
            false
        }
        // The cast needs menu_round to decode as a bitmap; a vector or other drawable type would
        // throw ClassCastException here. The bitmap is scaled to 30 by 30 pixels, not
        // density-independent units, with filtering on.
        val drawable = ContextCompat.getDrawable(this, R.drawable.menu_round)
        val bitmap = (drawable as BitmapDrawable).bitmap
        val menuIcon: Drawable = BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, 30, 30, true))
        toolbarRadio?.navigationIcon = menuIcon
        toolbar?.navigationIcon = menuIcon
        // Both toolbars open the same MenuDialog for the station; its choices come back through
        // inicio, programacion and the other overrides near the end of the class.
        toolbarRadio?.setNavigationOnClickListener {
            MenuDialog.newInstance(radioModel!!, this).show(supportFragmentManager, "")
        }
        toolbar?.setNavigationOnClickListener {
            MenuDialog.newInstance(radioModel!!, this).show(supportFragmentManager, "")
        }
        fabPlayPause = findViewById(R.id.btn_play_pause)
        equalizerView = findViewById(R.id.equalizer)
        imageArt = findViewById(R.id.albumArt)
        imageFondoRadio = findViewById(R.id.image_fondo_radio)
        imageLogoRadio = findViewById(R.id.logo)
        imageFondoBottom = findViewById(R.id.imageBottomFondoMain)
        playPause = findViewById(R.id.image_play_radio)
        linearLayoutTools = findViewById(R.id.linear_bottom_radio)
        imageArrowUp = findViewById(R.id.image_arrowtop_radio)
        imageBottom = findViewById(R.id.image_bottom_radio)
        textArtista = findViewById(R.id.text_artista_radio)
        textCancion = findViewById(R.id.text_cancion_radio)
        btn_share = findViewById(R.id.bt_share)
        textArtistaFull = findViewById(R.id.now_playing)
        textCancionFull = findViewById(R.id.now_playing_title)
        imageTimer = findViewById(R.id.img_timer)
        imageVolumen = findViewById(R.id.img_volume)
        layoutFacebook = findViewById(R.id.layout_facebook)
        layoutWhatsapp = findViewById(R.id.layout_whatsapp)
        layoutChat = findViewById(R.id.layout_chat)
        btn_web = findViewById(R.id.bt_sitio)
        layoutInsta = findViewById(R.id.layout_instagram)
        layoutYoutube = findViewById(R.id.layout_youtube)
        layoutWeb = findViewById(R.id.layout_website)
        layoutTv = findViewById(R.id.layout_tv)
        relativeRadio = findViewById(R.id.relativeRadioMain)
        // The player sheet starts fully expanded with the tools row hidden; the row appears only
        // when the sheet reaches its collapsed state.
        bottomSheetBehavior = BottomSheetBehavior.from(relativeRadio!!)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        linearLayoutTools?.visibility = View.GONE
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.e("STATUS", "" + newState)
                // The tools row hides as soon as dragging begins and shows again only on collapse,
                // so it is never visible over the expanded player.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    linearLayoutTools?.visibility = View.GONE
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    linearLayoutTools?.visibility = View.VISIBLE
                }
                // A hidden player sheet is pushed straight back to collapsed, so swiping it away
                // never removes the player from the screen.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        cardChat = findViewById(R.id.cardChat)
        // The chat sheet starts hidden and becomes visible only through changeChat.
        bottomSheetBehaviorChat = BottomSheetBehavior.from(cardChat!!)
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehaviorChat?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.e("BOTTOM_CHAT", "" + newState)
                // While chat is expanded only the chat sheet can be dragged, so gestures in the
                // chat list do not move the player sheet underneath.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.isDraggable = false
                    bottomSheetBehaviorChat?.isDraggable = true
                }
                // Chat has no collapsed resting state: collapsing becomes hidden, and the hidden
                // branch hands dragging back to the player sheet.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.isDraggable = true
                    bottomSheetBehaviorChat?.isDraggable = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // Each web screen is built once per creation from one of the station's address fields; the
        // screen-switching methods reuse these instances when they replace fragment_container.
        fragmentWeb = FragmentWeb.newInstance(radioModel!!.radio_web, false)
        fragmentWebInit = FragmentWeb.newInstance(radioModel!!.radio_menu_nicio, false)
        fragmentWebVideo = FragmentWeb.newInstance(radioModel!!.radio_video, false)
        fragmentWebNoticias = FragmentWeb.newInstance(radioModel!!.radio_menu_noticias, false)
        fragmentWebProgram = FragmentWeb.newInstance(radioModel!!.radio_menu_programas, false)
        fragmentWebNosotros = FragmentWeb.newInstance(radioModel!!.radio_menu_nosotros, false)
        fragmentWebMess = FragmentWeb.newInstance(radioModel!!.radio_menu_mensajes, false)
        // Both play buttons share one toggle, so their icons are always updated together in
        // playPauseClick.
        playPause?.setOnClickListener { playPauseClick() }
        fabPlayPause?.setOnClickListener { playPauseClick() }
        imageArrowUp?.setOnClickListener {
            linearLayoutTools?.visibility = View.GONE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        imageTimer?.setOnClickListener {
            // With a timer already running the dialog shows the countdown and a stop button;
            // otherwise it offers a new duration to pick.
            if (sharedPref!!.isSleepTimeOn) {
                openTimeDialog()
            } else {
                openTimeSelectDialog()
            }
        }
        btn_share?.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.app_name)
            )
            share.putExtra(
                Intent.EXTRA_TEXT, """
     ${getString(R.string.share_text)}
     https://play.google.com/store/apps/details?id=$packageName
     """.trimIndent()
            )
            share.type = "text/plain"
            startActivity(Intent.createChooser(share, "Share"))
        }
        imageVolumen?.setOnClickListener { changeVolume() }
        layoutFacebook?.setOnClickListener { facebook_link() }
        layoutWhatsapp?.setOnClickListener { whatsapp_link() }
        layoutChat?.setOnClickListener { changeChat() }
        btn_web?.setOnClickListener { web_link() }
        layoutYoutube?.setOnClickListener { youtube_link() }
        layoutInsta?.setOnClickListener { instagram_link() }
        layoutWeb?.setOnClickListener { website_link() }
        layoutTv?.setOnClickListener { changeVideo() }
        bottomNavigationView = findViewById(R.id.bottomNavMain)
        // Returning false tells BottomNavigationView not to mark the tapped item as selected; the
        // handler only switches screens.
        bottomNavigationView?.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_mensajes -> changeWebMess()
                R.id.menu_noticias -> changeWebNot()
                R.id.menu_programas -> changeWebProg()
                R.id.menu_radio -> changeInit()
                R.id.menu_video -> changeVideo()
            }
            false
        }
        // Must run before onResume, which calls bind on this manager with a non-null assertion.
        radioManager = RadioManager.with()
        Handler().postDelayed({ }, 2000)
        loadInterstitialAd()
        // On recreation, the fragment manager restores fragment_container by itself, so the
        // initial replace runs only on a fresh start.
        if (savedInstanceState == null) {
            // selectedIndex lives in the companion object, so one value is shared by every
            // instance in the process.
            selectedIndex = 0
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragmentWeb!!, COLLAPSING_TOOLBAR_FRAGMENT_TAG).commit()
        }
        loadAdMobBannerAd()
        if (radioModel != null) {
            // Each shortcut icon is shown only when the station has the matching address. The
            // Facebook shortcut needs both the page URL and the page id, since facebook_link uses
            // the id first and the URL as its fallback.
            if (!radioModel!!.radio_whatsapp.isNullOrEmpty()) {
                layoutWhatsapp?.visibility = View.VISIBLE
                lottie2?.visibility = View.VISIBLE
            } else {
                layoutWhatsapp?.visibility = View.GONE
                lottie2?.visibility = View.GONE
            }
            if (!radioModel!!.radio_menu_programas.isNullOrEmpty()) {
                layoutChat?.visibility = View.VISIBLE
                lottie2?.visibility = View.VISIBLE
            } else {
                layoutChat?.visibility = View.GONE
                lottie2?.visibility = View.GONE
            }
            if (!radioModel!!.radio_facebook_url.isNullOrEmpty() && !radioModel!!.radio_facebook_id.isNullOrEmpty()) {
                layoutFacebook?.visibility = View.VISIBLE
                lottie1?.visibility = View.VISIBLE
            } else {
                layoutFacebook?.visibility = View.GONE
                lottie1?.visibility = View.GONE
            }
            if (!radioModel!!.radio_instagram.isNullOrEmpty()) {
                layoutInsta?.visibility = View.VISIBLE
                lottie3?.visibility = View.VISIBLE
            } else {
                layoutInsta?.visibility = View.GONE
                lottie3?.visibility = View.GONE
            }
            if (!radioModel!!.radio_youtube.isNullOrEmpty()) {
                layoutYoutube?.visibility = View.VISIBLE
                lottie5?.visibility = View.VISIBLE
            } else {
                layoutYoutube?.visibility = View.GONE
                lottie5?.visibility = View.GONE
            }
            if (!radioModel!!.radio_web.isNullOrEmpty()) {
                layoutWeb?.visibility = View.VISIBLE
                lottie4?.visibility = View.VISIBLE
            } else {
                layoutWeb?.visibility = View.GONE
                lottie4?.visibility = View.GONE
            }
            if (!radioModel!!.radio_video.isNullOrEmpty()) {
                layoutTv?.visibility = View.VISIBLE
                lottie6?.visibility = View.VISIBLE
            } else {
                layoutTv?.visibility = View.GONE
                lottie6?.visibility = View.GONE
            }
        }
        if (radioModel != null) {
            val menu = navigationMenu?.menu
            // Drawer items can sit at top level or inside a sub-menu, so both levels are walked
            // with the same id-to-field checks, and every item also gets the custom font. The
            // non-null assertion needs nav_view in the layout.
            for (i in 0 until menu!!.size()) {
                val mi = menu.getItem(i)
                val subMenu = mi.subMenu
                if (subMenu != null && subMenu.size() > 0) {
                    for (j in 0 until subMenu.size()) {
                        val subMenuItem = subMenu.getItem(j)
                        applyFontToMenuItem(subMenuItem)
                        when (subMenuItem.itemId) {
                            R.id.drawer_facebook -> {
                                subMenuItem.isVisible = !TextUtils.isEmpty(radioModel!!.radio_facebook_url)
                            }
                            R.id.drawer_instagram -> {
                                subMenuItem.isVisible = !TextUtils.isEmpty(radioModel!!.radio_instagram)
                            }
                            R.id.drawer_mensajes -> {
                                subMenuItem.isVisible = !TextUtils.isEmpty(radioModel!!.radio_menu_mensajes)
                            }
                            R.id.drawer_noticia -> {
                                subMenuItem.isVisible = !TextUtils.isEmpty(radioModel!!.radio_menu_noticias)
                            }
                            R.id.drawer_web -> {
                                subMenuItem.isVisible = !TextUtils.isEmpty(radioModel!!.radio_web)
                            }
                            R.id.drawer_whatsapp -> {
                                subMenuItem.isVisible = !TextUtils.isEmpty(radioModel!!.radio_whatsapp)
                            }
                            R.id.drawer_youtube -> {
                                subMenuItem.isVisible = !TextUtils.isEmpty(radioModel!!.radio_youtube)
                            }
                        }
                    }
                }
                applyFontToMenuItem(mi)
                when (mi.itemId) {
                    R.id.drawer_facebook -> {
                        mi.isVisible = !TextUtils.isEmpty(radioModel!!.radio_facebook_url)
                    }
                    R.id.drawer_instagram -> {
                        mi.isVisible = !TextUtils.isEmpty(radioModel!!.radio_instagram)
                    }
                    R.id.drawer_mensajes -> {
                        mi.isVisible = !TextUtils.isEmpty(radioModel!!.radio_menu_mensajes)
                    }
                    R.id.drawer_noticia -> {
                        mi.isVisible = !TextUtils.isEmpty(radioModel!!.radio_menu_noticias)
                    }
                    R.id.drawer_web -> {
                        mi.isVisible = !TextUtils.isEmpty(radioModel!!.radio_web)
                    }
                    R.id.drawer_whatsapp -> {
                        mi.isVisible = !TextUtils.isEmpty(radioModel!!.radio_whatsapp)
                    }
                    R.id.drawer_youtube -> {
                        mi.isVisible = !TextUtils.isEmpty(radioModel!!.radio_youtube)
                    }
                }
            }
        }
        // Runs before any metadata arrives, so the station logo and background are in place as
        // defaults; chat views and listeners are prepared right after.
        changeFondo()
        initChatCom()
    }

    /**
     * Toggles by asking the service whether it plays rather than by the icon shown: a playing
     * service leads to pause, anything else, including no service yet, leads to play.
     */
    private fun playPauseClick() {
        isRadio = true
        if (!isPlaying()) {
            playPause!!.setImageResource(R.drawable.ic_pause_white)
            fabPlayPause!!.setImageResource(R.drawable.pause_round)
            play()
            equalizerView!!.animateBars()
            imageArt!!.startAnimation(rotate)
        } else {
            playPause!!.setImageResource(R.drawable.ic_play_white)
            fabPlayPause!!.setImageResource(R.drawable.play_round)
            pause()
            equalizerView!!.stopBars()
            rotate!!.cancel()
            rotate!!.reset()
        }
    }

    /**
     * Opens a popup with a vertical slider mapped one-to-one onto the music stream's volume steps:
     * max is the stream's maximum step and progress its current step. Every change writes the
     * volume directly with no flags, so no system volume panel appears.
     */
    private fun changeVolume() {
        val window = RelativePopupWindow(this)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.lyt_volume, null)
        val imageVolumeMax = layout.findViewById<ImageView>(R.id.img_volume_max)
        val imageVolumeMin = layout.findViewById<ImageView>(R.id.img_volume_min)
        imageVolumeMax.setColorFilter(Color.BLACK)
        imageVolumeMin.setColorFilter(Color.BLACK)
        val seekBarVolume = layout.findViewById<VerticalSeekBar>(R.id.seek_bar_volume)
        val drawable = seekBarVolume.thumb
        // Thumb and track are tinted with the two colors stored in SharedPref, replacing their own
        // colors through SRC_IN.
        drawable.setColorFilter(sharedPref!!.firstColor, PorterDuff.Mode.SRC_IN)
        val progressDrawable = seekBarVolume.progressDrawable
        progressDrawable.setColorFilter(sharedPref!!.secondColor, PorterDuff.Mode.SRC_IN)
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        seekBarVolume.max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBarVolume.progress = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        window.isFocusable = true
        window.width = LinearLayout.LayoutParams.WRAP_CONTENT
        window.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.contentView = layout
        window.showOnAnchor(imageVolumen!!, 1, 0)
    }

    /**
     * Lets the user pick from 1 to 120 minutes and schedules a one-shot broadcast to
     * SleepTimeReceiver at that moment, storing the end time and request code in SharedPref.
     */
    fun openTimeSelectDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.sleep_time))
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.lyt_dialog_select_time, null)
        builder.setView(layout)
        val tvMin = layout.findViewById<TextView>(R.id.txt_minutes)
        tvMin.text = 1.toString() + " " + getString(R.string.min)
        val frame = layout.findViewById<FrameLayout>(R.id.frameLayout)
        val seekbar = IndicatorSeekBar
            .with(this)
            .min(1f)
            .max(120f)
            .progress(1f)
            .thumbColor(sharedPref!!.secondColor)
            .indicatorColor(sharedPref!!.firstColor)
            .trackProgressColor(sharedPref!!.firstColor)
            .build()
        seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                tvMin.text = seekParams.progress.toString() + " " + getString(R.string.min)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
            }
        })
        frame.addView(seekbar)
        builder.setPositiveButton(getString(R.string.set), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // The minutes are split into a zero-padded hours and minutes text for
                // tools.convertToMilliSeconds: 75 gives "01:15", 120 gives "02:00" and 5 gives
                // "00:05". The result is added to the current time to get the absolute end time.
                var hour = (seekbar.progress / 60).toString()
                var minute = (seekbar.progress % 60).toString()
                hour = if (hour.length == 1) "0$hour" else hour
                minute = if (minute.length == 1) "0$minute" else minute
                val timeConvert = "$hour:$minute"
                val time = tools!!.convertToMilliSeconds(timeConvert)
                val currentTime = System.currentTimeMillis()
                val finalTime = time + currentTime
                // A random request code from 0 to 99 is stored with the end time; openTimeDialog
                // rebuilds a PendingIntent with the same code and component to cancel this alarm,
                // and a different code would not match it.
                val rand = Random()
                val sleepID = rand.nextInt(100)
                sharedPref!!.setSleepTime(true, finalTime, sleepID)
                val intent = Intent(this@MainActivity, SleepTimeReceiver::class.java)
                val pendingIntent = PendingIntent.getBroadcast(
                    this@MainActivity, sleepID,
                    intent, PendingIntent.FLAG_ONE_SHOT
                )
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                // From KitKat on, set may be deferred by the system, so setExact is used to fire
                // at the chosen moment; RTC_WAKEUP wakes the device if it sleeps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, finalTime, pendingIntent)
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, finalTime, pendingIntent)
                }
            }
        })
        builder.setNegativeButton(getString(R.string.cancel), { dialog, _ -> dialog.dismiss() })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Shows the running countdown and, on stop, cancels the scheduled alarm and clears the stored
     * timer state.
     */
    fun openTimeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.sleep_time))
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.lyt_dialog_time, null)
        builder.setView(layout)
        val tvTime = layout.findViewById<TextView>(R.id.txt_time)
        builder.setNegativeButton(getString(R.string.cancel), { dialog, _ -> dialog.dismiss() })
        builder.setPositiveButton(getString(R.string.stop), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val intent = Intent(this@MainActivity, SleepTimeReceiver::class.java)
                // Uses the same component and the stored request code as when scheduling, so this
                // PendingIntent matches the scheduled one.
                val pendingIntent = PendingIntent.getBroadcast(
                    this@MainActivity, sharedPref!!.sleepID,
                    intent, PendingIntent.FLAG_ONE_SHOT
                )
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                // Both the PendingIntent and the alarm are cancelled, then SharedPref is reset to
                // off with zero time and zero id.
                pendingIntent.cancel()
                alarmManager.cancel(pendingIntent)
                sharedPref!!.setSleepTime(false, 0, 0)
            }
        })
        updateTimer(tvTime, sharedPref!!.sleepTime)
        builder.show()
    }

    /**
     * Shows the time left until milliSeconds as HH:MM:SS and reposts itself every second while the
     * sleep timer is on and the dialog shows the label. For example, 3,723,000 ms left shows
     * "01:02:03". Once the target time has passed, the label is left as is and no further update
     * is posted.
     */
    private fun updateTimer(textView: TextView, milliSeconds: Long) {
        val millis = milliSeconds - System.currentTimeMillis()
        if (millis > 0) {
            textView.text = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1))
            handler.postDelayed(object: Runnable {
                override fun run() {
                    // Each tick reads sleepTime again from SharedPref instead of reusing
                    // milliSeconds, so a new end time stored meanwhile is picked up.
                    if (sharedPref!!.isSleepTimeOn && textView.isAttachedToWindow) {
                        updateTimer(textView, sharedPref!!.sleepTime)
                    }
                }
            }, 1000)
        }
    }

    /**
     * False when no manager was obtained or RadioManager.getService() returns null; only a service
     * that reports playing gives true.
     */
    fun isPlaying(): Boolean {
        return radioManager != null && RadioManager.getService()?.isPlaying == true
    }

    /**
     * Every screen switch resets the same state: chat hidden and locked, player sheet collapsed
     * and draggable, then fragment_container replaced. This one, changeWebNot and
     * changeWebVideoClips leave isCollapsed unchanged, so Back after them reaches the exit dialog
     * unless the flag was already set.
     */
    private fun changeWebMess() {
        isChat = false
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehaviorChat?.isDraggable = false
        toolbar?.title = "Publicidad"
        isTv = false
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        val transaction = supportFragmentManager
            .beginTransaction()
        transaction.replace(R.id.fragment_container, fragmentWebMess!!).commit()
    }

    private fun changeWebVideoClips() {
        isChat = false
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehaviorChat?.isDraggable = false
        toolbar?.title = "Nosotros"
        isTv = false
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        val transaction = supportFragmentManager
            .beginTransaction()
        transaction.replace(R.id.fragment_container, fragmentWebNosotros!!).commit()
    }

    /**
     * Hides chat, then onProgramas collapses the player and shows the schedule list, after which
     * dragging is handed back to the player sheet.
     */
    private fun changeWebProg() {
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        onProgramas()
        isChat = false
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehaviorChat?.isDraggable = false
    }

    private fun changeWebNot() {
        isChat = false
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehaviorChat?.isDraggable = false
        toolbar?.title = "Noticias"
        isTv = false
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        val transaction = supportFragmentManager
            .beginTransaction()
        transaction.replace(R.id.fragment_container, fragmentWebNoticias!!).commit()
    }

    /**
     * Leaves radio playback entirely: the service is stopped and Tools events unregistered, the
     * station model is passed to TvActivity under its own key, and this activity finishes.
     */
    private fun changeVideo() {
        isTv = false
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        stopService()
        val intent = Intent(this, TvActivity::class.java)
            .putExtra("RADIO_REM", radioModel)
        startActivity(intent)
        finish()
    }

    /**
     * Returns to the full player: sheet expanded, tools row hidden, chat hidden and dragging
     * restored to the player sheet. fragment_container is left as it was.
     */
    private fun changeInit() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        linearLayoutTools!!.visibility = View.GONE
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        isChat = false
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehaviorChat?.isDraggable = false
    }

    /**
     * A new ProgramaAllFragment is created on each call, unlike the cached web fragments;
     * isCollapsed makes the next Back re-expand the player.
     */
    private fun onProgramas() {
        toolbar?.title = "Programación"
        isCollapsed = true
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ProgramaAllFragment()).commit()
    }

    /**
     * Stores the shared selectedIndex in the saved state under SELECTED_TAG.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAG, selectedIndex)
    }

    private var onBackClickListener: OnBackClickListener? = null
    private var fragmentWeb: FragmentWeb? = null
    private var fragmentWebInit: FragmentWeb? = null
    private var fragmentWebVideo: FragmentWeb? = null
    private var fragmentWebNoticias: FragmentWeb? = null
    private var fragmentWebProgram: FragmentWeb? = null
    private var fragmentWebNosotros: FragmentWeb? = null
    private var fragmentWebMess: FragmentWeb? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Handles the toolbar share item with the same chooser as the other share buttons; other ids
     * go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share -> {
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name)
                )
                share.putExtra(
                    Intent.EXTRA_TEXT, """
     ${getString(R.string.share_text)}
     https://play.google.com/store/apps/details?id=$packageName
     """.trimIndent()
                )
                share.type = "text/plain"
                startActivity(Intent.createChooser(share, "Share"))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Calls openFragment only when the first and second results are both granted, matching the two
     * permissions asked for in requestPermissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            if (grantResults.isNotEmpty() && (
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                                grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                openFragment()
            }
        }
    }

    private fun permissionsNotGranted() {
        Toast.makeText(this, R.string.toast_permissions_not_granted, Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun openFragment() {}
    /**
     * Asks for microphone recording and audio-settings changes in one request; the answer comes
     * back in onRequestPermissionsResult under REQUEST_CODE.
     */
    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            ),
            REQUEST_CODE
        )
    }

    /**
     * Closes the drawer first, then maps each id to the same action used by the icons and bottom
     * bar; handled ids return true and unknown ids return false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawer!!.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.drawer_inicio -> {
                changeInit()
                return true
            }
            R.id.drawer_prog -> {
                changeWebProg()
                return true
            }
            R.id.drawer_chat -> {
                changeChat()
                return true
            }
            R.id.drawer_web -> {
                website_link()
                return true
            }
            R.id.drawer_instagram -> {
                instagram_link()
                return true
            }
            R.id.drawer_compartir -> {
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name)
                )
                share.putExtra(
                    Intent.EXTRA_TEXT, """
     ${getString(R.string.share_text)}
     https://play.google.com/store/apps/details?id=$packageName
     """.trimIndent()
                )
                share.type = "text/plain"
                startActivity(Intent.createChooser(share, "Share"))
                return true
            }
            R.id.drawer_whatsapp -> {
                whatsapp_link()
                return true
            }
            R.id.drawer_facebook -> {
                facebook_link()
                return true
            }
            R.id.drawer_noticia -> {
                changeWebNot()
                return true
            }
            R.id.drawer_youtube -> {
                youtube_link()
                return true
            }
            R.id.drawer_mensajes -> {
                changeWebMess()
                return true
            }
            R.id.drawer_terminos -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://legal.example/privacy-policy/")
                    )
                )
                return true
            }
            // Tries the store app's market scheme first; if no app handles it,
            // ActivityNotFoundException leads to the store's web page.
            R.id.drawer_calificar -> {
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * Expands the player sheet under the chat, then opens chat and moves dragging to it; the chat
     * sheet's callback makes the same draggable change again once it reaches expanded.
     */
    private fun changeChat() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        linearLayoutTools?.visibility = View.GONE
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_EXPANDED
        isChat = true
        bottomSheetBehavior?.isDraggable = false
        bottomSheetBehaviorChat?.isDraggable = true
    }

    var radioManager: RadioManager? = null
    /**
     * Posted from onResume with a 10 ms delay to start playback after binding.
     */
    private val resumeRunnable = {
        startResume()
    }

    override fun onAudioSessionId(i: Int) {}

    /**
     * Without an artist the song is dropped too, so the display falls back to placeholders rather
     * than showing half of the pair.
     */
    override fun onMetaDataReceived(meta: Metadata?, art : Bitmap? ) {
        var artist = meta?.artist
        var song = meta?.song
        if (meta?.artist == null) {
            artist = null
            song = null
        }
        updateMediaInfoFromBackground(artist, song, art )

    }

    /**
     * The first parameter carries the artist name. existFondo records whether artwork is present
     * so that later logo and background loads in changeFondo do not paint over it; a call with all
     * nulls, as from updateButtons, clears it.
     */
    fun updateMediaInfoFromBackground(art: String?, song: String?, image: Bitmap?) {

        if (image == null) {
            existFondo = false
            Log.e("ART", "nulo")
        } else {
            existFondo = true
            Log.e("ART", "no nulo")
        }

        if (art != null) {
            textArtista!!.text = art
            textArtistaFull!!.text = art
        }
        if (song != null) {
            textCancion!!.text = song
            textCancionFull!!.text = song
        }
        // When either name is missing, all four labels show the placeholder strings, overwriting
        // any single name set just above; an artist with no song, for example, still shows the
        // placeholders.
        if (art != null && song != null) {
            textCancion!!.visibility = View.VISIBLE
            textArtista!!.visibility = View.VISIBLE
            textCancionFull!!.visibility = View.VISIBLE
            textArtistaFull!!.visibility = View.VISIBLE
        } else if (art == null || song == null) {
            textCancion!!.visibility = View.VISIBLE
            textCancion!!.setText(R.string.now_playing)
            textArtista!!.visibility = View.VISIBLE
            textArtista!!.setText(R.string.app_name)
            textCancionFull!!.visibility = View.VISIBLE
            textCancionFull!!.setText(R.string.now_playing)
            textArtistaFull!!.visibility = View.VISIBLE
            textArtistaFull!!.setText(R.string.app_name)
        }
        // Artwork fills both images and is blurred into both backgrounds. Without it, defaults
        // from Tools are used and the station background falls back to the cached GIF or static
        // drawable, or to the default resource when that load has not finished yet.
        if (image != null) {
            imageArt!!.setImageBitmap(image)
            imageBottom!!.setImageBitmap(image)
            Blurry.with(this).from(image).into(imageFondoBottom)
            Blurry.with(this).from(image).into(imageFondoRadio)
        } else {
            imageBottom!!.setImageResource(Tools.BACKGROUND_IMAGE_BG)
            imageArt!!.setImageResource(Tools.BACKGROUND_IMAGE_BG)
            imageFondoBottom!!.setImageResource(Tools.BACKGROUND_IMAGE_MINI)
            if (isGif) {
                if (gifFondo != null) {
                    imageFondoRadio!!.setImageDrawable(gifFondo)
                }else {
                    imageFondoRadio!!.setImageResource(Tools.BACKGROUND_IMAGE_ID)
                }
            } else {
                if(drawFondo != null) {
                    imageFondoRadio!!.setImageDrawable(drawFondo)
                }else {
                    imageFondoRadio!!.setImageResource(Tools.BACKGROUND_IMAGE_ID)
                }
            }
        }
        // Selection state is set on both full labels, which a marquee-ellipsized TextView needs
        // before it scrolls.
        textCancionFull?.isSelected = true
        textArtistaFull?.isSelected = true
    }

    fun setOnBackClickListener(onBackClickListener: OnBackClickListener?) {
        this.onBackClickListener = onBackClickListener
    }

    /**
     * Opens everything onPause closes: counter increment, schedule observers and fetch, service
     * binding, viewer listener and first chat page. Playback starts 10 ms later when the service
     * is not already playing.
     */
    override fun onResume() {
        super.onResume()
        setSumContador()
        initObservers()
        viewModel.getProgramas(SplashActivity.RADIO_ID)
        radioManager!!.bind(this)
        getHashCodeFacebook()
        listenerContador()
        isFirst = true
        // Each resume attaches a fresh first-page chat listener; onPause empties the adapter and
        // removes the listeners, so messages are not listed twice after returning.
        getsChats(true, null)
        if (!isPlaying()) {
            Handler().postDelayed(resumeRunnable, 10)
        }

    }

    /**
     * Toggles playback of urlToPlay through the manager and then brings the icons in line with the
     * service state.
     */
    fun startStopPlaying() {
        radioManager!!.playOrPause(urlToPlay)
        updateButtons()
    }

    fun playOrPausePlaying() {
        radioManager!!.playOrPause(urlToPlay)
    }

    /**
     * Starts the stream at urlToPlay and swaps the bars image for its animated version; pause
     * swaps it back to the still image.
     */
    fun play() {
        radioManager!!.play(urlToPlay)
        Glide.with(this)
            .load(R.drawable.bars_anim)
            .into(findViewById<ImageView>(R.id.player_anim))
    }

    fun pause() {
        radioManager!!.pause()
        Glide.with(this)
            .load(R.drawable.bars)
            .into(findViewById<ImageView>(R.id.player_anim))
    }

    /**
     * Resumes urlToPlay, then applies the pause icons, bars and artwork spin after updateButtons
     * whatever that call chose.
     */
    fun startResume() {
        radioManager!!.playResume(urlToPlay)
        updateButtons()
        playPause!!.setImageResource(R.drawable.ic_pause_white)
        fabPlayPause!!.setImageResource(R.drawable.pause_round)
        equalizerView!!.animateBars()
        imageArt!!.startAnimation(rotate)
        Glide.with(this)
            .load(R.drawable.bars_anim)
            .into(findViewById<ImageView>(R.id.player_anim))
    }

    /**
     * Shows play when the service plays a different address than urlToPlay, so another stream is
     * not shown as this station playing. When nothing plays, titles and images are reset to the
     * placeholders.
     */
    private fun updateButtons() {
        if (isPlaying()) {
            if (RadioManager.getService() != null) {
                if (urlToPlay != null && urlToPlay != RadioManager.getService().streamUrl) {
                    playPause!!.setImageResource(R.drawable.ic_play_white)
                    fabPlayPause!!.setImageResource(R.drawable.play_round)
                    equalizerView!!.stopBars()
                    rotate!!.cancel()
                    rotate!!.reset()
                    return
                }
            }
            playPause!!.setImageResource(R.drawable.ic_pause_white)
            fabPlayPause!!.setImageResource(R.drawable.pause_round)
            equalizerView!!.animateBars()
            imageArt!!.startAnimation(rotate)
        } else {
            playPause!!.setImageResource(R.drawable.ic_play_white)
            fabPlayPause!!.setImageResource(R.drawable.play_round)
            equalizerView!!.stopBars()
            rotate!!.cancel()
            rotate!!.reset()
            updateMediaInfoFromBackground(null, null, null)
        }
    }

    /**
     * Stops the services and also unregisters this activity from Tools events; stopRadio below
     * only stops the services.
     */
    fun stopService() {
        radioManager!!.stopServices()
        Tools.unregisterAsListener(this@MainActivity)
    }

    fun stopRadio() {
        radioManager!!.stopServices()
    }

    var isRadio = true;
    /**
     * Back is handled in priority order: open drawer, collapsed player, open chat, then the exit
     * dialog. It never calls super, so the activity is left only through the dialog.
     */
    override public fun onBackPressed() {

        if (drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer!!.closeDrawer(GravityCompat.START)
        }  else if (isCollapsed) {
            linearLayoutTools!!.visibility = View.GONE
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            isCollapsed = false
        } else if (isChat) {
            bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
            isChat = false
        } else {
            exitDialog()
        }
    }

    /**
     * Quit stops the service and finishes; Minimize goes to the home screen without stopping
     * anything; the neutral button just dismisses.
     */
    fun exitDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher)
        alertDialogBuilder.setTitle(R.string.app_name)
        alertDialogBuilder.setMessage(resources.getString(R.string.message))
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.quit), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    stopService()
                    finish()
                }
            })
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.minimize), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                minimizeApp()
            }
        })
        alertDialogBuilder.setNeutralButton(resources.getString(R.string.cancel), { dialog, _ -> dialog.dismiss() })
        alertDialogBuilder.show()
    }

    /**
     * Starts the home screen in a new task, sending this activity to the background.
     */
    fun minimizeApp() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
    }

    var adView: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Looks up the banner view and hides it; no ad request is made here, and the interstitial
     * methods below only log.
     */
    private fun loadAdMobBannerAd() {
        adView = findViewById(R.id.adView)
        adView!!.visibility = View.INVISIBLE
        adView!!.visibility = View.GONE
        Log.d("Log", "Admob Banner is Disabled")
    }

    private fun loadInterstitialAd() {
        Log.d("INFO", "AdMob Interstitial is Disabled")
    }

    private fun showInterstitialAd() {
        Log.d("INFO", "AdMob Interstitial is Disabled")
    }

    /**
     * Acts only on Nougat or later and on devices that report picture-in-picture support; Oreo and
     * later pass default params.
     */
    fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }else {
                enterPictureInPictureMode()
            }
        }
    }

    /**
     * Keeps the picture-in-picture state for onConfigurationChanged, which treats portrait in
     * picture-in-picture like landscape.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration) {
        isPIP = isInPictureInPictureMode
        Log.e("ConfigP", "" + newConfig.orientation)
        Log.e("PIP", "" + isPIP)
    }

    /**
     * Landscape, or portrait while in picture-in-picture, hides the app bar, toolbar, bottom bar
     * and tools row; plain portrait shows them again but keeps the tools row hidden, since it
     * belongs to the collapsed sheet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("ConfigC", "" + newConfig.orientation)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true
            setTheme(R.style.FullscreenTheme)
            hideViews()
            drawer!!.fitsSystemWindows = false
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isPIP) {
                isFullScreen = true
                setTheme(R.style.FullscreenTheme)
                hideViews()
                drawer!!.fitsSystemWindows = false
            }else {
                isFullScreen = false
                setTheme(R.style.tvTheme)
                showViews()
                linearLayoutTools!!.visibility = View.GONE
                drawer!!.fitsSystemWindows = true
            }
        }
    }

    fun hideViews() {
        appBarLayout!!.visibility = View.GONE
        toolbar!!.visibility = View.GONE
        bottomNavigationView!!.visibility = View.GONE
        linearLayoutTools!!.visibility = View.GONE

    }

    fun showViews() {
        appBarLayout!!.visibility = View.VISIBLE
        toolbar!!.visibility = View.VISIBLE
        bottomNavigationView!!.visibility = View.VISIBLE
        linearLayoutTools!!.visibility = View.VISIBLE
    }

    /**
     * Enters picture-in-picture when the user leaves the app only while isTv is set.
     */
    override fun onUserLeaveHint() {
        Log.e("isTV", "" + isTv)
        if (isTv) {
            enterPIPMode()
        }
    }

    override fun onEvent(status: String) {

    }

    /**
     * Registers for Tools events while visible, and loads the animated bar image each time the
     * screen starts.
     */
    override fun onStart() {
        super.onStart()
        Tools.registerAsListener(this)
        val imageView = findViewById<ImageView>(R.id.bar_anim)
        Glide.with(this)
            .load(R.drawable.bar_anim)
            .into(imageView)
    }

    override fun onStop() {
        Tools.unregisterAsListener(this)
        super.onStop()
    }

    /**
     * Unbinding is skipped while the service plays; Tools events are unregistered in every case.
     */
    override fun onDestroy() {
        if (!isPlaying()) {
            radioManager?.unbind(this)
        }
        Tools.unregisterAsListener(this)
        super.onDestroy()
    }

    /**
     * Builds a WhatsApp chat link by appending the stored number as given, and opens it with any
     * handler.
     */
    private fun whatsapp_link() {
        val url = "https://wa.me/" + radioModel!!.radio_whatsapp
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    /**
     * Targets the Instagram app first; without it, ActivityNotFoundException falls back to any
     * handler for the same address.
     */
    private fun instagram_link() {
        val uri = Uri.parse(radioModel!!.radio_instagram)
        val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
        instagramIntent.setPackage("com.instagram.android")
        try {
            startActivity(instagramIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(radioModel!!.radio_instagram)
                )
            )
        }
    }

    /**
     * Targets the YouTube app first; without it, ActivityNotFoundException falls back to any
     * handler for the same address.
     */
    private fun youtube_link() {
        val url = radioModel!!.radio_youtube
        try {
            val appIntent = Intent(Intent.ACTION_VIEW)
            appIntent.setPackage("com.google.android.youtube")
            appIntent.data = Uri.parse(url)
            startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            val webIntent = Intent(Intent.ACTION_VIEW)
            webIntent.data = Uri.parse(url)
            startActivity(webIntent)
        }
    }

    /**
     * Shows fragmentWebInit, built from radio_menu_nicio, and sets isCollapsed so Back re-expands
     * the player.
     */
    private fun website_link() {
        isChat = false
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehaviorChat?.isDraggable = false
        toolbar?.title = "Sitio Web"
        isCollapsed = true
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        val transaction = supportFragmentManager
            .beginTransaction()
        transaction.replace(R.id.fragment_container, fragmentWebInit!!).commit()
    }

    /**
     * Only collapses the player sheet; the tools row then appears through the sheet callback.
     */
    private fun web_link() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Tries the Facebook app's page scheme with the stored id; any exception, including no
     * handler, falls back to opening the page URL.
     */
    private fun facebook_link() {
        try {
            val uri = Uri.parse("fb://page/" + radioModel!!.radio_facebook_id)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            val uri = Uri.parse(radioModel!!.radio_facebook_url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Wraps the whole title in a span with the clanpro font, loading the font from resources on
     * each call.
     */
    private fun applyFontToMenuItem(mi: MenuItem) {
        val font = ResourcesCompat.getFont(this, R.font.clanpro)
        val mNewTitle = SpannableString(mi.title)
        mNewTitle.setSpan(CustomTypefaceSpan("", font), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mi.title = mNewTitle
    }

    /**
     * Switches to the video screen, which finishes this activity.
     */
    override public fun tvvivo() {
        changeVideo()
    }

    /**
     * Applies the station's own branding: logo, background color and background image, each only
     * when its field is set. The values null, "null", empty and "_" all count as unset.
     */
    private fun changeFondo() {
        if (radioModel != null) {
            var ext : String? = ""
            if (radioModel!!.radio_logo != null && radioModel!!.radio_logo != "null" && radioModel!!.radio_logo != "" && radioModel!!.radio_logo != "_"
            ) {
                if (radioModel!!.radio_logo!!.length > 4) {
                    // the extension of the logo is read but not kept
                    val tokenizer: StringTokenizer = StringTokenizer(radioModel!!.radio_logo, ".")
                    while (tokenizer.hasMoreTokens()) {
                        tokenizer.nextToken()
                    }
                }
                isGif = false
                Glide.with(this).load("https://media.example/" + radioModel!!.radio_logo)
                    .into(object : ImageViewTarget<Drawable>(imageLogoRadio) {
                        override fun setResource(resource: Drawable?) {
                            // Skipped when stream artwork is already shown.
                            if (!existFondo) {
                                imageLogoRadio!!.setImageDrawable(resource)
                            }
                        }
                    })
            }
            if (radioModel!!.radio_fondo_color != null && radioModel!!.radio_fondo_color != "null" && radioModel!!.radio_fondo_color != "" && radioModel!!.radio_fondo_color != "_") {
                // Color.parseColor throws IllegalArgumentException for text that is neither a
                // #RRGGBB or #AARRGGBB value nor a known color name.
                fondoRadio!!.setBackgroundColor(Color.parseColor(radioModel!!.radio_fondo_color))
            }
            if (radioModel!!.radio_fondo != null && radioModel!!.radio_fondo != "null" && radioModel!!.radio_fondo != "" && radioModel!!.radio_fondo != "_") {
                // The extension is the text after the last dot, read only for names longer than
                // four characters: "fondo.gif" gives "gif", while a name of four characters or
                // fewer keeps ext empty and takes the static path. The check is case-sensitive, so
                // "GIF" also goes there.
                if (radioModel!!.radio_fondo!!.length > 4) {
                    val tokenizer: StringTokenizer = StringTokenizer(radioModel!!.radio_fondo, ".")
                    while (tokenizer.hasMoreTokens()) {
                        ext = tokenizer.nextToken()
                    }
                }
                if(ext == "gif") {
                    // GIF backgrounds are decoded as GifDrawable and cached in gifFondo; all
                    // others as a plain Drawable in drawFondo, so updateMediaInfoFromBackground
                    // can restore whichever applies.
                    isGif = true
                    Glide.with(this).asGif().load("https://media.example/" + radioModel!!.radio_fondo)
                        .into(object : ImageViewTarget<GifDrawable>(imageFondoRadio) {
                            override fun setResource(resource: GifDrawable?) {
                                gifFondo = resource
                                if (!existFondo) {
                                    imageFondoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })
                }else {
                    isGif = false
                    Glide.with(this).load("https://media.example/" + radioModel!!.radio_fondo).into(object : ImageViewTarget<Drawable>(imageFondoRadio) {
                        override fun setResource(resource: Drawable?) {
                            drawFondo = resource
                            if (!existFondo) {
                                imageFondoRadio!!.setImageDrawable(resource)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Registered in onResume and removed in removeObservers from onPause, so one set of observers
     * exists at a time; each schedule list delivered refreshes the current program picture.
     */
    private fun initObservers() {
        viewModel.progs.observe(this, { response ->
            changeProg(response)
        })

        viewModel.errorP.observe(this, {
            Toast.makeText(this, "Error al cargar los programas", Toast.LENGTH_SHORT).show()
        })

        viewModel.loading.observe(this, {})
    }

    private fun removeObservers() {
        viewModel.progs.removeObservers(this)
        viewModel.loading.removeObservers(this)
        viewModel.errorP.removeObservers(this)
    }

    /**
     * Picks the program on air today and loads its photo into imageProgMain. Calendar.MONDAY falls
     * to the else branch, giving 0 like the Monday field.
     */
    private fun changeProg(list: ArrayList<ProgramaModel>) {
        val c = Calendar.getInstance()
        val dia = c[Calendar.DAY_OF_WEEK]
        // 0 = Monday ... 6 = Sunday
        val tipo = when (dia) {
            Calendar.SUNDAY -> 6
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            else -> 0
        }
        // Only programs with a start time for today are kept, sorted by that text. Text order
        // equals time order only for zero-padded HH:mm values: "09:30" sorts before "10:00", but
        // "9:30" would sort after it.
        var newList = list.filter {
            when (tipo) {
                0 -> { it.prog_horario_lu.isNullOrBlank().not() }
                1 -> { it.prog_horario_ma.isNullOrBlank().not() }
                2 -> { it.prog_horario_mi.isNullOrBlank().not() }
                3 -> { it.prog_horario_ju.isNullOrBlank().not() }
                4 -> { it.prog_horario_vi.isNullOrBlank().not() }
                5 -> { it.prog_horario_sa.isNullOrBlank().not() }
                6 -> { it.prog_horario_do.isNullOrBlank().not() }
                else -> { it.prog_horario_lu.isNullOrBlank().not() }
            }
        }.sortedBy {
            when (tipo) {
                0 -> { it.prog_horario_lu }
                1 -> { it.prog_horario_ma }
                2 -> { it.prog_horario_mi }
                3 -> { it.prog_horario_ju }
                4 -> { it.prog_horario_vi }
                5 -> { it.prog_horario_sa }
                6 -> { it.prog_horario_do }
                else -> { it.prog_horario_lu }
            }
        }
        val horario = getHorario(ArrayList(newList), tipo)
        // getHorario returns -1 only for an empty list, so both checks guard the index lookup.
        if (horario > -1 && newList.isNotEmpty()) {
            val model = newList[horario]
            if (!model.prog_foto.isNullOrEmpty() && imageProgMain != null) {
                Glide.with(this).load("https://media.example/" + model.prog_foto)
                    .into(imageProgMain!!)
            }
        }
    }

    /**
     * Finds the program whose start is at or before the current HH:mm and before the next
     * program's start. With starts "06:00", "10:00" and "14:00": at "11:30" it gives 1; at "15:00"
     * the last entry matches; at "05:00" nothing matches and the last index, 2, is returned. An
     * empty list gives -1.
     */
    private fun getHorario(list: ArrayList<ProgramaModel>, tipo: Int): Int {
        val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val now = hourFormat.format(Date())
        var indx = -1
        val size = list.size
        list.forEachIndexed { index, it ->
            val start: String? = when (tipo) {
                0 -> { it.prog_horario_lu }
                1 -> { it.prog_horario_ma }
                2 -> { it.prog_horario_mi }
                3 -> { it.prog_horario_ju }
                4 -> { it.prog_horario_vi }
                5 -> { it.prog_horario_sa }
                6 -> { it.prog_horario_do }
                else -> { it.prog_horario_lu }
            }
            // The last program has no successor, so it only needs to have started already.
            if (index == (size - 1)) {
                if (start != null && now >= start) {
                    indx = index
                }
            } else if (start != null) {
                val nextStart: String? = when (tipo) {
                    0 -> { list[index + 1].prog_horario_lu }
                    1 -> { list[index + 1].prog_horario_ma }
                    2 -> { list[index + 1].prog_horario_mi }
                    3 -> { list[index + 1].prog_horario_ju }
                    4 -> { list[index + 1].prog_horario_vi }
                    5 -> { list[index + 1].prog_horario_sa }
                    6 -> { list[index + 1].prog_horario_do }
                    else -> { it.prog_horario_lu }
                }
                if (nextStart != null) {
                    if (start <= now && now < nextStart) {
                        indx = index
                    }
                }
            }
        }
        if (indx == -1) {
            indx = list.size - 1
        }
        return indx
    }

    /**
     * Undoes onResume: counter decrement, observers removed, chat list emptied, chat listeners and
     * the viewer listener detached.
     */
    override fun onPause() {
        super.onPause()
        setResContador()
        removeObservers()
        adapter?.removeChats()
        removeListeners()
        removeLis()
    }

    /**
     * Wires the chat sheet: send button, adapter with an empty list, paging scroll listener and
     * login button, then sets the views for the current sign-in state.
     */
    private fun initChatCom() {
        editChat = findViewById(R.id.editChat)
        fabChat = findViewById(R.id.fabChat)
        buttonLogin = findViewById(R.id.buttonLogin)
        recyclerChat = findViewById(R.id.recyclerChat)
        fabChat?.setOnClickListener {
            // The signed-in user's photo and name go with each message; calling toString on a null
            // photo address yields the text "null".
            val msg = editChat?.text.toString()
            if (msg.isNotEmpty()) {
                val mAuth = FirebaseAuth.getInstance()
                val curUser = mAuth.currentUser
                val foto = curUser?.photoUrl.toString()
                val nombre = curUser?.displayName
                val chat = Chat()
                chat.foto = foto
                chat.nombre = nombre
                chat.mensaje = msg
                chat.timestamp = Date().time
                editChat?.setText("")
                sendMessage(chat)
            }
        }
        val mensajes = ArrayList<Chat>()
        adapter = ChatAdapter(mensajes, this)
        val lm = LinearLayoutManager(this)
        recyclerChat?.layoutManager = lm
        recyclerChat?.adapter = adapter
        // Scrolling toward older messages requests the page before the adapter's first document;
        // isLoading stays raised until a snapshot comes back, and nothing is requested while the
        // adapter is empty.
        recyclerChat?.addOnScrollListener(object : PagListener(lm) {
            override fun loadMoreItems() {
                if (adapter != null) {
                    if (adapter!!.itemCount > 0) {
                        isLoading = true
                        isFirst = false
                        getsChats(false, adapter!!.getFirstDoc())
                    }
                }
            }
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })
        buttonLogin?.setOnClickListener {
            loginFacebook()
        }
        changeViewsLogin()
    }

    /**
     * Requests email and public profile read permissions; the result arrives in onActivityResult,
     * which hands it to callbackManager and then to the callback registered here. A successful
     * result is exchanged for a Firebase credential.
     */
    private fun loginFacebook() {
        val loginManager = LoginManager.getInstance()
        val permissions = ArrayList<String>()
        permissions.add("email")
        permissions.add("public_profile")
        loginManager.logInWithReadPermissions(this, permissions)
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult?> {
                override fun onSuccess(loginResult: LoginResult?) {
                    if (loginResult != null) {
                        val cred = FacebookAuthProvider.getCredential(loginResult.accessToken.token)
                        loginCredencial(cred)
                    }else {
                        Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancel() {
                    Toast.makeText(this@MainActivity, "Se cancelo", Toast.LENGTH_SHORT).show()
                }

                override fun onError(error: FacebookException) {
                    Log.e("ErrorFacebook", "" + error.toString())
                    Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * On success the chat input replaces the login button; failures are logged and shown as a
     * toast.
     */
    private fun loginCredencial(cred: AuthCredential) {
        val mAuth = FirebaseAuth.getInstance()
        mAuth.signInWithCredential(cred).addOnSuccessListener { changeViewsLogin() }
            .addOnFailureListener { e ->
                    Log.e("ErrorFirebaseAut", "" + e.toString())
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
                }

    }

    /**
     * Signed in: input and send button shown, login button hidden; signed out: the reverse.
     */
    private fun changeViewsLogin() {
        val mAuth = FirebaseAuth.getInstance()
        if (mAuth.currentUser != null) {
            buttonLogin?.visibility = View.GONE
            editChat?.visibility = View.VISIBLE
            fabChat?.show()

        } else {
            buttonLogin?.visibility = View.VISIBLE
            editChat?.visibility = View.GONE
            fabChat?.hide()
        }
    }

    /**
     * Adds the message as a new auto-id document in the Chat collection without waiting for the
     * outcome; it then appears through the snapshot listener, where the flag triggers a scroll to
     * the end.
     */
    private fun sendMessage(chat: Chat) {
        sendMessage = true
        val collRef = FirebaseFirestore.getInstance().collection("Chat")
        collRef.add(chat)
    }

    /**
     * Attaches a live listener to one page of up to 20 messages in ascending timestamp order. The
     * first page holds the newest 20; later pages end just before ultChat, the adapter's first
     * document, giving the 20 before it. limitToLast needs the orderBy that precedes it.
     */
    private fun getsChats(primero : Boolean, ultChat: DocumentSnapshot?) {
        var query : Query? = null
        if (primero) {
            query =
                FirebaseFirestore.getInstance().collection("Chat")
                    .orderBy("timestamp", Query.Direction.ASCENDING)
                    .limitToLast(20)
        }else {
            query =
                FirebaseFirestore.getInstance().collection("Chat")
                    .orderBy("timestamp", Query.Direction.ASCENDING)
                    .endBefore(ultChat).limitToLast(20)
        }
        val listener = query!!.addSnapshotListener { querySnapshot, e ->
            if (e != null) {
                Log.e("ErrorChatListener", e.toString());
                return@addSnapshotListener
            }
            if (querySnapshot != null) {
                isLoading = false
                // Only ADDED changes reach the adapter, with their index inside this page and
                // whether the page is the first; modified and removed documents are ignored. The
                // first snapshot of a query reports every document in the page as added.
                for (i in 0 until querySnapshot.documentChanges.size) {
                    val chat: Chat = querySnapshot.documentChanges[i]
                        .document.toObject(Chat::class.java)
                    if (querySnapshot.documentChanges[i]
                            .type == DocumentChange.Type.ADDED
                    ) {
                        chat.doc = querySnapshot.documentChanges[i].document
                        if (adapter != null) {
                            adapter!!.addMensaje(chat, querySnapshot.documentChanges[i].newIndex, primero)
                        }
                    }
                }
                if (adapter != null) {
                    // Scrolls to the last item after the first page or after this device sent a
                    // message, then clears sendMessage; older pages keep the current position.
                    if (primero || sendMessage) {
                        if (adapter!!.itemCount > 0) {
                            recyclerChat?.scrollToPosition(adapter!!.itemCount - 1)
                            sendMessage = false
                            Log.e("SEND", "scroll")
                            Log.e("SEND", "scroll " + primero)
                            Log.e("SEND", "scroll " + sendMessage)
                        }
                    }
                }
            }
        }
        firestoreListener.add(listener)
    }

    /**
     * Detaches every chat page listener and empties the list, so the next onResume starts with
     * none.
     */
    private fun removeListeners() {
        for (i in 0 until firestoreListener.size) {
            firestoreListener[i].remove()
        }
        firestoreListener.clear()
    }

    /**
     * Logs the Base64 SHA-1 digest of each signing certificate of a fixed package name; a missing
     * package or digest algorithm is only logged.
     */
    private fun getHashCodeFacebook() {
        try {
            val info = packageManager.getPackageInfo(
                "com.creativoagencia.hitsradio2022",
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("KeyHash", "" + e.toString());
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KeyHash", "" + e.toString());
        }
    }

    /**
     * Facebook login results must reach callbackManager for the callback in loginFacebook to fire.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the live value of the shared "vistas" counter: a missing field reads as 0, and the
     * label is singular only for exactly 1, so 1 gives "1 Conectado" and 0 gives "0 Conectados".
     * Errors leave the label unchanged.
     */
    private fun listenerContador() {
        val db = FirebaseFirestore.getInstance()
        lisContador = db.collection("Contador").document("contador")
            .addSnapshotListener { documentSnapshot, e ->
                if (e != null) {
                    return@addSnapshotListener
                }
                if (documentSnapshot != null) {
                    val conectados = documentSnapshot.getLong("vistas")
                    val valor: Long = conectados ?: 0
                    val tex = if (valor == 1L) "Conectado" else "Conectados"
                    val conectadosString = "$valor $tex"
                    if (textVistas != null) {
                        textVistas!!.text = conectadosString
                    }
                }
            }
    }

    /**
     * Detaches the viewer counter listener registered in onResume, if any.
     */
    private fun removeLis() {
        if (lisContador != null) {
            lisContador?.remove()
        }
    }

    /**
     * Raises the shared "vistas" counter inside a transaction so concurrent devices do not
     * overwrite each other. A missing count starts at 1, creating the document. It is paired with
     * setResContador in onPause, so each resume is balanced by one pause.
     */
    private fun setSumContador() {
        val db = FirebaseFirestore.getInstance()
        val contadorRef = db.collection("Contador").document("contador")
        db.runTransaction(IncrementViewsTransaction(contadorRef))
    }

    /**
     * Lowers the counter raised in onResume inside a transaction. A missing count stays absent and
     * the count never drops below zero.
     */
    private fun setResContador() {
        val db = FirebaseFirestore.getInstance()
        val contadorRef = db.collection("Contador").document("contador")
        db.runTransaction(DecrementViewsTransaction(contadorRef))
    }

    /**
     * MenuDialog shortcuts, each delegating to the matching screen switch used by the drawer and
     * bottom bar.
     */
    override fun inicio() {
        changeInit()
    }

    override fun programacion() {
        changeWebProg()
    }

    override fun noticias() {
        changeWebNot()
    }

    override fun videosclips() {
        changeWebVideoClips()
    }

    override fun sitioweb() {
        website_link()
    }

    override fun salachat() {
        changeChat()
    }

    /**
     * Single callback returning a Boolean; an instance is stored through setOnBackClickListener.
     */
    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }

    /**
     * REQUEST_CODE identifies the permission request, COLLAPSING_TOOLBAR_FRAGMENT_TAG tags the
     * first content fragment, and RADIO_REMOTE is the intent key under which onCreate expects the
     * station model.
     */
    companion object {
        private const val REQUEST_CODE = 1
        private const val COLLAPSING_TOOLBAR = 0
        private const val COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar"
        private const val PERMISSION = 12
        var FRAGMENT_DATA = "transaction_data"
        var FRAGMENT_CLASS = "transation_target"
        private const val SELECTED_TAG = "selected_index"
        private var selectedIndex = 0
        const val RADIO_REMOTE = "RADIO_RE"
    }
}
