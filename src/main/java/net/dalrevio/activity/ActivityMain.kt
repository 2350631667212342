/*
 * Home screen. It lists categories fetched by GetCategoryList, and its buttons lead to the video
 * list (after a storage-permission check), sharing, email to the developer, the store page and the
 * privacy screen. It also asks the rating library whether to prompt for a review. Back press shows
 * a dialog that offers a store rating or closes the app instead of just leaving.
 */
package net.dalrevio.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.suddenh4x.ratingdialog.AppRating
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import net.dalrevio.App
import net.dalrevio.Config
import net.dalrevio.R
import net.dalrevio.adapter.AdapterCategory
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivityMainBinding
import net.dalrevio.network.GetCategoryList
import net.dalrevio.utils.Tools

class ActivityMain : BaseActivity<ActivityMainBinding>() {

    private val adapterCategory = AdapterCategory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is attached before the network request starts, so the data that arrives
        // later only has to be handed to it.
        setupRecyclerView()
        setupButton()
        setupRateApp()
    }

    private fun setupRateApp() {
        // The rating prompt uses Google in-app review. It needs at least 2 launches and no minimum
        // days before it first appears, then 3 more launches and 3 days before it appears again,
        // with FOUR as the rating threshold.
        AppRating.Builder(this)
            .useGoogleInAppReview()
            .setMinimumLaunchTimes(2)
            .setMinimumDays(0)
            .setMinimumLaunchTimesToShowAgain(3)
            .setMinimumDaysToShowAgain(3)
            .setRatingThreshold(RatingThreshold.FOUR)
            .showIfMeetsConditions()
    }

    private fun setupButton() {
        binding.buttonSetWallpaper.setOnClickListener {
            // When permission is missing, only the request is made. The user has to tap again
            // after granting it to reach the video list.
            when (Tools.checkPermission(this)) {
                true -> {
                    startActivity(Intent(this, ActivityVideoList::class.java))
                }
                else -> Tools.requestPermission(this)
            }
        }
        binding.buttonShare.setOnClickListener {
            try {
                var shareBody = resources.getString(R.string.share_text)

                // Appends this app's own store link, built from its package name, to the share
                // text.
                shareBody += " https://play.google.com/store/apps/details?id=${application.packageName}"
                val shareSub = resources.getString(R.string.app_name)
                val myIntent = Intent(Intent.ACTION_SEND)
                myIntent.type = "text/plain"
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody.trimIndent())
                startActivity(Intent.createChooser(myIntent, "Choose"))
            } catch (e: Exception) {
            }
        }

        binding.buttonEmail.setOnClickListener {
            try {
                val i = Intent(Intent.ACTION_VIEW)
                // Opening a mailto URI with ACTION_VIEW needs an email app. Without one,
                // startActivity throws ActivityNotFoundException, and the catch shows a toast
                // instead.
                val data: Uri = Uri.parse("mailto:${Config.DEVELOPER_EMAIL}")
                i.data = data
                startActivity(i)
            } catch (e: Exception) {
                App.toast("Email apps not found")
            }
        }
        binding.buttonRate.setOnClickListener {
            try {
                val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
        binding.buttonPrivacy.setOnClickListener {
            startActivity(Intent(this, ActivityPrivacy::class.java))
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapterCategory

        // Only the success callback updates the adapter. On error the callback is empty, so the
        // list keeps what it already showed, which is nothing on first load.
        GetCategoryList(success = {
            adapterCategory.setupData(it.data)
        }, error = {
        })
    }

    /**
     * Back never finishes this screen directly. The dialog's Exit button is the way out.
     */
    override fun onBackPressed() {
        dialogExit()
    }

    private fun dialogExit() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Like ${getString(R.string.app_name)}?")
        builder.setMessage(getString(R.string.dialog_exit))
            .setCancelable(true)
            .setPositiveButton("Yes") { dialog, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                try {
                    startActivity(intent)
                } catch (ae: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                dialog.dismiss()
            }
            .setNeutralButton("Exit") { dialog, _ ->
                dialog.dismiss()
                // Closes this activity and the activities below it in the task that share its
                // affinity, not just this screen.
                finishAffinity()
            }
        val alert = builder.create()
        alert.show()
    }

}
