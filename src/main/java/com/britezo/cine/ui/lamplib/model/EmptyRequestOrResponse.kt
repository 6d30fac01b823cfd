/*
 * Carries no fields and stands for a request or response without a body.
 */
package com.britezo.cine.ui.lamplib.model

class EmptyRequestOrResponse
