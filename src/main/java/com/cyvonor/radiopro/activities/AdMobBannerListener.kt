/*
 * Shows the activity's banner view when an ad loads and hides it when loading fails; opened,
 * closed and left-application events do nothing.
 */
package com.cyvonor.radiopro.activities

import android.view.View
import com.google.android.gms.ads.AdListener

class AdMobBannerListener(private val activity: MainActivity) : AdListener() {
    override fun onAdFailedToLoad(i: Int) {
        activity.adView!!.visibility = View.INVISIBLE
    }
    override fun onAdOpened() {}
    override fun onAdClosed() {}
    override fun onAdLeftApplication() {}
    override fun onAdLoaded() {
        activity.adView!!.visibility = View.VISIBLE
    }
}
