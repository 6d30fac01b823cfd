/*
 * Deprecated empty object with no members to call.
 */
package com.britezo.cine.helper

@Deprecated("两者没有共同性，没必要使用")
object UUIDManager {

}
