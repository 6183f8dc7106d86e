/*
 * Fetches one actor's card from the REST service on a background thread and hands it to a
 * CardFetchDelegate. The constructor copies the delegate's actor id and role. doInBackground
 * builds a parameter map, picks the card endpoint for that role and casts the response to that
 * role's card type. onPostExecute then runs on the UI thread and calls the delegate's load with
 * the card, or error when nothing came back.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask

import android.os.AsyncTask
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.CardFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.ActorCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.IActorCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.DateHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import java.io.IOException

/**
 * Both fields are read from the delegate once, at construction, so later changes to the delegate's
 * actorId or role do not reach a task already created.
 */
class CardAsyncTask(private val runner: CardFetchDelegate) : AsyncTask<Any, Any, IActorCard?>() {
    var actorId: Int = runner.actorId
    var role: Int = runner.role

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg args: Any): IActorCard? {
        return try {
            // Parameters shared by every role; each branch below only adds the id key its endpoint
            // expects.
            val remoteParams: MutableMap<String, Any> = HashMap()
            remoteParams["toDateTime"] = DateHelper.getInstance().getTodayConversionDate()
            remoteParams["sessionInfo"] = SessionHelper.getSessionInfoDict()
            remoteParams["withPerformances"] = false

            // role values: 1 horse, 2 jockey, 4 trainer, 8 breeder, 16 stud
            when (role) {
                // Horses are keyed by horseId and also set includeNonAdministeredRacetracks, while
                // every other role sends actorId.
                ActorRoles.HORSE -> {
                    remoteParams["horseId"] = actorId
                    remoteParams["includeNonAdministeredRacetracks"] = true
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETHORSECARD, remoteParams) as HorseCard
                }

                ActorRoles.JOCKEY -> {
                    remoteParams["actorId"] = actorId
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETJOCKEYCARD, remoteParams) as JockeyCard
                }

                ActorRoles.TRAINER -> {
                    remoteParams["actorId"] = actorId
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETTRAINERCARD, remoteParams) as IActorCard
                }

                ActorRoles.BREEDER -> {
                    remoteParams["actorId"] = actorId
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETBREEDERCARD, remoteParams) as ActorCard
                }

                ActorRoles.STUD -> {
                    remoteParams["actorId"] = actorId
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETSTUDCARD, remoteParams) as IActorCard
                }

                else -> {
                    // A role outside the five handled values yields null, which onPostExecute
                    // reports through error(), the same as an IOException.
                    null
                }
            }
        } catch (e: IOException) {
            null
        }
    }

    override fun onPostExecute(result: IActorCard?) {
        runner.run {
            if (result != null) load(result)
            else error()
        }
    }
}
