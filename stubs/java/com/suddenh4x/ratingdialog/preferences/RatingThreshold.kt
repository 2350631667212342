// Part of the stand-in for awesome-app-rating (see AppRating.kt): the threshold the app sets.
package com.suddenh4x.ratingdialog.preferences

enum class RatingThreshold {
    FOUR
}
