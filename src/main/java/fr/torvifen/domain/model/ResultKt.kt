@file:JvmName("ResultKt")

package fr.torvifen.domain.model

/**
 * Crée un résultat de succès sans données
 */
fun Success(): Result<Unit> = Success(Unit)

/**
 * Extension pour gérer les succès
 */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Success) action(data)
    return this
}

/**
 * Extension pour gérer les échecs
 */
inline fun <T> Result<T>.onFailure(action: (ApiError) -> Unit) {
    // Returns Unit, unlike onSuccess, so it must end any call chain.
    if (this is Failure) action(error)
}
