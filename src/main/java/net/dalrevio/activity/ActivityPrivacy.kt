/*
 * Shows the privacy policy in a web view, loading the URL from AdsUtils.modelSetting's online
 * config; the back image finishes the screen.
 */
package net.dalrevio.activity

import android.os.Bundle
import net.dalrevio.ads.AdsUtils
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivityPrivacyBinding

class ActivityPrivacy : BaseActivity<ActivityPrivacyBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.privacy.loadUrl(AdsUtils.modelSetting.adsonlineconfig.privacyPolicyUrl)
        binding.imageBack.setOnClickListener {
            finish()
        }
    }
}
