package net.dalrevio

object Config {

    /**
     * Each endpoint differs only in the fungsi query value; app_id must be set per app.
     */
    const val UPDATE_JSON = "https://api.example/?app_id=YOUR_APP_ID&fungsi=vnotif"
    const val CATEGORY_JSON = "https://api.example/?app_id=YOUR_APP_ID&fungsi=vcategory"
    const val SETTING_JSON = "https://api.example/?app_id=YOUR_APP_ID&fungsi=vsetting"
    const val DEVELOPER_EMAIL = "support@mail.example"

}
