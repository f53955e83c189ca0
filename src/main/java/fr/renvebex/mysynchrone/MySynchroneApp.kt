/*
 * Initializes the ThreeTen backport at process start and keeps the application context in a static
 * field for code that has no Context.
 */
package fr.renvebex.mysynchrone

import android.app.Application
import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen

class MySynchroneApp : Application(){

   override fun onCreate() {
       super.onCreate()
       AndroidThreeTen.init(this)

       appContext = applicationContext
   }

    companion object {
        lateinit var appContext: Context
    }
}
