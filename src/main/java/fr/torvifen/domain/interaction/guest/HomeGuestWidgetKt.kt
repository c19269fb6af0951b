/*
 * Converts domain Guest and Home models to their widget forms, with Guest's imageUrl becoming
 * pictureUrl and back.
 */
@file:JvmName("HomeGuestWidgetKt")

package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Guest
import fr.torvifen.domain.model.Home

fun Guest.toHomeGuestWidget() = GuestWidget(memberId, homeId, mail, imageUrl)
fun GuestWidget.toGuest() = Guest(memberId, mail, homeId, pictureUrl)

fun Home.toHomeGuestWidget() = HomeWidget(id, name)
