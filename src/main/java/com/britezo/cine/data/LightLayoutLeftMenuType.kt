/*
 * Lists the twelve actions that a left menu entry can stand for.
 */
package com.britezo.cine.data

enum class LightLayoutLeftMenuType {
    Overview, SOLO, SelectLight, BoxSelect, FindLight,
    Blackout, CancelSelect, Undo, Redo, Delete,
    Arrange, Show
}
