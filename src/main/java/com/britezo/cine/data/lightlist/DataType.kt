/*
 * Kinds of light-list entry, from grouping sections down to single fixtures.
 */
package com.britezo.cine.data.lightlist

enum class DataType {
    // 分区
    FixtureGroupSection,
    // 分组
    FixtureSection,

    FixtureGroup,

    Fixture
}
