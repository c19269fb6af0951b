/*
 * Groups the optional lists and objects a response can carry; the playback list arrives as one
 * comma-separated string and is exposed only as a parsed list.
 */
package fr.torvifen.data.networking.ithink.model

class IThinkRoot(
    val deviceList: List<IThinkCamera>?,
    // List of shared accounts
    val userList: List<IThinkSubAccount>?,
    private val playBackList: String?,
    val alarmList: List<IThinkAlarmMsg>?,
    val pushBean: IThinkPushNotice?,
    val userBean: IThinkUser?,
    val info: IThinkInfo?
) {
    /**
     * A null string yields an empty list; "a,b," splits into a, b and an empty item, and the
     * trailing empty item is dropped.
     */
    fun getPlayBackList(): List<String> {
        val dates = ArrayList<String>()
        playBackList?.let {
            dates.addAll(it.split(",").dropLastWhile { it.isEmpty() })
        }
        return dates
    }
}
