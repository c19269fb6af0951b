/*
 * Steps of the password recovery flow, whose ordinals serve as pager positions.
 */
package fr.torvifen.iscssentinel.ui.forgottenpassword

enum class ForgottenPasswordPages {
    GET_RECOVERY_CODE,
    SET_NEW_PASSWORD
}
