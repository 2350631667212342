/*
 * Splash screen that loads remote settings, initialises ads and checks for an update before it
 * moves on to the main screen. Control passes through nested callbacks: getSetting stores the
 * settings in AdsUtils and calls getUpdate, getUpdate picks callUpdateDialog or startMain, and
 * startMain runs the splash interstitial counter before it launches ActivityMain.
 */
package net.dalrevio.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.app.AlertDialog

import com.pixplicity.easyprefs.library.Prefs

import net.dalrevio.App
import net.dalrevio.BuildConfig
import net.dalrevio.R
import net.dalrevio.ads.AdsUtils
import net.dalrevio.ads.AppOpenManager
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivitySplashBinding
import net.dalrevio.model.ModelSetting
import net.dalrevio.model.ModelUpdate
import net.dalrevio.network.GetSetting
import net.dalrevio.network.GetUpdate

class ActivitySplash : BaseActivity<ActivitySplashBinding>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		getSetting()
	}

	private fun getSetting() {

		GetSetting(this) { modelSetting ->

			AdsUtils.modelSetting = modelSetting

			// getUpdate runs only inside this callback, so the update check waits until ad
			// initialisation has finished.
			AdsUtils.init(this) {
				getUpdate(modelSetting)
			}
		}
	}

	private fun interOnSplash(modelSetting: ModelSetting, callback: () -> Unit) {

		if (modelSetting.adsonlineconfig.interAfterSplashScreen == "ON") {

			// The counter lives in Prefs across launches. With interAfterSplashScreenAfter at 3,
			// the first launch stores 1 and shows no ad. The next two launches raise it to 2 and
			// 3, and at 3 it resets to 0 and shows the ad.
			if (Prefs.contains("interSplashCount")) {

				Prefs.putInt("interSplashCount", Prefs.getInt("interSplashCount") + 1)

				if (Prefs.getInt("interSplashCount") == modelSetting.adsonlineconfig.interAfterSplashScreenAfter) {

					Prefs.putInt("interSplashCount", 0)
					showInterstitialWithRetry(callback)
				} else {
					callback.invoke()
				}

			} else {
				Prefs.putInt("interSplashCount", 1)
				callback.invoke()
			}

		} else {
			callback.invoke()
		}
	}

	private fun showInterstitialWithRetry(callback: () -> Unit) {

		// Waits 5000 ms on the calling thread's looper, and the !! throws if that thread has none.
		// Navigation happens only in the ad's completion callback.
		Handler(Looper.myLooper()!!).postDelayed({

			AdsUtils.showInterstitial(this) {
				callback.invoke()
			}

		}, 5000)
	}

	private fun startMain(modelSetting: ModelSetting) {

		// Reads the same settings object that getSetting stored, which is also the modelSetting
		// parameter.
		AppOpenManager(App.instance, AdsUtils.modelSetting.adsonlineconfig.admobAppOpen)

		interOnSplash(modelSetting) {

			startActivity(Intent(this, ActivityMain::class.java))
			finish()
		}
	}

	fun getUpdate(modelSetting: ModelSetting) {

		binding.loadingData.visibility = View.VISIBLE

		GetUpdate(this) { modelUpdate ->

			if (modelUpdate.checkUpdate) {

				binding.loadingData.visibility = View.GONE
				binding.updateCheck.visibility = View.VISIBLE

				// A checked update is only offered when the server version differs from this
				// build's; any other value, older or newer, opens the dialog.
				if (modelUpdate.versionName != BuildConfig.VERSION_NAME) {
					callUpdateDialog(modelUpdate, modelSetting)
				} else {
					startMain(modelSetting)
				}

			} else {
				startMain(modelSetting)
			}
		}
	}

	private fun callUpdateDialog(modelUpdate: ModelUpdate, modelSetting: ModelSetting) {

		val builder = AlertDialog.Builder(this)
			.setTitle(getString(R.string.update_title))
			.setMessage(getString(R.string.update_message))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.update_button_01)) { _, _ ->
				try {
					val uri = Uri.parse("https://play.google.com/store/apps/details?id=${modelUpdate.appPackageName}")
					startActivity(Intent(Intent.ACTION_VIEW, uri))
				} catch (ignored: Exception) {
				}

				// Closes every activity in this task whether or not the store page opened.
				this@ActivitySplash.finishAffinity()
			}
			.setNegativeButton(android.R.string.cancel, null)
			.setIcon(android.R.drawable.ic_dialog_alert)

		// Type 0 replaces Cancel with a button that dismisses the dialog and continues to
		// startMain. With any other type, Cancel only closes the dialog, which cannot be cancelled
		// by back or an outside touch.
		if (modelUpdate.updateDialogType == 0) {

			builder.setNegativeButton(getString(R.string.update_button_02)) { dialog, _ ->
				dialog.dismiss()
				startMain(modelSetting)
			}
		}

		builder.show()
	}
}
