/*
 * Holds a camera schedule with "HH:mm" start and end strings and a seven-character day mask in
 * which '1' enables the day at that position. Each companion function returns a changed copy and
 * leaves the original untouched. The hour and minute getters split on ':', so they depend on the
 * shape that formatTime produces.
 */
package fr.torvifen.domain.model

import java.util.Locale

data class CameraSchedule(
    val taskName: String,
    val startTimerId: String = "",
    val endTimerId: String = "",
    val startTime: String = INIT_TIME,
    val endTime: String = INIT_TIME,
    val loops: String = INIT_LOOP_STRING,
    val isEnable: Boolean = true,
    val scheduleType: CameraScheduleType
) {

    val startHour get() = startTime.split(':').get(0).toInt()
    val startMinute get() = startTime.split(':').get(1).toInt()
    val endHour get() = endTime.split(':').get(0).toInt()
    val endMinute get() = endTime.split(':').get(1).toInt()
    /**
     * The end time counts as the next day when it comes before the start time, for example 22:00
     * to 06:00; equal times give false.
     */
    val isEndTomorrow: Boolean
        get() {
            if (startHour > endHour) return true
            if ((startHour == endHour) && (startMinute > endMinute)) return true
            return false
        }
    val loopAllDay get() = loops == LOOP_ALL_DAY
    val hasLoopDayEnabled get() = loopDayList.isNotEmpty()

    /**
     * Reads the mask by the day's position, so each WeekDayEnum position must fall inside loops.
     */
    fun isLoopDayEnable(loopDay: WeekDayEnum) =
        loops[loopDay.position] == LOOP_DAY_ENABLE

    val loopDayList get() = WeekDayEnum.entries.filter { isLoopDayEnable(it) }

    companion object {
        private const val INIT_LOOP_STRING = "0000000"
        private const val LOOP_ALL_DAY = "1111111"
        private const val LOOP_DAY_ENABLE = '1'
        private const val INIT_TIME = "00:00"

        fun getNewTaskName(
            scheduleList: List<CameraSchedule>,
            scheduleType: CameraScheduleType
        ): String {
            var i = 1
            // Returns the lowest free number: if prefix+"1" and prefix+"2" exist but prefix+"4"
            // does not, the result is prefix+"3".
            while (scheduleList.find { it.taskName == scheduleType.prefix + i } != null) i++
            return scheduleType.prefix + i
        }

        /**
         * Keeps the name, timer ids and type, but resets the times and days and disables the
         * schedule.
         */
        fun clear(cameraSchedule: CameraSchedule) = cameraSchedule.copy(
            startTime = INIT_TIME,
            endTime = INIT_TIME,
            loops = INIT_LOOP_STRING,
            isEnable = false
        )

        /**
         * Rebuilds the mask from the list of enabled days, so enabling a day that is already on,
         * or disabling one that is off, gives the same loops.
         */
        fun setLoopDay(cameraSchedule: CameraSchedule, loopDay: WeekDayEnum, enable: Boolean): CameraSchedule {
            val loopList = cameraSchedule.loopDayList.toMutableList()
            if (enable && (!loopList.contains(loopDay))) loopList.add(loopDay)
            else if (!enable) loopList.remove(loopDay)
            return cameraSchedule.copy(loops = getLoopString(loopList))
        }

        private fun getLoopString(loopDays: List<WeekDayEnum>): String {
            val loopString = INIT_LOOP_STRING.toCharArray()
            loopDays.forEach {
                loopString[it.position] = LOOP_DAY_ENABLE
            }
            return loopString.joinToString("")
        }

        fun setStartTime(cameraSchedule: CameraSchedule, hour: Int, minute: Int): CameraSchedule {
            return cameraSchedule.copy(startTime = formatTime(hour, minute))
        }

        fun setEndTime(cameraSchedule: CameraSchedule, hour: Int, minute: Int): CameraSchedule {
            return cameraSchedule.copy(endTime = formatTime(hour, minute))
        }

        /**
         * Pads to two digits, so 7 and 5 give "07:05"; hour and minute are not range-checked.
         */
        private fun formatTime(hour: Int, minute: Int) =
            String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
    }
}
