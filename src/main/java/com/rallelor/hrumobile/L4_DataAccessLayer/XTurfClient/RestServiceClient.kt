/*
 * Sends JSON POST requests to four backend services and turns the JSON replies into entity and
 * domain objects with Gson. A caller picks a RestEndpoints constant and passes any object as the
 * request body to fetchContentResponse. That method maps the constant to a service, a remote
 * operation name and a result type, then hands them to fetchContentResponseUnit or
 * fetchContentResponseList. Both open the reply through fetchBackendStream, which builds the URL,
 * serializes the body and runs the request on a new HTTP client, then decode the stream with a
 * Gson that carries a custom Date parser and close it. The class has no fields, so the shared
 * instance carries no state between requests; network failures and error statuses reach the caller
 * as null, while JSON decoding errors are thrown.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient

import android.os.Build
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.ActorCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Breeder
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultBetUserAccount
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultInteger
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultMobileUser
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultNotificationSubscriber
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultSystemVersion
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultUser
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultUserConfiguration
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResultCalendarDate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResultHorseCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResultRaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.UnsafeTLS
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.CalendarDate
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Notification
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationSubscriber
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RacingStatsResults
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SearchResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StakesCalendar
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.UserConfigurationOperationResult

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Scanner

import kotlin.math.pow

import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.conn.scheme.PlainSocketFactory
import org.apache.http.conn.scheme.Scheme
import org.apache.http.conn.ssl.SSLSocketFactory
import org.apache.http.entity.StringEntity
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams

/**
 * Every public call blocks the calling thread until the reply headers arrive, so callers must run
 * it off the Android main thread, where network access raises NetworkOnMainThreadException.
 */
class RestServiceClient {

    /**
     * Selects the .svc path segment that fetchBackendStream puts between the base service URL and
     * the operation name; it is private, so only the mappings in this class decide which service
     * an operation is sent to.
     */
    private enum class RestServices {
        XTURF_SERVICE,
        MOBILECMS_SERVICE,
        NOTIFICATION_SERVICE,
        BETTING_SERVICE
    }

    /**
     * Operation keys for fetchContentResponse, where each constant has a branch fixing its
     * service, remote operation name and decoded type; a new constant without a branch falls to
     * the else branch and throws IllegalArgumentException.
     */
    enum class RestEndpoints {
        GETRACES,
        GETRACEPARTICIPANTS,
        GETACTORRACEPARTICIPANTS,
        GETHORSERACEPARTICIPANTS,
        GETSCRATCHEDRACEPARTICIPANTS,
        GETPROGRAMRACEPARTICIPANTS,
        GETACTORHORSECARDS,
        SEARCHPARTICIPANTS,
        GETSTAKESCALENDAR,
        GETCROWNSTAKESCALENDAR,
        GETRACINGCALENDAR,
        GETRACINGCALENDARHISTORY,
        GETRACINGCALENDARWITHPAGING,
        GETRACINGCALENDARWITHPAGINGFORCALENDAR,
        GETRACINGSTATISTICS,
        GETHORSECARD,
        GETJOCKEYCARD,
        GETBREEDERCARD,
        GETTRAINERCARD,
        GETSTUDCARD,
        ISRACEDATE,
        CHECKSYSTEMVERSION,
        GETSTREAMINGINFO,
        GETRESTCONFIGURATIONPARAMETER,
        GETCONTENTS,
        GETSECCIONCONTENT,
        GETUSER,
        GETUSERCONFIGURATION,
        UPDATEUSER,
        DELETEUSER,
        USERAUTHENTICATION,
        SETUSERREGISTRATION,
        SETDEVICEREGISTRATION,
        SETUSERCONFIGURATION,
        LOGOUT,
        RESETPASSWORD,
        INSERTACCESSLOG,
        GETSUBSCRIPTIONS,
        ADDSUBSCRIPTION,
        ADDSUBSCRIPTIONS,
        DELETESUBSCRIPTION,
        DELETESUBSCRIPTIONS,
        GETNOTIFICATIONS,
        SETNOTIFICATIONSTATUSTOREAD,
        SETNOTIFICATIONASDELETED,
        ADDFOLLOWSUBSCRIPTION,
        DELETEFOLLOWSUBSCRIPTION,
        GETFOLLOWSUBSCRIPTION,
        ISSUBSCRIBED,
        GETCOUNTNOTIFICATIONSTOREAD,
        GETASSOCIATEDBETACCOUNT,
        ASSOCIATEBETACCOUNT,
        DISSOCIATEBETACCOUNT,
        UPDATEBETACCOUNT,
        VALIDATEBETCREDENTIALS
    }

