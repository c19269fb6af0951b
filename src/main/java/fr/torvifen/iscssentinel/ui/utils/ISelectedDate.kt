/*
 * Receives the year, month and day picked in the calendar sheet.
 */
package fr.torvifen.iscssentinel.ui.utils

interface ISelectedDate {
    fun onSelectedDate( yearSelected: Int, monthOfYear:Int, dayOfMonth:Int )
}
