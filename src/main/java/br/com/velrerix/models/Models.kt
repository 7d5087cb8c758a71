/*
 * Plain holders for the parsed home payload and for the menu entries.
 */
package br.com.velrerix.models

import android.os.Bundle

class Home(val user: User?, val banners: List<Banner>, val news: List<News>, val radios: List<Radio>)

class User(val subgroup: Subgroup?)

class Subgroup(val bonusUrl: String?)

class Banner(val title: String)

/**
 * News is the only data class here, so its equals compares id, title and imageUrl, which the news
 * list's diffing relies on.
 */
data class News(val id: Int, val title: String, val imageUrl: String)

class Radio(val name: String)

class MenuItem(
    val id: Int,
    val icon: Int,
    val title: String,
    val classActivity: Class<*>?,
    val params: Bundle?,
    val color: Int,
    val isLive: Boolean = false,
) {
    /**
     * Builds an entry that has no extras bundle, so params is null.
     */
    constructor(id: Int, icon: Int, title: String, classActivity: Class<*>?, color: Int, isLive: Boolean = false) :
        this(id, icon, title, classActivity, null, color, isLive)
}
