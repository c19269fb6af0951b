package fr.torvifen.domain.model

/**
 * Représente un résultat positif avec données
 */
data class Success<T>(val data: T) : Result<T>()
