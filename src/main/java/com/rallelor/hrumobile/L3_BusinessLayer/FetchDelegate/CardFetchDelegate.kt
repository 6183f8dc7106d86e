/*
 * Loads one actor card for a role and actor id and hands it to the chart adapter that matches that
 * role. run() starts a CardAsyncTask with this delegate as its callback. load() stores the card in
 * the adapter and refreshes the list. After a card has arrived, later run() calls start no new
 * task. The Builder fills role, actorId, adapter, context and retries together.
 */
package com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate

import android.widget.BaseAdapter
import com.rallelor.hrumobile.L1_ClientLayer.HruActivity
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.BreederChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.HorseChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.JockeyChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.StudChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.TrainerChartAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfAsyncTask.CardAsyncTask
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.ActorCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.Breeder
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.HorseCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.IActorCard
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ActorEntity.JockeyCard
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles

class CardFetchDelegate : BaseFetchDelegate<IActorCard?>() {
    var role = 0
    var actorId = 0
    var adapter: BaseAdapter? = null
    /**
     * Only load() sets this. A retry from error() still fetches, because the flag stays false
     * until a card arrives.
     */
    private var alreadyLoaded = false
    /**
     * Calls notifyConnectionStart itself instead of super.run(), so nothing is reported when the
     * card is already loaded.
     */
    public override fun run() {
        if (!alreadyLoaded) {
            if (context != null)
                context!!.notifyConnectionStart()
            val task = CardAsyncTask(this)
            task.role = role
            task.actorId = actorId
            task.execute()
        }
    }

    public override fun load(response: IActorCard?) {
        super.load(response)
        alreadyLoaded = true
        if (adapter != null) {
            // The adapter must be the chart adapter type for role, and the response must be the
            // card type for role, or the casts throw. A role not listed here stores nothing, but
            // the list is still refreshed below.
            when (role) {
                ActorRoles.HORSE -> {
                    val horseChartAdapter = adapter as HorseChartAdapter?
                    horseChartAdapter!!.setActorCard(response as HorseCard)
                }
                ActorRoles.JOCKEY -> {
                    val jockeyChartAdapter = adapter as JockeyChartAdapter?
                    jockeyChartAdapter!!.setActorCard(response as JockeyCard)
                }
                ActorRoles.TRAINER -> {
                    val trainerChartAdapter = adapter as TrainerChartAdapter?
                    trainerChartAdapter!!.setActorCard(response as ActorCard)
                }
                ActorRoles.STUD -> {
                    val studChartAdapter = adapter as StudChartAdapter?
                    studChartAdapter!!.setActorCard(response as ActorCard)
                }
                ActorRoles.BREEDER -> {
                    val breederChartAdapter = adapter as BreederChartAdapter?
                    breederChartAdapter!!.setActorCard(response as Breeder.BreederCard)
                }
            }
            if (adapter != null)
                adapter!!.notifyDataSetChanged()
        }
    }

    class Builder : BaseFetchDelegate.Builder() {
        private var adapter: BaseAdapter? = null
        private var actorId = 0
        private var role = 0
        fun setAdapter(adapter: BaseAdapter?): Builder {
            this.adapter = adapter
            return this
        }

        fun setActorId(actorId: Int): Builder {
            this.actorId = actorId
            return this
        }

        fun setRole(role: Int): Builder {
            this.role = role
            return this
        }

        override fun setContext(context: HruActivity?): Builder {
            super.setContext(context)
            return this
        }

        /**
         * retries comes from the base Builder: 2 unless setRetries was called.
         */
        override fun build(): CardFetchDelegate {
            val del = CardFetchDelegate()
            del.adapter = adapter
            del.actorId = actorId
            del.role = role
            del.context = context
            del.retries = retries
            return del
        }
    }
}