    // ----------------------------------------------------------------------------------------------
    // Singleton pattern
    // ----------------------------------------------------------------------------------------------

    companion object {
        @JvmField
        val instance = RestServiceClient()
        @JvmStatic fun getInstance() = instance
    }

    // ----------------------------------------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------------------------------------

    @JvmName("fetchContentResponse")
    @Throws(IllegalArgumentException::class, IOException::class)
    fun fetchContentResponse(endpoint: RestEndpoints, jsonMessage: Any?): Any? {
        // The branch fixes both the URL and the shape of the result: list operations return a
        // java.util.List of the array's element type, the others one decoded object, so callers
        // must cast the Any? themselves. For example GETRACES posts to the base URL plus
        // /XTurfRestService.svc/GetRaces and yields a List of Race, while GETHORSECARD posts to
        // /XTurfRestService.svc/GetHorseCard and yields one HorseCard. Either form is null when
        // fetchBackendStream returned no stream.
        return when(endpoint) {
            RestEndpoints.GETRACES -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetRaces", jsonMessage, Array<Race>::class.java)
            RestEndpoints.GETRACEPARTICIPANTS -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetRaceParticipants", jsonMessage, Array<RaceParticipant>::class.java)
            RestEndpoints.GETSTAKESCALENDAR -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetStakesCalendar", jsonMessage, Array<StakesCalendar>::class.java)
            RestEndpoints.GETCROWNSTAKESCALENDAR -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetCrownStakesCalendar", jsonMessage, Array<StakesCalendar>::class.java)
            RestEndpoints.GETRACINGCALENDAR -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetRacingCalendar", jsonMessage, Array<CalendarDate>::class.java)
            RestEndpoints.GETRACINGCALENDARHISTORY -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetRacingCalendarHistory", jsonMessage, Array<CalendarDate>::class.java)
            RestEndpoints.GETRACINGCALENDARWITHPAGING -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetRacingCalendarWithPaging", jsonMessage, QueryResultCalendarDate::class.java)
            RestEndpoints.GETRACINGCALENDARWITHPAGINGFORCALENDAR -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetRacingCalendarWithPagingForCalendar", jsonMessage, QueryResultCalendarDate::class.java)
            RestEndpoints.GETRACINGSTATISTICS -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetRacingStatistics", jsonMessage, RacingStatsResults::class.java)
            RestEndpoints.GETHORSECARD -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetHorseCard", jsonMessage, HorseCard::class.java)
            RestEndpoints.GETJOCKEYCARD -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetJockeyCard", jsonMessage, JockeyCard::class.java)
            RestEndpoints.GETBREEDERCARD -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetBreederCard", jsonMessage, Breeder.BreederCard::class.java)
            RestEndpoints.GETTRAINERCARD -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetTrainerCard", jsonMessage, ActorCard::class.java)
            RestEndpoints.GETSTUDCARD -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetStudCard", jsonMessage, ActorCard::class.java)
            RestEndpoints.GETACTORRACEPARTICIPANTS -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetActorRaceParticipants", jsonMessage, QueryResultRaceParticipant::class.java)
            RestEndpoints.GETHORSERACEPARTICIPANTS -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetHorseRaceParticipants", jsonMessage, QueryResultRaceParticipant::class.java)
            RestEndpoints.GETACTORHORSECARDS -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "GetActorHorseCards", jsonMessage, QueryResultHorseCard::class.java)
            RestEndpoints.GETSCRATCHEDRACEPARTICIPANTS -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetScratchedRaceParticipants", jsonMessage, Array<RaceParticipant>::class.java)
            RestEndpoints.GETPROGRAMRACEPARTICIPANTS -> fetchContentResponseList(RestServices.XTURF_SERVICE, "GetProgramRaceParticipants", jsonMessage, Array<Race>::class.java)
            RestEndpoints.SEARCHPARTICIPANTS -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "SearchParticipants", jsonMessage, SearchResult::class.java)
            // Decoded with Boolean::class.java, so the reply must be a bare JSON boolean, and the
            // caller gets a boxed Boolean or null.
            RestEndpoints.ISRACEDATE -> fetchContentResponseUnit(RestServices.XTURF_SERVICE, "IsRaceDate", jsonMessage, Boolean::class.java)
            RestEndpoints.CHECKSYSTEMVERSION -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "CheckSystemVersion", jsonMessage, OperationResultSystemVersion::class.java)
            RestEndpoints.GETSTREAMINGINFO -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "GetStreamingInfo", jsonMessage, StreamingInfo::class.java)
            RestEndpoints.GETRESTCONFIGURATIONPARAMETER -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "GetRestConfigurationParameter", jsonMessage, UserConfigurationOperationResult::class.java)
            RestEndpoints.GETCONTENTS -> fetchContentResponseList(RestServices.MOBILECMS_SERVICE, "GetContents", jsonMessage, Array<Content>::class.java)
            RestEndpoints.GETSECCIONCONTENT -> fetchContentResponseList(RestServices.MOBILECMS_SERVICE, "GetSeccionContent", jsonMessage, Array<Content>::class.java)
            RestEndpoints.GETUSER -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "GetUser", jsonMessage, OperationResultMobileUser::class.java)
            RestEndpoints.GETUSERCONFIGURATION -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "GetUserConfiguration", jsonMessage, OperationResultUserConfiguration::class.java)
            RestEndpoints.UPDATEUSER -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "UpdateUser", jsonMessage, OperationResult::class.java)
            RestEndpoints.DELETEUSER -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "DeleteUser", jsonMessage, OperationResult::class.java)
            RestEndpoints.USERAUTHENTICATION -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "UserAuthentication", jsonMessage, OperationResultUser::class.java)
            RestEndpoints.SETUSERREGISTRATION -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "SetUserRegistration", jsonMessage, OperationResultUser::class.java)
            RestEndpoints.SETDEVICEREGISTRATION -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "SetDeviceRegistration", jsonMessage, OperationResult::class.java)
            RestEndpoints.SETUSERCONFIGURATION -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "SetUserConfiguration", jsonMessage, OperationResultUserConfiguration::class.java)
            RestEndpoints.LOGOUT -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "Logout", jsonMessage, OperationResult::class.java)
            RestEndpoints.RESETPASSWORD -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "ResetPassword", jsonMessage, OperationResult::class.java)
            RestEndpoints.INSERTACCESSLOG -> fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "InsertAccessLog", jsonMessage, OperationResult::class.java)
            RestEndpoints.GETSUBSCRIPTIONS -> fetchContentResponseList(RestServices.NOTIFICATION_SERVICE, "GetSubscriptions", jsonMessage, Array<NotificationSubscriber>::class.java)
            RestEndpoints.GETNOTIFICATIONS -> fetchContentResponseList(RestServices.NOTIFICATION_SERVICE, "GetNotifications", jsonMessage, Array<Notification>::class.java)
            RestEndpoints.SETNOTIFICATIONSTATUSTOREAD -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "SetNotificationStatusToRead", jsonMessage, OperationResult::class.java)
            RestEndpoints.SETNOTIFICATIONASDELETED -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "SetNotificationAsDeleted", jsonMessage, OperationResult::class.java)
            RestEndpoints.ISSUBSCRIBED -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "IsSubscribed", jsonMessage, OperationResultNotificationSubscriber::class.java)
            RestEndpoints.ADDFOLLOWSUBSCRIPTION -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "AddFollowSubscription", jsonMessage, OperationResultNotificationSubscriber::class.java)
            RestEndpoints.ADDSUBSCRIPTION -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "AddSubscription", jsonMessage, OperationResultNotificationSubscriber::class.java)
            RestEndpoints.ADDSUBSCRIPTIONS -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "AddSubscriptions", jsonMessage, OperationResultNotificationSubscriber::class.java)
            RestEndpoints.DELETESUBSCRIPTION -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "DeleteSubscription", jsonMessage, OperationResultNotificationSubscriber::class.java)
            RestEndpoints.DELETESUBSCRIPTIONS -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "DeleteSubscriptions", jsonMessage, OperationResultNotificationSubscriber::class.java)
            RestEndpoints.DELETEFOLLOWSUBSCRIPTION -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "DeleteFollowSubscription", jsonMessage, OperationResultNotificationSubscriber::class.java)
            RestEndpoints.GETFOLLOWSUBSCRIPTION -> fetchContentResponseList(RestServices.NOTIFICATION_SERVICE, "GetFollowSubscriptions", jsonMessage, Array<NotificationSubscriber>::class.java)
            RestEndpoints.GETCOUNTNOTIFICATIONSTOREAD -> fetchContentResponseUnit(RestServices.NOTIFICATION_SERVICE, "GetCountNotificationsToRead", jsonMessage, OperationResultInteger::class.java)
            RestEndpoints.GETASSOCIATEDBETACCOUNT -> fetchContentResponseUnit(RestServices.BETTING_SERVICE, "GetAssociatedBetAccount", jsonMessage, OperationResultBetUserAccount::class.java)
            RestEndpoints.ASSOCIATEBETACCOUNT -> fetchContentResponseUnit(RestServices.BETTING_SERVICE, "AssociateBetAccount", jsonMessage, OperationResultBetUserAccount::class.java)
            RestEndpoints.DISSOCIATEBETACCOUNT -> fetchContentResponseUnit(RestServices.BETTING_SERVICE, "DissociateBetAccount", jsonMessage, OperationResult::class.java)
            RestEndpoints.UPDATEBETACCOUNT -> fetchContentResponseUnit(RestServices.BETTING_SERVICE, "UpdateBetAccount", jsonMessage, OperationResultBetUserAccount::class.java)
            RestEndpoints.VALIDATEBETCREDENTIALS -> fetchContentResponseUnit(RestServices.BETTING_SERVICE, "ValidateBetCredentials", jsonMessage, OperationResult::class.java)
            else -> throw IllegalArgumentException()
        }
    }

    // Used for functions that don't return a list
    @Throws(IllegalArgumentException::class, IOException::class)
    private fun <T> fetchContentResponseUnit(service: RestServices, endpoint: String, jsonMessage: Any?, returnType: Class<T>): T? {
        // A null stream means the request threw or the server answered with status 400 or above;
        // parsing is then skipped and null is returned.
        val jsonStream = fetchBackendStream(service, endpoint, jsonMessage)
        var responseContent: T? = null
        if (jsonStream != null) {
            try {
                responseContent = parseConfigurationResponseUnit(jsonStream, returnType)
            } finally {
                // The finally block closes the stream even when Gson throws on malformed JSON, so
                // the response content is released before the exception reaches the caller.
                jsonStream.close()
            }
        }
        return responseContent
    }

    // Used for functions that return a list
    @Throws(IllegalArgumentException::class, IOException::class)
    private fun <T> fetchContentResponseList(service: RestServices, endpoint: String, jsonMessage: Any?, returnType: Class<Array<T>>): List<T>? {
        // Same flow as fetchContentResponseUnit. The array class, such as Array<Race>::class.java,
        // gives Gson the element type at runtime, which a List class cannot carry because of type
        // erasure.
        val jsonStream = fetchBackendStream(service, endpoint, jsonMessage)
        var responseContent: List<T>? = null
        if (jsonStream != null) {
            try {
                responseContent = parseConfigurationResponseList(jsonStream, returnType)
            } finally {
                jsonStream.close()
            }
        }
        return responseContent
    }

    @Throws(UnsupportedEncodingException::class)
    private fun <T> parseConfigurationResponseUnit(jsonResponse: InputStream, returnType: Class<T>): T {
        // Both branches decode the bytes as UTF-8. StandardCharsets exists only from API 19
        // (KitKat), so older devices name the charset as a string, which is why
        // UnsupportedEncodingException is declared.
        val jsonReader: Reader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) InputStreamReader(jsonResponse, StandardCharsets.UTF_8) else InputStreamReader(jsonResponse, "UTF-8")
        // A new Gson is built for each reply, and its Date adapter applies to every Date field at
        // any depth of the decoded type.
        val gson = buildGson()
        // Debug logging of the raw response
        if (returnType.name == "") {
            val s = Scanner(jsonResponse).useDelimiter("\\A")
            Log.d("Debug json result", if (s.hasNext()) s.next() else "")
        }
        // Gson reads straight from the stream, but closing the underlying InputStream stays with
        // fetchContentResponseUnit.
        return gson.fromJson(jsonReader, returnType)
    }

    @Throws(UnsupportedEncodingException::class)
    private fun <T> parseConfigurationResponseList(jsonResponse: InputStream, returnType: Class<Array<T>>): List<T> {
        // Same UTF-8 reader choice as parseConfigurationResponseUnit, for the same API-level
        // reason.
        val jsonReader: Reader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) InputStreamReader(jsonResponse, StandardCharsets.UTF_8) else InputStreamReader(jsonResponse, "UTF-8")
        val gson = buildGson()
        // Debug logging of the raw response
        if (returnType.name == "") {
            val s = Scanner(jsonResponse).useDelimiter("\\A")
            Log.d("Debug json result", if (s.hasNext()) s.next() else "")
        }
        // Arrays.asList wraps the decoded array in a fixed-size list: callers may replace
        // elements, but add or remove throws UnsupportedOperationException.
        return Arrays.asList(*gson.fromJson(jsonReader, returnType))
    }

    @Throws(IllegalArgumentException::class)
    private fun fetchBackendStream(service: RestServices, endpoint: String, jsonMessage: Any?): InputStream? {
        // The when covers every RestServices constant, so it needs no else; a new service constant
        // will not compile until it gets a path segment here.
        val serviceName: String = when (service) {
            RestServices.XTURF_SERVICE -> "XTurfRestService.svc"
            RestServices.MOBILECMS_SERVICE -> "MobileCMSRestService.svc"
            RestServices.NOTIFICATION_SERVICE -> "NotificationRestService.svc"
            RestServices.BETTING_SERVICE -> "BettingRestService.svc"
        }
        // For a base URL B, MOBILECMS_SERVICE with "Logout" gives
        // B/MobileCMSRestService.svc/Logout. This line is outside the try, so an exception from
        // CommonUtilities.getServiceURL reaches the caller instead of becoming null.
        val requestUrl = CommonUtilities.getServiceURL() + "/" + serviceName + "/" + endpoint

        var inputStream: InputStream? = null

        try {
            // Only the connect timeout is set on these params. They go to the client built for
            // this request alone, so the limit does not leak into other calls.
            val httpParameters: HttpParams = BasicHttpParams()
            // Set the connection timeout value to 5 seconds (5000 milliseconds).
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000)
            // Each request gets its own client, so connections and cookie state are not shared
            // between calls.
            val httpClient: HttpClient = getNewHttpClient(httpParameters)
            val postRequest = HttpPost(requestUrl)

            postRequest.setHeader("Accept", "application/json")
            postRequest.setHeader("Content-type", "application/json")
            // serializeNulls keeps null-valued entries, so a map holding "paramsStreaming" to null
            // is sent as {"paramsStreaming":null} rather than {}. A null jsonMessage is sent as
            // the text null.
            val jsonMessageString = GsonBuilder().serializeNulls().create().toJson(jsonMessage)
            Log.d(javaClass.name, "Sending JSON POST request to $requestUrl")
            postRequest.entity = StringEntity(jsonMessageString, "UTF-8")
            // Track the elapsed time for requests
            val elapsedTimeStart = System.nanoTime()
            // execute returns once the response arrives, and the body is read later by the
            // parsers, so the timing below does not include decoding.
            val httpResponse = httpClient.execute(postRequest)
            val elapsedTime = System.nanoTime() - elapsedTimeStart

            // Dividing nanoseconds by 10^9 gives seconds; for example 1,250,000,000 ns is logged
            // as 1.25 seconds.
            val logMessage =  "Elapsed time for request to $endpoint: " + (elapsedTime.toDouble() / 10.0.pow(9.0)) + " seconds."
            Log.d(javaClass.name, logMessage)

            // Any status of 400 or more has its body consumed, so the connection is released, and
            // yields null. Every status below 400 is treated as success and its body handed on for
            // parsing.
            if (httpResponse.statusLine.statusCode >= 400) {
                httpResponse.entity?.consumeContent()
                return null
            }

            // The caller now owns the stream and must close it: the fetch helpers do so in
            // finally, and resetBackendCache does so at once. If the response has no entity, this
            // access throws and the catch below makes the method return null.
            inputStream = httpResponse.entity.content
        } catch (e: Exception) {
            // Any failure leaves the stream as it is
        }
        // inputStream is assigned only as the last step of the try, so any exception caught above
        // leaves it null, and timeouts and unreachable hosts all look the same to the caller.
        return inputStream
    }

    /**
     * Only Date gets a custom deserializer; every other type uses Gson's default reflective
     * mapping.
     */
    private fun buildGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer { json, _, _ ->
                    val dateString = json.asJsonPrimitive.toString().replace("\"", "")

                    // Check for existence of time offset
                    val offsetSymbol: Char = dateString[dateString.length - 3]
                    // The current time is the fallback: when parsing fails, the field receives the
                    // moment of decoding and the stack trace is printed, so one bad date does not
                    // abort decoding of the whole object.
                    var date = Date()

                    // The character three places from the end chooses the branch, so the value
                    // needs at least three characters. For "2019-06-01T14:30:00.1234-03" that
                    // character is '-': the character just before it is dropped, giving
                    // "2019-06-01T14:30:00.123-03". For "2019-06-01T14:30:00" it is ':', so the
                    // string is kept as it is. A '+' at that position is not treated as an offset.
                    val dateString2 = if (offsetSymbol == '-') {
                        // Date string includes offset
                        val dateStringUpToOffset: String = dateString.substring(0, dateString.length - 4)
                        val offset: String = dateString.substring(dateString.length - 3)
                        dateStringUpToOffset + offset
                    } else
                    // Date string does not include offset
                        dateString

                    // Both patterns use Locale.US, so parsing does not depend on the device
                    // language. The pattern without Z reads the time in the device's default time
                    // zone, because the string carries none.
                    val simpleDateFormat = if (offsetSymbol == '-')
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US) // Date string includes offset
                    else
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US) // Date string does not include offset

                    try {
                        date = simpleDateFormat.parse(dateString2)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    date
                })
        return gsonBuilder.create()
    }

    /**
     * Builds a client with the given params and registers one scheme. When UnsafeTLS.useTLS()
     * returns true, that scheme is https on port 443 with SSLSocketFactory.getSocketFactory();
     * otherwise it is plain http on port 80. Any exception falls back to a client built without
     * the params, which drops the 5-second connect limit set by fetchBackendStream.
     */
    fun getNewHttpClient(params: HttpParams): HttpClient {
        return try {
            val defaultHttpClient: DefaultHttpClient = DefaultHttpClient(params)

            if (UnsafeTLS.useTLS())
                defaultHttpClient.connectionManager.schemeRegistry.register(Scheme("https", SSLSocketFactory.getSocketFactory(), 443))
            else
                defaultHttpClient.connectionManager.schemeRegistry.register(Scheme("http", PlainSocketFactory.getSocketFactory(), 80))

            defaultHttpClient
        } catch (e: Exception) {
            DefaultHttpClient()
        }
    }

    @Throws(IOException::class)
    fun fetchStreamingInfo(): StreamingInfo {
        // Sends the same operation as the GETSTREAMINGINFO endpoint, with a fixed body of
        // {"paramsStreaming":null} because of serializeNulls.
        val jsonKeyVal: HashMap<String, Any?> = HashMap()
        jsonKeyVal["paramsStreaming"] = null
        // The !! turns a null result into a NullPointerException, so a failed request or error
        // status surfaces here as an exception rather than as null.
        return fetchContentResponseUnit(RestServices.MOBILECMS_SERVICE, "GetStreamingInfo", jsonKeyVal, StreamingInfo::class.java)!!
    }

    // This will tell the backend to throw away its cached responses
    fun resetBackendCache() {
        // The request goes to the XTURF service, and its reply body is never read.
        val jsonKeyVal: HashMap<String, Any?> = HashMap()
        jsonKeyVal["securityToken"] = "SECURITY_TOKEN_PLACEHOLDER"
        // The returned stream is closed at once, only to release the connection. A failed request
        // or error status returns null, so nothing is closed and nothing is reported to the
        // caller.
        fetchBackendStream(RestServices.XTURF_SERVICE, "Refresh_DEPRECATED", jsonKeyVal)?.close()
    }
}
