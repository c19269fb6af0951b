/*
 * Error case of Result, carrying the ApiError and no success value.
 */
package fr.torvifen.domain.model

data class Failure(val error: ApiError) : Result<Nothing>()
