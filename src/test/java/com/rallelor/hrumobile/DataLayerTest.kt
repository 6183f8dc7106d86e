/*
 * Exercises the data layer without screens: the REST client singleton, async tasks, the access
 * log, the jacket image cache and service URL building. Everything runs against the backend
 * started in setUp. setUp first gives Parameter the application context and resources, and
 * serviceURL is built from Parameter's serverRoot. Tests call fetchContentResponse with an
 * endpoint and a parameter map, then cast the result to the type that endpoint maps to. An error
 * status yields null.
 */
package com.rallelor.hrumobile

import android.widget.ImageView
import backendstub.BackendServer
import com.sun.net.httpserver.HttpServer
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.ImageFetchDelegate
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.RaceFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.ImageAsyncTask
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.RaceAsyncTask
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.ResourceManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient.RestEndpoints
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Jockey
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultSystemVersion
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Parameter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.UnsafeTLS
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SearchResult
import com.rallelor.hrumobile.helpers.AuthHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var server: BackendServer
    /**
     * Declared as a getter, so each use calls getInstance() again.
     */
    private val client get() = RestServiceClient.getInstance()
    /**
     * This is today's date in the yyyy-MM-dd form used to build request dates and expected race
     * dates.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @Before
    fun setUp() {
        // As every screen does on creation (ActivityHelper.setParameterValues).
        val app = RuntimeEnvironment.getApplication()
        Parameter.getInstance().setGlobalContext(app)
        Parameter.getInstance().setAppResource(app.resources)
        server = backend()
    }

    @Test
    fun serviceUrlFollowsTheStoredServerRootAndTlsChoice() {
        // Plain http is the default; enabling TLS switches the scheme to https, and
        // UnsafeTLS.useTLS() follows the same setting.
        assertEquals("http://" + server.serverRoot, CommonUtilities.serviceURL)
        assertFalse(UnsafeTLS.useTLS())
        AuthHelper.setEnableTls(true)
        assertEquals("https://" + server.serverRoot, CommonUtilities.serviceURL)
        assertTrue(UnsafeTLS.useTLS())
        AuthHelper.setEnableTls(false)
        // Only the built string is checked here, so port 1 is never connected to.
        Parameter.getInstance().serverRoot = "127.0.0.1:1"
        assertEquals("http://127.0.0.1:1", CommonUtilities.serviceURL)
    }

    @Test
    fun listAnswerMapsOntoRacesWithTheirLocalDates() {
        // RunDateTime, formatted in the host's time zone, must read 13:30 today; conversionDate
        // keeps the from string as sent.
        val races = client.fetchContentResponse(RestEndpoints.GETRACES, hashMapOf(
            "raceTrackId" to 1, "from" to "${today}T00:00:00", "to" to "${today}T00:00:00",
            "sessionInfo" to SessionHelper.sessionInfoDict)) as List<*>
        val first = races.first() as Race
        assertEquals(1006, first.Id)
        assertEquals("$today 13:30", SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(first.RunDateTime!!))
        assertEquals(today + "T00:00:00", first.conversionDate)
    }

    @Test
    fun unitAnswersMapOntoResultsAndCards() {
        // Single-object answers map onto one object, such as a version result with Success set and
        // an empty or null MessageList.
        val version = client.fetchContentResponse(RestEndpoints.CHECKSYSTEMVERSION,
            hashMapOf("componentId" to 2, "currentVersionCode" to "66")) as OperationResultSystemVersion
        assertTrue(version.Success)
        assertTrue(version.MessageList.isNullOrEmpty())

        val card = client.fetchContentResponse(RestEndpoints.GETHORSECARD, hashMapOf(
            "horseId" to 501, "sessionInfo" to SessionHelper.sessionInfoDict)) as HorseCard
        assertEquals("Viento Sur", card.horse.name)

        val search = client.fetchContentResponse(RestEndpoints.SEARCHPARTICIPANTS, hashMapOf(
            "name" to "viento", "pagingInfo" to mapOf("StartItem" to 0, "ItemCount" to 12),
            "sessionInfo" to SessionHelper.sessionInfoDict)) as SearchResult
        // All matches fit in the 12-item page, so the page size equals the total record count.
        assertEquals(search.data.size, search.pagingResult!!.totalRecords)
        assertTrue(search.data.isNotEmpty())
    }

    @Test
    fun raceAndImageTasksFetchTheOnesTheirDelegatesName() {
        // execute().get() blocks until the task ends, so its result can be asserted at once.
        val race = RaceAsyncTask(RaceFetchDelegate().apply { raceTrackId = 1; racingDate = "${today}T00:00:00"; raceId = 1007 }).execute().get()
        assertEquals(1007, race!!.Id)
        val image = server.store.images.values.last()
        val bitmap = ImageAsyncTask(ImageFetchDelegate().apply { imageId = image.id; imageType = image.type }).execute().get()
        // The decoded bitmap's width must equal the width stored for the last image.
        assertEquals(image.width, bitmap!!.width)
    }

    @Test
    fun jockeyNameDropsItsApprenticeTag() {
        // The name getter drops the trailing " (A)1" from Name.
        assertEquals("Martín Acosta", Jockey().apply { Name = "Martín Acosta (A)1" }.name)
    }

    @Test
    fun anErrorStatusGivesNoAnswer() {
        // Port 0 lets the system pick a free port; every path answers 503 with no body, since -1
        // means no response length.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        failing.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        failing.start()
        try {
            Parameter.getInstance().serverRoot = "127.0.0.1:" + failing.address.port
            // The error status produces null rather than an exception.
            assertNull(client.fetchContentResponse(RestEndpoints.GETRACES, hashMapOf("raceTrackId" to 1)))
        } finally {
            // stop(0) in finally frees the port even when the assert fails.
            failing.stop(0)
        }
    }

    @Test
    fun accessLogReachesTheBackend() {
        // The log is sent asynchronously, so awaitRequest waits, with a limit of 5000, for the
        // InsertAccessLog request.
        LogManager.getInstance().sendAccessLogAsync("Dashboard")
        assertEquals("Dashboard", server.awaitRequest("InsertAccessLog", 5000)!!.str("resourceToken"))
    }

    @Test
    fun jacketPictureIsDownloadedOnceThenCached() {
        val app = RuntimeEnvironment.getApplication()
        // This is the URL of silks image 221 under the backend's /img/ path.
        val url = server.baseUrl + "/img/" + server.store.silksImage(221).name + ".png"
        // Two fresh views load the same URL under key 987654; the server must record only one
        // request for that path, so the second load is served from the cache.
        repeat(2) {
            val view = ImageView(app)
            ResourceManager.getJacketPictureAsync().execute(app, view, 987654, url)
            waitUntil { view.drawable != null }
        }
        assertEquals(1, server.requests.count { it.path == url.removePrefix(server.baseUrl) })
    }
}
