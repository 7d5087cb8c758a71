/*
 * Fetches the home payload with a blocking URL read and maps the JSON into a Home, so callers must
 * run it off the main thread.
 */
package br.com.velrerix.data

import br.com.velrerix.models.*
import org.json.JSONObject
import java.net.URL

class HomeRepository(private val url: String) {
    fun load(): Home {
        // "home" is appended directly to the base, so the configured URL needs its trailing slash.
        val json = JSONObject(URL(url + "home").readText())
        return Home(
            json.optJSONObject("user")?.let { User(it.optJSONObject("subgroup")?.run { Subgroup(optString("bonusUrl")) }) },
            json.list("banners") { Banner(it.getString("title")) },
            json.list("news") { News(it.getInt("id"), it.getString("title"), it.optString("imageUrl")) },
            json.list("radios") { Radio(it.getString("name")) },
        )
    }

    /**
     * A missing array gives an empty list. An element that is not an object, or that lacks a field
     * read with getString or getInt, throws.
     */
    private fun <T> JSONObject.list(name: String, map: (JSONObject) -> T) =
        optJSONArray(name)?.let { array -> List(array.length()) { map(array.getJSONObject(it)) } }.orEmpty()
}
