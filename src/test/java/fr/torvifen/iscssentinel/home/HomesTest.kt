/*
 * Tests home creation, refusals, listing, deletion, renaming and switching through the UI, then
 * checks the outcome in TuyaApi's homes and SCSCloudApi's matching records. fillHome types the
 * shared form fields in one fixed order. Both fetch helpers cast to Success, so a failed call ends
 * the test with a ClassCastException.
 */
package fr.torvifen.iscssentinel.home

import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.GuestRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.AppTestBase
import fr.torvifen.iscssentinel.Screen
import fr.torvifen.iscssentinel.World
import fr.torvifen.iscssentinel.dashboard.allowPrompts
import fr.torvifen.iscssentinel.dashboard.device
import fr.torvifen.iscssentinel.dashboard.get
import fr.torvifen.iscssentinel.dashboard.login
import fr.torvifen.iscssentinel.dashboard.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomesTest : AppTestBase() {
    /**
     * fillHome returns the Screen so callers can keep chaining. The country is typed into Search
     * and then clicked, so it must match a list entry exactly.
     */
    private fun Screen.fillHome(name: String, address: String, country: String, postalCode: String) = type("home_name", name)
        .type("home_address", address).click("home_country").type("Search", country).click(country).type("home_postal_code", postalCode)

    private fun sdkHomes() = (World.onMain { get<TuyaApi>().getHomes() } as Success).data
    private fun backendHomes() = (World.onMain { get<SCSCloudApi>().getHomes() } as Success).data

    /** As the onboarding: a postal code with two cities, the second picked; coordinates from the geocoding server. */
    @Test
    fun onboardingCreatesHome() {
        screen.login(World.account()).fillHome("Maison", "Boulevard de Brou", "France", "01000")
        assertTrue(screen.has("Bourg-en-Bresse"))
        screen.click("home_city_drop_down").click("Saint-Denis-lès-Bourg").click("finish_bt").allowPrompts()
        // With an empty default, substringAfter yields "" when no SwitchHome dialog is open, so
        // the check fails instead of matching the whole screen.
        assertTrue(screen.click("home_name_container").text().substringAfter("dialog: SwitchHome", "").contains("\"Maison\""))
        val home = sdkHomes().single()
        // The coordinates are compared as exact Double values.
        assertEquals(listOf("Maison", 46.2022, 5.1892), listOf(home.name, home.lat, home.lon))
        val record = backendHomes().single()
        assertEquals(listOf(home.homeId, "01000", "Saint-Denis-lès-Bourg", "France"), listOf(record.homeId, record.zipCode, record.city, record.country))
    }

    /** What the form refuses: an unknown postal code (no cities), an empty name; a position without Play services. */
    @Test
    fun createHomeRefusals() {
        screen.login(World.account()).click("use_my_location").permissions(true)
        assertTrue(screen.has("Could not get your location"))
        screen.fillHome("", "Rue de Rivoli", "France", "99999").click("home_city_drop_down")
        // A postal code with no cities must show the error without opening any dialog.
        assertTrue(screen.text(), screen.has("Invalid postal code") && "dialog:" !in screen.text())
        screen.type("home_postal_code", "75001").click("finish_bt")
        // Paris is offered once 75001 is typed, but finish_bt leaves the form open because the
        // name is still empty. No home reaches TuyaApi.
        assertTrue(screen.has("Paris") && screen.activity.javaClass.simpleName == "CreateHomeActivity")
        assertTrue(sdkHomes().isEmpty())
    }

    /** A second home from the list; the current one cannot go, the other does; an edited name stays after a restart. */
    @Test
    fun listDeleteAndEditHomes() {
        screen.login(World.account(home = "Maison")).allowPrompts().click("settings_menu").click("my_homes").click("add_menu")
            .fillHome("Chalet", "Place des Terreaux", "France", "69001").click("finish_bt")
        // Adding Chalet makes it the current home. Its delete button comes first and is refused,
        // and deleteHome#2 removes Maison, as the next assertion shows.
        assertTrue(screen.click("deleteHome").has("The current home cannot be deleted"))
        screen.click("deleteHome#2").click("Delete")
        assertTrue(screen.has("Chalet") && !screen.has("Maison"))
        val chalet = sdkHomes().single()
        assertEquals(listOf("Chalet"), listOf(chalet.name))
        assertEquals(listOf(chalet.homeId), backendHomes().map { it.homeId })
        screen.click("editHome").type("home_name", "Chalet Nord").click("finish_bt")
        assertTrue(screen.restart().text(), screen.has("Chalet Nord"))
        assertTrue(screen.click("settings_menu").click("my_homes").has("Chalet Nord"))
    }

    /** A guest's pending invitation is accepted at login; the switcher lists both homes and switches to the other one. */
    @Test
    fun switchToInvitedHome() {
        val owner = World.account(home = "Maison")
        device(owner, "HCN0071", "Plug")
        val guest = World.account(home = "Chalet")
        // Signed in as the owner, this invites the guest into Maison. loadHomes runs first so that
        // homes.value holds the single home.
        signedIn(owner) { get<HomeRepository>().loadHomes(); get<GuestRepository>().create(guest, get<HomeRepository>().homes.value!!.single(), null) }
        screen.login(guest).allowPrompts()
        assertEquals(listOf(2, 2), sdkHomes().map { it.homeStatus })
        // The dashboard opens on the guest's own home, so the owner's Plug only appears after the
        // switch.
        assertTrue(screen.has("Chalet") && !screen.has("Plug"))
        screen.click("home_name_container").click("Maison")
        assertTrue(screen.text(), "dialog:" !in screen.text() && screen.has("Maison") && screen.has("Plug"))
    }
}
