/*
 * Builds the web view from the URL and EXTERNAL arguments that newInstance sets. The client shows
 * the progress bar from onPageStarted until onPageFinished. With no URL nothing loads, and the bar
 * is hidden at once.
 */
package com.cyvonor.radiopro.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.cyvonor.radiopro.databinding.FragmentWebBinding

/**
 * Shows a web page of the station, with JavaScript on and a progress bar while a page loads.
 * Links clicked in the page open outside the app when external is true, else in the same view.
 */
class FragmentWeb : Fragment() {
    private var binding: FragmentWebBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebBinding.inflate(inflater, container, false)
        val url = arguments?.getString(URL)
        val external = arguments?.getBoolean(EXTERNAL) ?: false
        binding?.webviewMenu?.settings?.javaScriptEnabled = true
        binding?.webviewMenu?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true cancels the load in this WebView after handing the link to
                // another app; returning false lets the WebView follow it itself.
                if (external) {
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                }
                return external
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding?.progressMenu?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding?.progressMenu?.visibility = View.GONE
            }
        }
        // A missing or empty URL loads nothing, so no onPageFinished would ever hide the bar.
        if (url.isNullOrEmpty()) {
            binding?.progressMenu?.visibility = View.GONE
        } else {
            // Shown before loadUrl, so the bar is already up before the first onPageStarted.
            binding?.progressMenu?.visibility = View.VISIBLE
            binding?.webviewMenu?.loadUrl(url)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The client's callbacks go through binding?., so one arriving after this does nothing.
        binding = null
    }

    companion object {
        private const val URL = "URL"
        private const val EXTERNAL = "EXTERNAL"

        fun newInstance(url: String?, external: Boolean): FragmentWeb {
            val fragment = FragmentWeb()
            val args = Bundle()
            args.putString(URL, url)
            args.putBoolean(EXTERNAL, external)
            fragment.arguments = args
            return fragment
        }
    }
}
