package net.dalrevio

object Config {

    /**
     * The server's address; the system property net.dalrevio.api points the app at another one,
     * such as the local stand-in that the tests run.
     */
    private val API_URL = System.getProperty("net.dalrevio.api", "https://api.example/")

    /**
     * Each endpoint differs only in the fungsi query value; app_id must be set per app.
     */
    val UPDATE_JSON = "${API_URL}?app_id=YOUR_APP_ID&fungsi=vnotif"
    val CATEGORY_JSON = "${API_URL}?app_id=YOUR_APP_ID&fungsi=vcategory"
    val SETTING_JSON = "${API_URL}?app_id=YOUR_APP_ID&fungsi=vsetting"
    const val DEVELOPER_EMAIL = "support@mail.example"

}
