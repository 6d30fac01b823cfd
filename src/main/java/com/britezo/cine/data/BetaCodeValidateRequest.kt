/*
 * Request body carrying one access code string for validation.
 */
package com.britezo.cine.data

data class BetaCodeValidateRequest(val accCode: String)
