/*
 * Single-field body item; postAddBrand in ApiService posts a list of these.
 */
package com.britezo.cine.http

class AddFixtureBrandRequest(val companyName: String)
