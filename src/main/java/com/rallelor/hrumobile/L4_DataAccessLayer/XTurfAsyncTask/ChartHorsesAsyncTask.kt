/*
 * Loads one page of the horses linked to a jockey, trainer, breeder or stud and reports it to a
 * ChartHorsesFetchDelegate. doInBackground sends paging info, the actor id and a numeric role code
 * to a single endpoint. onPostExecute loads the page and tells the delegate once the last page has
 * been reached.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask

import android.os.AsyncTask
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.ChartHorsesFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResultHorseCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.DateHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import java.io.IOException

class ChartHorsesAsyncTask(private val runner: ChartHorsesFetchDelegate) : AsyncTask<Any, Any, QueryResultHorseCard?>() {
    var startItem: Long = runner.startItem
    var pageSize: Long = 0
    var actorId: String? = null
    var role: Int = 0

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg args: Any): QueryResultHorseCard? {
        return try {
            val pagingInfo: MutableMap<String, Any> = HashMap()
            pagingInfo["StartItem"] = startItem.toString()
            pagingInfo["ItemCount"] = pageSize.toString()
            val remotePattern: MutableMap<String, Any> = HashMap()
            // A null actor id is sent as the string "0".
            remotePattern["actorId"] = actorId ?: "0"
            remotePattern["withPerformances"] = false
            remotePattern["toDateTime"] = DateHelper.getInstance().getTodayConversionDate()
            remotePattern["pagingInfo"] = pagingInfo
            remotePattern["sessionInfo"] = SessionHelper.getSessionInfoDict()
            // role values: 2 jockey, 4 trainer, 8 breeder, 16 stud
            when (role) {
                ActorRoles.JOCKEY -> remotePattern["roleType"] = 0
                ActorRoles.TRAINER -> remotePattern["roleType"] = 4
                ActorRoles.BREEDER -> remotePattern["roleType"] = 1
                ActorRoles.STUD -> remotePattern["roleType"] = 2
            }
            RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETACTORHORSECARDS, remotePattern) as? QueryResultHorseCard
        } catch (e: IOException) {
            null
        }
    }

    override fun onPostExecute(result: QueryResultHorseCard?) {
        runner.run {
            if (result != null ) {
                if (result.data !== null) {
                    load(result.data)
                    // This local startItem shadows the field and only marks the end of this page:
                    // startItem 20 with itemCount 20 gives 40, which is at or past totalRecords
                    // 35, so setAllLoaded runs; from startItem 0 it would give 20 and paging
                    // continues.
                    val startItem = this@ChartHorsesAsyncTask.startItem + (result.pagingResult?.requestedPagingInfo?.itemCount ?: 0)
                    // A missing pagingResult counts as zero records, so any non-negative start
                    // marks everything as loaded.
                    if (startItem >= (result.pagingResult?.totalRecords ?: 0))
                        setAllLoaded()
                } else {
                    // A response without data stops further paging and also reports an error.
                    setAllLoaded()
                    error()
                }
            }
            else
                error()
        }
    }

    /**
     * Runs after the property initializers above and replaces their defaults with the delegate's
     * values.
     */
    init {
        actorId = runner.actorId
        role = runner.role
    }
}
