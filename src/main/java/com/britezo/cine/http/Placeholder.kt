/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.britezo.cine.http

class Placeholder
