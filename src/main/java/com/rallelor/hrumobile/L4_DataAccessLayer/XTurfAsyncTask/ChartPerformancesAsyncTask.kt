/*
 * Loads one page of race participations for a horse or another actor and hands it to a
 * ChartPerformancesFetchDelegate. The init block copies the start position, actor id and role from
 * the delegate, so each task fetches a single page from the delegate's startItem. doInBackground
 * builds a paged query, then picks the horse endpoint or the shared actor endpoint by role, adding
 * a text role code for actors. onPostExecute loads the rows and marks paging finished when the
 * page reaches the total, or when no data came back.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask

import android.os.AsyncTask
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.ChartPerformancesFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResultRaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.DateHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import java.io.IOException

class ChartPerformancesAsyncTask(private val runner: ChartPerformancesFetchDelegate) :
    AsyncTask<Any?, Any, QueryResultRaceParticipant?>() {
    var startItem: Long = 0
    var pageSize: Long = 0
    var actorId: String = "0"
    var role: Int = runner.role

    override fun doInBackground(vararg x: Any?): QueryResultRaceParticipant? {
        return try {
            val pagingInfo: MutableMap<String, Any> = HashMap()
            // Paging values are sent as strings, not numbers.
            pagingInfo.put("StartItem", startItem.toString())
            pagingInfo.put("ItemCount", pageSize.toString())
            val remoteParams: MutableMap<String, Any> = HashMap()
            remoteParams.put("actorId", actorId)
            remoteParams.put(
                "performanceOptionsMask",
                6
            )
            // Both past and upcoming entries are requested, in descending order since ascending is
            // false.
            remoteParams.put("past", true)
            remoteParams.put("next", true)
            remoteParams.put("ascending", false)
            remoteParams.put(
                "toDateTime",
                DateHelper.getInstance().getTodayConversionDate()
            )
            remoteParams.put("pagingInfo", pagingInfo)
            remoteParams.put("sessionInfo", SessionHelper.getSessionInfoDict())
            // role values: 1 horse, 2 jockey, 4 trainer, 8 breeder, 16 stud
            when (role) {
                // Horses use their own endpoint and are identified by horseId; the actorId set
                // earlier stays in the request as well.
                ActorRoles.HORSE -> {
                    remoteParams.put("horseId", actorId)
                    remoteParams.put("includeNonAdministeredRacetracks", true)
                    RestServiceClient.getInstance().fetchContentResponse(
                        RestServiceClient.RestEndpoints.GETHORSERACEPARTICIPANTS,
                        remoteParams
                    ) as? QueryResultRaceParticipant
                }

                // Every actor role goes to the same endpoint and differs only in roleType; a role
                // with no branch reaches that endpoint with no roleType at all. Putting actorId
                // again just repeats the value already in the map.
                ActorRoles.JOCKEY -> {
                    remoteParams.put("actorId", actorId)
                    remoteParams.put("roleType", "JOC")
                    RestServiceClient.getInstance().fetchContentResponse(
                        RestServiceClient.RestEndpoints.GETACTORRACEPARTICIPANTS,
                        remoteParams
                    ) as? QueryResultRaceParticipant
                }

                ActorRoles.TRAINER -> {
                    remoteParams.put("actorId", actorId)
                    remoteParams.put("roleType", "CUI")
                    RestServiceClient.getInstance().fetchContentResponse(
                        RestServiceClient.RestEndpoints.GETACTORRACEPARTICIPANTS,
                        remoteParams
                    ) as? QueryResultRaceParticipant
                }

                ActorRoles.BREEDER -> {
                    remoteParams.put("actorId", actorId)
                    remoteParams.put("roleType", "CRI")
                    RestServiceClient.getInstance().fetchContentResponse(
                        RestServiceClient.RestEndpoints.GETACTORRACEPARTICIPANTS,
                        remoteParams
                    ) as? QueryResultRaceParticipant
                }

                ActorRoles.STUD -> {
                    remoteParams.put("actorId", actorId)
                    remoteParams.put("roleType", "CAB")
                    RestServiceClient.getInstance().fetchContentResponse(
                        RestServiceClient.RestEndpoints.GETACTORRACEPARTICIPANTS,
                        remoteParams
                    ) as? QueryResultRaceParticipant
                }

                else -> RestServiceClient.getInstance().fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETACTORRACEPARTICIPANTS,
                    remoteParams
                ) as? QueryResultRaceParticipant
            }
        } catch (e: IOException) {
            null
        }
    }

    override fun onPostExecute(result: QueryResultRaceParticipant?) {
        runner.run {
            if (result != null) {
                if (result.data !== null) {
                    load(result.data)
                    // The local startItem shadows the field: with startItem 0, itemCount 25 and
                    // totalRecords 60 it is 25 and more pages remain; at startItem 50 it is 75, so
                    // setAllLoaded runs.
                    val startItem = this@ChartPerformancesAsyncTask.startItem + (result.pagingResult?.requestedPagingInfo?.itemCount ?: 0)
                    // A missing pagingResult counts as zero records, so any non-negative start
                    // marks everything as loaded.
                    if (startItem >= (result.pagingResult?.totalRecords ?: 0)) setAllLoaded()
                } else {
                    // A response without data ends paging and also reports an error.
                    setAllLoaded()
                    error()
                }
            } else error()
        }
    }

    /**
     * Runs after the property initializers, so these values override their defaults; the let
     * leaves actorId at "0" when the delegate has none.
     */
    init {
        startItem = runner.startItem
        runner.actorId?.let { actorId = it }
        role = runner.role
    }
}
