/*
 * Describes the settings JSON that Gson turns into objects. The root holds one object under the
 * key "adsonlineconfig", and each SerializedName maps a JSON key onto a property of the nested
 * class, so the Kotlin names may differ from the keys. Gson fills these fields by reflection
 * rather than through the constructor, so a key missing from the JSON leaves its property null
 * despite the non-null type.
 */
package net.dalrevio.model

import com.google.gson.annotations.SerializedName

data class ModelSetting(

    @SerializedName("adsonlineconfig")
    val adsonlineconfig: Adsonlineconfig
) {
    data class Adsonlineconfig(
        @SerializedName("ADMOB_APP_ID")
        val admobAppId: String,
        @SerializedName("ADMOB_BANNER")
        val admobBanner: String,
        @SerializedName("ADMOB_INTERSTITIALS")
        var admobInterstitial: String,
        @SerializedName("ADMOB_REWARDS")
        var admobReward: String,
        @SerializedName("ADMOB_NATIVE")
        val admobNative: String,
        @SerializedName("ADMOB_APP_OPEN")
        val admobAppOpen: String,
        @SerializedName("ADS_NO_1")
        var adsNo1: String,
        @SerializedName("ADS_NO_2")
        var adsNo2: String,
        @SerializedName("ADS_NO_3")
        var adsNo3: String,
        @SerializedName("MAN_INTERSTITIALS")
        val manInterstitial: String,
        @SerializedName("MAN_REWARDS")
        val manReward: String,
        @SerializedName("MAX_NATIVE")
        val maxNative: String,
        @SerializedName("MAX_INTERSTITIALS")
        val maxInterstitial: String,
        @SerializedName("MAX_REWARDS")
        val maxReward: String,
        @SerializedName("PRIVACY_POLICY_URL")
        val privacyPolicyUrl: String,
        @SerializedName("UNITY_GAME_ID")
        val unityGameId: String,
        @SerializedName("UNITY_BANNER")
        val unityBanner: String,
        @SerializedName("UNITY_INTERSTITIALS")
        var unityInterstitial: String,
        @SerializedName("UNITY_REWARDS")
        var unityReward: String,
        @SerializedName("INTER_AFTER_SPLASHSCREEN")
        val interAfterSplashScreen: String,
        @SerializedName("INTER_AFTER_SPLASHSCREEN_KE")
        val interAfterSplashScreenAfter: Int
    )
}
