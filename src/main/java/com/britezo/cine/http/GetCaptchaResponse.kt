/*
 * Response carrying one captcha key, the field name CheckCaptchaRequest also sends.
 */
package com.britezo.cine.http

data class GetCaptchaResponse(
    val captchaKey: String,
    )
