/*
 * Groups the Koin modules by layer into three lists, which App.onCreate concatenates and loads in
 * a single startKoin call.
 */
@file:JvmName("AppKt")

package fr.torvifen.iscssentinel

import fr.torvifen.data.di.networkingModule
import fr.torvifen.data.di.repositoryModule
import fr.torvifen.domain.di.interactionModule
import fr.torvifen.iscssentinel.di.appModule
import fr.torvifen.iscssentinel.di.presentationModule

val appModules = listOf(presentationModule, appModule)
val domainModules = listOf(interactionModule)
val dataModules = listOf(repositoryModule, networkingModule)
