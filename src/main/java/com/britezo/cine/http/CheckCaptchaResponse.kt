/*
 * Response for a captcha check, carrying only a provisional token string.
 */
package com.britezo.cine.http

data class CheckCaptchaResponse (
        val provisionalToken: String
        )
