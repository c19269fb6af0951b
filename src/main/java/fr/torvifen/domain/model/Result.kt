package fr.torvifen.domain.model

/**
 * Représente le résultat d'une opération
 */
sealed class Result<out T>
