/*
 * Enumerates the draw modes: the DCI-P3, Rec. 2020 and Rec. 709 colour spaces, plus ALL.
 */
package com.britezo.cine.view

enum class DrawMode {
    DCI_P3,
    REC_2020,
    REC_709,
    ALL
}
