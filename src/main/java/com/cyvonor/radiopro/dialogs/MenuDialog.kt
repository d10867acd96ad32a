/*
 * Full-screen menu dialog that passes section taps to a host listener and opens social, web and
 * share links itself. newInstance puts the radio into the arguments and attaches the listener.
 * onCreateDialog inflates the layout and wires the buttons: section buttons call the listener and
 * then dismiss, while link buttons start outside activities and leave the dialog open.
 * onCreateView clears the window background, and onResume stretches the window to full screen.
 */
package com.cyvonor.radiopro.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.Remote.RadioModel
import com.cyvonor.radiopro.databinding.DialogMenuBinding

class MenuDialog : DialogFragment() {
    /**
     * Held only in memory, not in the arguments, so a fragment the system recreates has it null,
     * and section taps then only dismiss.
     */
    private var menuListener: OnMenuListener? = null

    interface OnMenuListener {
        fun inicio()
        fun noticias()
        fun programacion()
        fun salachat()
        fun sitioweb()
        fun tvvivo()
        fun videosclips()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        val binding = DialogMenuBinding.inflate(requireActivity().layoutInflater, null, false)
        builder.setView(binding.root)

        // Execution continues after dismiss, so the dialog is still built and returned.
        if (arguments?.getParcelable<RadioModel>(RADIO) == null) {
            Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
            dismiss()
        }

        binding.textInicioMenu.setOnClickListener {
            menuListener?.inicio()
            dismiss()
        }

        binding.textProgMenu.setOnClickListener {
            menuListener?.programacion()
            dismiss()
        }

        binding.textNotMenu.setOnClickListener {
            menuListener?.noticias()
            dismiss()
        }

        binding.textVideoMenu.setOnClickListener {
            menuListener?.videosclips()
            dismiss()
        }

        binding.textWebMenu.setOnClickListener {
            menuListener?.sitioweb()
            dismiss()
        }

        binding.textChatMenu.setOnClickListener {
            menuListener?.salachat()
            dismiss()
        }

        binding.textTvMenu.setOnClickListener {
            menuListener?.tvvivo()
            dismiss()
        }

        binding.imageFacebookMenu.setOnClickListener {
            face()
        }

        binding.imageInstagramMenu.setOnClickListener {
            insta()
        }

        binding.imageWhatsappMenu.setOnClickListener {
            whats()
        }

        binding.imageWebMenu.setOnClickListener {
            web()
        }

        // Sends the share text plus the store page address built from this package name;
        // trimIndent strips the shared indent of the template lines.
        binding.imageMenuMenu.setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            val share = getString(R.string.share_text)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, """
     $share
     https://play.google.com/store/apps/details?id=${requireActivity().packageName}
     """.trimIndent())
            sharingIntent.type = "text/plain"
            startActivity(Intent.createChooser(sharingIntent, "Share"))
        }

        binding.imageDownMenu.setOnClickListener {
            dismiss()
        }

        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateDialog has already run by now, so dialog exists and its window background
        // becomes transparent, leaving only the layout's own drawing.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // onStart has shown the dialog before this, so the full-screen size applies to the visible
        // window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun chat_link() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, "https://www.facebook.com/sampleradiopage/".toUri()))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, "https://www.facebook.com/sampleradiopage/".toUri()))
        }
    }

    /**
     * Tries the app-scheme link first; if no app handles it, the exception is caught and the web
     * page opens instead.
     */
    private fun face() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, "fb://page/https://www.facebook.com/sampleradiopage/".toUri()))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, "https://www.facebook.com/sampleradiopage/".toUri()))
        }
    }

    /**
     * Restricts the intent to the Instagram package, and if that app is absent, opens the same
     * address with any handler.
     */
    private fun insta() {
        val uri = Uri.parse("https://www.facebook.com/sampleradiopage/")
        val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
        instagramIntent.setPackage("com.instagram.android")
        try {
            startActivity(instagramIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun web() {
        // No fallback here: an ActivityNotFoundException propagates if no app handles the link.
        startActivity(Intent(Intent.ACTION_VIEW, "https://radio.example".toUri()))
    }

    private fun whats() {
        startActivity(Intent(Intent.ACTION_VIEW, "https://wa.me/10000000000".toUri()))
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    companion object {
        val TAG: String = MenuDialog::class.java.name
        private const val RADIO = "RADIO"

        /**
         * The radio travels in the arguments bundle and survives recreation, while the listener
         * does not.
         */
        fun newInstance(radio: RadioModel, menuLis: OnMenuListener): MenuDialog {
            val menu = MenuDialog()
            val args = Bundle()
            args.putParcelable(RADIO, radio)
            menu.arguments = args
            menu.menuListener = menuLis
            return menu
        }
    }
}
