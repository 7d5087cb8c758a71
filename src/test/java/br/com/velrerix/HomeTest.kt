/*
 * Robolectric tests that drive HomeActivity against a local HTTP server on port 8080 serving
 * /home. Each test optionally serves a payload, loads the home with awaitHome, and then reads
 * section visibility as a string of 1s and 0s or checks which intent a tap started. tearDown stops
 * the server and Koin so the next test's application can start Koin again. HomeRun renders a
 * loaded home to a PNG.
 */
package br.com.velrerix

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.core.view.drawToBitmap
import br.com.igrejarecreio.R.id.*
import br.com.velrerix.presentation.base.adapters.CustomGridViewAdapter
import br.com.velrerix.presentation.home.HomeActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

// Idles the main looper, sleeping while the home loads.
private fun awaitHome(home: HomeActivity) = home.apply {
    // Runs up to 100 rounds of 50 ms. The sleep gives the loader thread real time to finish, and
    // idleFor runs the callbacks it posted to the main looper.
    repeat(100) {
        // Sleeps only while the loading group shows, so a home that has already loaded just idles.
        if (findViewById<View>(home_main_grp_loading_group).isShown) Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The controller is created here but not yet run, and load calls setup to take the activity
     * through its lifecycle.
     */
    private val home = buildActivity(HomeActivity::class.java)
    private var server: HttpServer? = null

    /**
     * By default it serves the stubs/home file, relative to the working directory.
     */
    private fun serve(json: String = File("stubs/home").readText()) {
        server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            // A response length of 0 means a chunked body, which ends when the stream closes.
            // Every request to /home gets the same JSON.
            createContext("/home") { it.sendResponseHeaders(200, 0); it.responseBody.use { o -> o.write(json.toByteArray()) } }
            start()
        }
    }

    private fun view(id: Int) = home.get().findViewById<View>(id)

    // Loading, error, highlights, news, "see more" and radios: 1 where shown.
    private fun sections() =
        listOf(home_main_grp_loading_group, home_view_error, home_main_grp_highlight_group, home_main_grp_news_group, home_btn_see_more, home_radio_fragment_view)
            .joinToString("") { if (view(it).isShown) "1" else "0" }

    private fun load() = awaitHome(home.setup().get())

    private fun started() = shadowOf(home.get()).nextStartedActivity

    /**
     * Clicks the grid cell at a position without a view, then returns the intent that started, or
     * null if nothing started.
     */
    private fun tap(position: Int) = (view(home_main_gdv_menu) as GridView).performItemClick(null, position, 0).let { started() }

    @After
    fun tearDown() {
        server?.stop(0)
        // Stops Koin so the next test's application can register its modules again.
        stopKoin()
    }

    @Test
    fun showsTheHomeWhoseTapsOpenTheirScreens() {
        serve()
        load()
        // Loading and error are hidden while highlights, news, see more and radios show. See more
        // showing means the stub has more than three news items.
        assertEquals("001111", sections())
        assertEquals(1, home.get().supportFragmentManager.fragments.size)
        // simple_list_item_1's TextView has the id text1 and holds the joined radio names.
        assertEquals("Rádio Recreio", home.get().findViewById<TextView>(android.R.id.text1).text)
        (view(home_main_rcv_news) as ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf(2, "Oração", "2.png"), started().run { listOf(getIntExtra("id", 0), getStringExtra("title"), getStringExtra("imageUrl")) })
        view(home_btn_see_more).performClick()
        assertEquals("br.com.velrerix.presentation.news.list.NewsListActivity", started().component?.className)
        assertEquals("br.com.velrerix.presentation.bible.BibleActivity", tap(0).component?.className)
        assertEquals(null, tap(9).getStringExtra("url"))
        // Rebuilds the activity and its views while the local server keeps running.
        home.recreate()
        assertEquals(listOf("http://localhost:8080/", "Loja"), tap(9).run { listOf(getStringExtra("url"), getStringExtra("title")) })
    }

    @Test
    fun errorShowsAloneAndATapLoadsAgain() {
        load()
        // With nothing listening on 8080, the load fails and only the error view shows. The sixth
        // digit, for radios, is left out.
        assertEquals("01000", sections().take(5))
        assertEquals("Connection refused", (view(home_view_error) as TextView).text)
        serve("{}")
        // Tapping the error view retries, and loading shows at once because retry sets Loading
        // synchronously.
        view(home_view_error).performClick()
        assertEquals("10000", sections().take(5))
        awaitHome(home.get())
        // An empty object parses to a Home with no user and empty lists, so every section hides.
        assertEquals("000000", sections())
        // With no banners and no news, the menu is expanded, and the adapter reflects that.
        assertEquals(true, ((view(home_main_gdv_menu) as GridView).adapter as CustomGridViewAdapter).isExpanded())
    }
}

// The start (README), not a test.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeRun {
    @Test
    fun run() {
        // No server is started here, so the image shows whatever the load from api_url produced.
        val home = awaitHome(buildActivity(HomeActivity::class.java).setup().get())
        // NATIVE graphics mode lets drawToBitmap produce real pixels. The target directory must
        // already exist, or outputStream throws.
        File("target/home.png").outputStream().use { home.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
