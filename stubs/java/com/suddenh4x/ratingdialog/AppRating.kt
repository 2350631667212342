// Stand-in for awesome-app-rating (com.suddenh4x.ratingdialog), which no registry here serves: it
// counts launches and days in its own preferences file and shows the prompt when the builder's
// rules are met. Google's in-app review is a Play service, so a plain dialog stands in for it.
package com.suddenh4x.ratingdialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import java.util.concurrent.TimeUnit

object AppRating {

    class Builder(private val activity: AppCompatActivity) {
        private var minimumLaunchTimes = 0
        private var minimumDays = 0
        private var minimumLaunchTimesToShowAgain = 0
        private var minimumDaysToShowAgain = 0
        /**
         * The threshold and useGoogleInAppReview are stored but never read here; the library uses
         * them to choose what follows a rating.
         */
        private var ratingThreshold = RatingThreshold.FOUR
        private var useGoogleInAppReview = false

        fun useGoogleInAppReview() = apply { useGoogleInAppReview = true }

        fun setMinimumLaunchTimes(times: Int) = apply { minimumLaunchTimes = times }

        fun setMinimumDays(days: Int) = apply { minimumDays = days }

        fun setMinimumLaunchTimesToShowAgain(times: Int) = apply { minimumLaunchTimesToShowAgain = times }

        fun setMinimumDaysToShowAgain(days: Int) = apply { minimumDaysToShowAgain = days }

        fun setRatingThreshold(threshold: RatingThreshold) = apply { ratingThreshold = threshold }

        /**
         * Counts this call as a launch; shows the prompt when enough launches and days have
         * passed since the first launch, or, once it has shown, since it last showed.
         */
        fun showIfMeetsConditions() {
            val prefs = activity.getSharedPreferences("app_rating", Context.MODE_PRIVATE)
            val now = System.currentTimeMillis()
            val since = prefs.getLong(KEY_SINCE, now)
            val launches = prefs.getInt(KEY_LAUNCHES, 0) + 1
            val shownBefore = prefs.getBoolean(KEY_SHOWN, false)
            val days = TimeUnit.MILLISECONDS.toDays(now - since)
            val meets = if (shownBefore) {
                launches >= minimumLaunchTimesToShowAgain && days >= minimumDaysToShowAgain
            } else {
                launches >= minimumLaunchTimes && days >= minimumDays
            }
            val editor = prefs.edit()
            if (meets) {
                editor.putLong(KEY_SINCE, now).putInt(KEY_LAUNCHES, 0).putBoolean(KEY_SHOWN, true)
                showPrompt()
            } else {
                editor.putLong(KEY_SINCE, since).putInt(KEY_LAUNCHES, launches)
            }
            editor.apply()
        }

        private fun showPrompt() {
            AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Enjoying the app? Let us know in a review.")
                .setPositiveButton("Rate", null)
                .setNegativeButton("Not now", null)
                .show()
        }
    }

    private const val KEY_SINCE = "since"
    private const val KEY_LAUNCHES = "launches"
    private const val KEY_SHOWN = "shown"
}
