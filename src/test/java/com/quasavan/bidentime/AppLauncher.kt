package com.quasavan.bidentime

import android.graphics.Bitmap
import android.graphics.Canvas
import com.quasavan.bidentime.fragment.HomeFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a user would, under Robolectric (its host here): README's start command runs
 * this class alone. Prints the home screen's texts and saves target/home-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        println("Asset host: " + AppHost.startAssetServer())
        AppHost.launch().onActivity { activity ->
            AppHost.waitUntil(20_000) { AppHost.currentFragment(activity) is HomeFragment }
            // Never true, so this only runs the looper for 3 seconds to let the screen settle
            // before capture.
            AppHost.waitUntil(3_000) { false }
            val root = activity.window.decorView
            println("Screen: " + AppHost.currentFragment(activity)?.javaClass?.simpleName)
            AppHost.texts(root).forEach { println("  " + it) }
            // The decor view must be laid out already; a width or height of zero makes
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target folder must already
            // exist.
            File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/home-screen.png")
        }
    }
}
