/*
 * Request type with no properties, so every instance carries no parameters.
 */
package com.britezo.cine.http

class GetColorChipsRequest(
)
