package com.renvivio.alfaseeh

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.toArgb
import com.renvivio.alfaseeh.ui.AlFaseehApp
import com.renvivio.alfaseeh.ui.theme.AlFaseehTheme
import com.renvivio.alfaseeh.ui.theme.EmeraldDeep
import com.renvivio.alfaseeh.ui.theme.Parchment
import java.util.Locale

/**
 * Single-activity host.
 */
class MainActivity : ComponentActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Force an Arabic-locale configuration so resources and the RTL layout direction
        // are resolved from this Context.
        super.attachBaseContext(arabic(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dark status-bar style pairs with light icons. The light navigation style takes a
        // second scrim colour that is used when the system is in dark mode.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(EmeraldDeep.toArgb()),
            navigationBarStyle = SystemBarStyle.light(Parchment.toArgb(), EmeraldDeep.toArgb())
        )
        setContent { AlFaseehTheme { AlFaseehApp() } }
    }
}

/** A Context whose configuration carries the Arabic locale, and with it the RTL layout direction. */
private fun arabic(base: Context): Context {
    val config = Configuration(base.resources.configuration)
    config.setLocale(Locale("ar"))
    return base.createConfigurationContext(config)
}
