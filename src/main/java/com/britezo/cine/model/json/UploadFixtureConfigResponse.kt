/*
 * Declares an empty class with no properties or methods.
 */
package com.britezo.cine.model.json

class UploadFixtureConfigResponse
