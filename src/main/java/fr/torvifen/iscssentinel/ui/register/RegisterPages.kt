/*
 * Names the registration flow's two pages: form and validation.
 */
package fr.torvifen.iscssentinel.ui.register

enum class RegisterPages {
    REGISTER_FORM,
    VALIDATE_REGISTRATION
}
