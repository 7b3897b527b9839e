/*
 * Robolectric test of PostActivity. The screen is opened with the title and id of the first post
 * in stubs/server/store-data.json. The test waits until the WebView has been given HTML through
 * loadDataWithBaseURL, then checks that the body wraps the post's content in a paragraph and that
 * the title view shows the post's title.
 */
package co.solnoro.Home.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import co.solnoro.CustomViews.AppTextViewRegular
import co.solnoro.R
import co.solnoro.TestServer
import co.solnoro.constants.Constants
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PostActivityTest {
    @Test
    fun thePostsBodyComesFromTheServer() {
        TestServer.start()
        val post = JsonParser.parseReader(File("stubs/server/store-data.json").reader()).asJsonObject.getAsJsonArray("posts")[0].asJsonObject
        val extra = Bundle().apply {
            putString(Constants.TITLE, post["title"].asString)
            putString(Constants.POST_ID, post["id"].asString)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PostActivity::class.java).putExtra("extra", extra)
        val activity = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        // The shadow records the last loadDataWithBaseURL call, which stays null until the body
        // has been loaded.
        val body = shadowOf(activity.findViewById<WebView>(R.id.postWebView))

        TestServer.waitFor { body.lastLoadDataWithBaseURL != null }
        assertTrue(body.lastLoadDataWithBaseURL.data.contains("<p>" + post["content"].asString + "</p>"))
        assertEquals(post["title"].asString, activity.findViewById<AppTextViewRegular>(R.id.postTitle).text.toString())
    }
}
