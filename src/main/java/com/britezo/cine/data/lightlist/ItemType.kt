/*
 * Three item kinds: a section, a fixture group or a fixture.
 */
package com.britezo.cine.data.lightlist

enum class ItemType {

    Section,
    FixtureGroup,
    Fixture
}
