/*
 * Lists the eight color combinations the cop car effect can use.
 */
package com.britezo.cine.data

enum class CopCarColorMode {
    Red,
    Blue,
    Yellow,
    RedBlue,
    BlueWhite,
    BlueYellow,
    RedBlueWhite,
    RedYellowBlue;
}
