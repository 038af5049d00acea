/*
 * List rows: either a section header or a titled entry carrying its file name.
 */
package com.gallabex.linux.page2

sealed class TutorialItem {
    data class Header(val title: String) : TutorialItem()
    data class Content(val title: String, val fileName: String) : TutorialItem()
}
