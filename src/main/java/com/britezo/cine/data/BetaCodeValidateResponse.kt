/*
 * Response type for code validation; declares no fields or members.
 */
package com.britezo.cine.data

class BetaCodeValidateResponse
