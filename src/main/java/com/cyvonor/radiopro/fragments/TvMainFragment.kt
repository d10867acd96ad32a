/*
 * Plays an HLS video stream for the RadioModel passed in its arguments, with a chat pager beneath
 * it, and keeps a shared viewer count in the Firestore document Contador/contador, field vistas.
 * newInstance stores the model under RADIO, and onCreateView reads it back and stacks the chat
 * below the player. Each onStart builds a new player, starts listening to the count and increments
 * it. The matching onStop releases the player, decrements the count and removes the listener.
 * hideViews and showViews are called from outside to switch between the stacked layout and a chat
 * that fills the screen or is hidden for picture-in-picture.
 */
package com.cyvonor.radiopro.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.balysv.materialripple.MaterialRippleLayout
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.Remote.RadioModel
import com.cyvonor.radiopro.adapters.ViewPager2ChatAdapter
import com.cyvonor.radiopro.databinding.FragmentTvMainBinding
import com.cyvonor.radiopro.utilities.SharedPref
import com.cyvonor.radiopro.utilities.Tools
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Transaction

class TvMainFragment : Fragment() {
    /**
     * Set in onCreateView, so every binding access before then is a no-op through the safe calls.
     */
    private var binding: FragmentTvMainBinding? = null
    /**
     * Kept in step with the player by play, pause and stop, and read by the play/pause button to
     * choose the toggle direction.
     */
    private var isPlaying = false
    /**
     * Written only through setFullScreen; while true, taps on the player no longer request
     * landscape.
     */
    private var isFullScreen = false
    var handler = Handler()
    var sharedPref: SharedPref? = null
    var tools: Tools? = null
    var layout_instagram: MaterialRippleLayout? = null
    var layout_tv: MaterialRippleLayout? = null
    var layout_chat: MaterialRippleLayout? = null
    var layout_whatsapp: MaterialRippleLayout? = null
    var layout_facebook: MaterialRippleLayout? = null
    var layout_website: MaterialRippleLayout? = null
    private val img_timer: ImageButton? = null
    var mLayoutWeb: MaterialRippleLayout? = null
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var radioModel: RadioModel? = null
    /**
     * Holds the snapshot listener added in onStart so that onStop can detach it.
     */
    private var lisContador: ListenerRegistration? = null
    private var relativeTools: RelativeLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTvMainBinding.inflate(inflater, container, false)
        sharedPref = SharedPref(requireActivity())
        sharedPref?.setCheckSleepTime()
        tools = Tools(activity)
        // Without arguments radioModel stays null, and initializePlayer then fails on its non-null
        // assertion, so the fragment must be built through newInstance.
        if (arguments != null) {
            radioModel = arguments?.getParcelable(RADIO)
        }
        // Two pages with swiping turned off, opened on page 1, the chat.
        val list: MutableList<Fragment> = ArrayList()
        list.add(FragmentVacio())
        list.add(FragmentChat())
        binding?.viewPager2Chat?.adapter = ViewPager2ChatAdapter(this, list)
        binding?.viewPager2Chat?.isUserInputEnabled = false
        binding?.viewPager2Chat?.currentItem = 1
        showChat()
        binding?.btnPlayPause2?.setOnClickListener {
            if (isPlaying) {
                pause()
            } else {
                play()
            }
            binding
                ?.btnPlayPause2?.hide()
            binding?.btnPlayPause2?.show()
        }
        // Tapping the video asks for landscape unless setFullScreen(true) was called.
        binding?.playerviewTvMain?.setOnClickListener {
            fullScreen()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    // Switches the screen to landscape when not already in full screen
    private fun fullScreen() {
        if (!isFullScreen) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }

    private fun initializePlayer() {
        // A new player is made on every onStart; onStop releases it.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        binding?.playerviewTvMain?.setPlayer(simpleExoPlayer)
        // Connect and read timeouts are both 30000 ms, and the final false stops redirects from
        // switching between http and https.
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(requireContext(), getString(R.string.app_name)), 30000,
            30000,
            false
        )
        val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
        // radio_video is taken as the HLS playlist address.
        val mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(radioModel!!.radio_video))
        // The built-in controls are hidden, so btnPlayPause2 is the only play/pause control.
        binding?.playerviewTvMain?.useController = false
        binding?.playerviewTvMain?.requestFocus()
        simpleExoPlayer?.prepare(mediaSource)
        // After prepare, setting playWhenReady makes playback begin as soon as enough media is
        // buffered.
        play()
    }

    /**
     * Order matters: the count label is shown before the listener fills it, and the increment
     * comes after the listener is attached, so the label reflects this viewer too.
     */
    override fun onStart() {
        super.onStart()
        initializePlayer()
        binding?.textVistas?.visibility = View.VISIBLE
        listenerContador()
        setSumContador()
    }

    override fun onStop() {
        super.onStop()
        simpleExoPlayer?.stop()
        simpleExoPlayer?.release()
        // Decrementing here balances the increment done in onStart.
        binding?.textVistas?.visibility = View.GONE
        setResContador()
        removeLis()
    }

    /**
     * Does nothing until initializePlayer has created a player.
     */
    private fun play() {
        if (simpleExoPlayer != null) {
            Log.e("play", "play")
            simpleExoPlayer!!.playWhenReady = true
            binding?.btnPlayPause2?.setImageResource(R.drawable.ic_video_pausa)
            isPlaying = true
        }
    }

    private fun pause() {
        if (simpleExoPlayer != null) {
            Log.e("Pause", "pause")
            simpleExoPlayer!!.playWhenReady = false
            binding?.btnPlayPause2?.setImageResource(R.drawable.ic_video_play)
            isPlaying = false
        }
    }

    /**
     * Unlike pause, this also stops the player and moves it to idle, so setting playWhenReady
     * alone does not resume it; onStart prepares a fresh player.
     */
    fun stop() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer!!.playWhenReady = false
            simpleExoPlayer!!.stop()
            binding?.btnPlayPause2?.setImageResource(R.drawable.ic_video_play)
            isPlaying = false
        }
    }

    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    /**
     * Tries the page in the native app first; any exception, such as no app to handle the scheme,
     * falls back to the web page.
     */
    private fun facebook_link() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("fb://page/000000000000000")
                )
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://facebook.com/examplepage/")
                )
            )
        }
    }

    /**
     * No fallback here, so if nothing can open the link, startActivity throws
     * ActivityNotFoundException.
     */
    private fun whatsapp_link() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100")))
    }

    private fun instagram_link() {
        val uri = Uri.parse("https://instagram.com/exampleuser")
        val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
        // Limits the intent to one app package; if it is not installed, the catch opens the same
        // address without that restriction.
        instagramIntent.setPackage("com.instagram.android")
        try {
            startActivity(instagramIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://instagram.com/exampleuser")
                )
            )
        }
    }

    /**
     * Outside picture-in-picture, the chat is pinned to the parent's top and the player to the
     * parent's bottom, so the chat overlays the full screen and can be swiped; in
     * picture-in-picture the chat is removed from the layout.
     */
    fun hideViews(isPIP: Boolean) {
        if (!isPIP) {
            binding?.viewPager2Chat?.visibility = View.VISIBLE
            binding?.viewPager2Chat?.isUserInputEnabled = true
            binding?.viewPager2Chat?.currentItem = 1
            val chatLayoutParams = binding?.viewPager2Chat?.layoutParams as ConstraintLayout.LayoutParams
            val playerLayoutParams =
                binding?.coordinatorPlayerTv?.layoutParams as ConstraintLayout.LayoutParams
            chatLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            chatLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            playerLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            playerLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // The edited params are assigned back to the views so the new constraints take effect.
            binding?.viewPager2Chat?.layoutParams = chatLayoutParams
            binding?.coordinatorPlayerTv?.layoutParams = playerLayoutParams
        } else {
            binding?.viewPager2Chat?.visibility = View.GONE
        }
    }

    /**
     * Restores the stacked layout from onCreateView: chat below the player, swiping locked, play
     * button hidden.
     */
    fun showViews() {
        binding?.btnPlayPause2?.hide()
        binding?.viewPager2Chat?.visibility = View.VISIBLE
        binding?.viewPager2Chat?.isUserInputEnabled = false
        binding?.viewPager2Chat?.currentItem = 1
        showChat()
    }

    /**
     * Converts using the screen density with integer division; 16 dp at 480 dpi gives 16 * 480 /
     * 160 = 48 px, and any remainder is dropped.
     */
    private fun dpToPx(dp: Int): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }

    /**
     * Clears the parent-top constraint so the chat starts at the player's bottom, and ends the
     * player at the top of constraintChat.
     */
    private fun showChat() {
        val chatLayoutParams = binding?.viewPager2Chat?.layoutParams as ConstraintLayout.LayoutParams
        val playerLayoutParams =
            binding?.coordinatorPlayerTv?.layoutParams as ConstraintLayout.LayoutParams
        chatLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        chatLayoutParams.topToBottom = R.id.coordinatorPlayerTv
        playerLayoutParams.bottomToTop = R.id.constraintChat
        playerLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        binding?.viewPager2Chat?.layoutParams = chatLayoutParams
        binding?.coordinatorPlayerTv?.layoutParams = playerLayoutParams
    }

    /**
     * Listener errors are ignored and the label keeps its last text; vistas of 1 shows "1
     * Conectado", a missing field shows "0 Conectados".
     */
    private fun listenerContador() {
        lisContador = FirebaseFirestore.getInstance().collection("Contador").document("contador")
            .addSnapshotListener { value: DocumentSnapshot?, e: FirebaseFirestoreException? ->
                if (e != null) {
                    return@addSnapshotListener
                }
                if (value != null) {
                    val contador_vistas = value.getLong("vistas")
                    val textconta = if ((contador_vistas ?: 0L) == 1L) {
                        "Conectado"
                    } else {
                        "Conectados"
                    }
                    binding?.textVistas?.text = "${contador_vistas ?: 0L} $textconta"
                }
            }
    }

    private fun removeLis() {
        // The reference is kept after removal; the next onStart replaces it with a new
        // registration.
        if (lisContador != null) {
            lisContador!!.remove()
        }
    }

    // Increments the shared viewer count, creating the document when it has no count yet
    private fun setSumContador() {
        val consRef: DocumentReference =
            FirebaseFirestore.getInstance().collection("Contador").document("contador")
        // The read and write happen in one transaction, which Firestore retries if another client
        // changes the document meanwhile, so simultaneous joins are not lost; 4 becomes 5, and a
        // missing field is written with set, replacing the document's fields with vistas = 1.
        FirebaseFirestore.getInstance().runTransaction { transaction: Transaction ->
            val snapshot = transaction[consRef]
            val oldCount = snapshot.getLong("vistas")
            if (oldCount == null) {
                transaction[consRef] = mapOf("vistas" to 1L)
            } else {
                transaction.update(consRef, "vistas", oldCount + 1)
            }
            // The transaction returns no value; only its write matters.
            null
        }
    }

    // Decrements the shared viewer count while it is above zero
    private fun setResContador() {
        val consRef: DocumentReference =
            FirebaseFirestore.getInstance().collection("Contador").document("contador")
        FirebaseFirestore.getInstance().runTransaction { transaction: Transaction ->
            val snapshot = transaction[consRef]
            val oldCount = snapshot.getLong("vistas")
            val count = oldCount ?: 0L
            // A count of 3 becomes 2, while 0 or a missing field leaves the document unchanged, so
            // the stored count never goes below zero.
            if (count > 0) {
                // Reaching here means count > 0, so oldCount is non-null.
                transaction.update(consRef, "vistas", oldCount!! - 1)
            }
            null
        }
    }

    /**
     * Empty, so a caller forwarding the back press gets no behaviour from this fragment.
     */
    fun onBackPressed() {
    }

    companion object {
        /**
         * The shared key that newInstance writes and onCreateView reads.
         */
        private const val RADIO = "RADIO"

        @JvmStatic
        fun newInstance(radioModel: RadioModel?): TvMainFragment {
            val fragment = TvMainFragment()
            val args = Bundle()
            // A null model is stored as is and leads to the failure described in onCreateView.
            args.putParcelable(RADIO, radioModel)
            fragment.arguments = args
            return fragment
        }
    }
}
