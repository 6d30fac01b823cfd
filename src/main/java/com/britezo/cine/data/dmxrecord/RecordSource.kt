/*
 * Two origins a record can come from; RecordInfo defaults to Local.
 */
package com.britezo.cine.data.dmxrecord

enum class RecordSource{Local, TimoLinkBox}
