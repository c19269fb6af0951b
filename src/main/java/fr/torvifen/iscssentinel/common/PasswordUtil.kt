package fr.torvifen.iscssentinel.common

/**
 * The password rule shown to the user (R.string.password_requirement).
 */
object PasswordUtil {
    private const val MIN_LENGTH = 8

    fun isValid(password: String): Boolean = password.length >= MIN_LENGTH
}
