/*
 * Reads, adds or removes a follow subscription for an actor and reports the resulting follow state
 * to a FollowingFetchDelegate as a boolean. The delegate's action picks one of three endpoints,
 * and all three are sent the same session, id and role parameters. onPostExecute turns the
 * operation's Success flag into whether the actor is now followed.
 */
package com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask

import android.os.AsyncTask
import android.util.Log
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.FollowingFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultNotificationSubscriber
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import java.io.IOException

class FollowingAsyncTask(private val runner: FollowingFetchDelegate) : AsyncTask<Any, Any, OperationResultNotificationSubscriber?>() {
    /**
     * Copied from the delegate in init; a null action sends no request and ends in an error
     * callback.
     */
    var action: FollowingAction? = null
    var actorId: String? = null
    var role = 0

    enum class FollowingAction {
        GET, SET, UNSET
    }

    override fun doInBackground(vararg args: Any): OperationResultNotificationSubscriber? {
        return try {
            val paramsToPost: MutableMap<String, Any> = HashMap()
            paramsToPost["sessionInfo"] = SessionHelper.getSessionInfoDict()
            // This service numbers roles differently from ActorRoles: a jockey (2) is sent as "4"
            // and a trainer (4) as "2". An unmapped role sends no role key.
            paramsToPost["idToFollow"] = actorId ?:"0"
            // role values: 1 horse, 2 jockey, 4 trainer, 8 breeder, 16 stud
            when (role) {
                ActorRoles.HORSE -> paramsToPost["role"] = "1"
                ActorRoles.JOCKEY -> paramsToPost["role"] = "4"
                ActorRoles.TRAINER -> paramsToPost["role"] = "2"
                ActorRoles.BREEDER -> paramsToPost["role"] = "3"
                ActorRoles.STUD -> paramsToPost["role"] = "5"
            }
            val response: Any? = when (action) {
                FollowingAction.GET -> {
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.ISSUBSCRIBED, paramsToPost)
                }

                FollowingAction.UNSET -> {
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.DELETEFOLLOWSUBSCRIPTION, paramsToPost)
                }
                FollowingAction.SET -> {
                    RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.ADDFOLLOWSUBSCRIPTION, paramsToPost)
                }
                else -> {}
            }
            // A null action makes the when yield Unit, which fails this check, so the task returns
            // null and the delegate gets error().
            if (response is OperationResultNotificationSubscriber)
                response
            else
                null
        } catch (e: IOException) {
            Log.d("Debug", e.toString())
            null
        }
    }

    override fun onPostExecute(subscriber: OperationResultNotificationSubscriber?) {
        runner.run {
            if (subscriber != null) {
                when (this@FollowingAsyncTask.action) {
                    // For GET and SET, Success is read directly as "now following".
                    FollowingAction.GET -> load(subscriber.Success)
                    FollowingAction.SET -> load(subscriber.Success)
                    // A successful unsubscribe means the actor is no longer followed, so the flag
                    // is inverted: Success true loads false.
                    FollowingAction.UNSET -> load(!subscriber.Success)
                    else -> {}
                }
            } else error()
        }
    }

    /**
     * Runs after the property initializers above and replaces their defaults with the delegate's
     * values.
     */
    init {
        actorId = runner.actorId
        role = runner.role
        action = runner.action
    }
}
