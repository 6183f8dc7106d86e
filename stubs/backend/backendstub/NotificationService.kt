// Stand-in for the app's backend: NotificationRestService.svc (notifications and their states, subscriptions, follows).
package backendstub

import com.google.gson.JsonElement

internal class NotificationService(private val s: Store, private val v: Views, private val cms: CmsService) {

    fun handle(endpoint: String, p: Params): JsonElement? = when (endpoint.lowercase()) {
        "getnotifications" -> withUser(p, list = true) { u -> arr(mine(u).sortedByDescending { it.created }.map { v.notification(it) }) }
        "setnotificationstatustoread" -> withUser(p) { u -> changeNotice(u, p) { it.state = 6 } }
        "setnotificationasdeleted" -> withUser(p) { u -> changeNotice(u, p) { it.deleted = true } }
        "getcountnotificationstoread" -> withUser(p) { u -> operation(true, mine(u).count { it.state != 6 }) }
        "getsubscriptions" -> withUser(p, list = true) { u -> getSubscriptions(u, p) }
        "addsubscription" -> withUser(p) { u -> addSubscriptions(u, p.int("notificationType"), listOf(p.str("raceTrackId"))) }
        "addsubscriptions" -> withUser(p) { u -> addSubscriptions(u, p.int("notificationType"), trackIds(p)) }
        "deletesubscription" -> withUser(p) { u -> deleteSubscriptions(u, p.int("notificationType"), listOf(p.str("raceTrackId"))) }
        "deletesubscriptions" -> withUser(p) { u -> deleteSubscriptions(u, p.int("notificationType"), trackIds(p)) }
        "issubscribed" -> withUser(p) { u -> isSubscribed(u, p) }
        "addfollowsubscription" -> withUser(p) { u -> addFollow(u, p) }
        "deletefollowsubscription" -> withUser(p) { u -> deleteFollow(u, p) }
        // Grouped by follow type (the app heads each run of one type), then in the order followed.
        "getfollowsubscriptions" -> withUser(p, list = true) { u ->
            arr(s.subscriptions.filter { it.userId == u.id && it.type == 4 }.sortedWith(compareBy({ it.followType?.toIntOrNull() }, { it.id })).map { v.subscriber(it) })
        }
        else -> null
    }

    /** Every call names its user in sessionInfo; without one, lists are empty and operations fail. */
    private fun withUser(p: Params, list: Boolean = false, body: (User) -> JsonElement): JsonElement {
        val u = cms.caller(p) ?: return if (list) arr(emptyList()) else failure("Debe ingresar con un usuario registrado.", "NOT_LOGGED_IN")
        return body(u)
    }

    private fun mine(u: User) = s.notices.filter { it.userId == u.id && !it.deleted }

    private fun changeNotice(u: User, p: Params, change: (Notice) -> Unit): JsonElement {
        val id = p.long("notificationId")
        val n = s.notices.firstOrNull { it.id == id && it.userId == u.id && !it.deleted }
            ?: return failure("La notificación no existe.", "UNKNOWN_NOTIFICATION")
        change(n)
        return operation(true)
    }

    /** raceTrackIds: [1, 13, null]; a null entry means "no track" (news and the other tracks). */
    private fun trackIds(p: Params): List<String?> =
        p.list("raceTrackIds")?.map { Params.intOf(it)?.toString() } ?: listOf(null)

    private fun getSubscriptions(u: User, p: Params): JsonElement {
        val type = p.int("notificationType")
        val withFollows = p.bool("includeFollowSubscriptions") ?: false
        val list = s.subscriptions.filter {
            it.userId == u.id && (type == null || it.type == type) && (withFollows || it.type != 4)
        }.sortedBy { it.id }
        return arr(list.map { v.subscriber(it) })
    }

    private fun addSubscriptions(u: User, type: Int?, tracks: List<String?>): JsonElement {
        if (type == null || type !in 1..6 || type == 4) return failure("Tipo de notificación inválido.", "INVALID_TYPE")
        var last: Subscription? = null
        for (t in tracks.distinct()) {
            last = s.subscriptions.firstOrNull { it.userId == u.id && it.type == type && it.raceTrackId == t }
                ?: s.newSubscription(u.id, type, t, null, null, s.tracks[t?.toIntOrNull()]?.name)
        }
        return operation(true, last?.let { v.subscriber(it) })
    }

    private fun deleteSubscriptions(u: User, type: Int?, tracks: List<String?>): JsonElement {
        if (type == null) return failure("Tipo de notificación inválido.", "INVALID_TYPE")
        val set = tracks.toSet()
        s.subscriptions.removeIf { it.userId == u.id && it.type == type && it.raceTrackId in set }
        return operation(true)
    }

    /** role = FollowTypes: 1 horse, 2 trainer, 3 breeder, 4 jockey, 5 stud. */
    private fun follow(u: User, p: Params): Subscription? {
        val role = p.str("role")
        val id = p.str("idToFollow")
        return s.subscriptions.firstOrNull { it.userId == u.id && it.type == 4 && it.followType == role && it.followData == id }
    }

    /** Success carries the answer: true while the user follows that horse or person. */
    private fun isSubscribed(u: User, p: Params): JsonElement {
        val f = follow(u, p)
        return operation(f != null, f?.let { v.subscriber(it) })
    }

    private fun addFollow(u: User, p: Params): JsonElement {
        follow(u, p)?.let { return operation(true, v.subscriber(it)) }
        val role = p.int("role")
        val id = p.int("idToFollow")
        if (role == null || role !in 1..5 || id == null) return failure("Seguimiento inválido.", "INVALID_FOLLOW")
        val name = s.followName(role, id) ?: return failure("No existe lo que se quiere seguir.", "UNKNOWN_FOLLOW")
        if (role != 1) {
            val needed = mapOf(2 to "CUI", 3 to "CRI", 4 to "JOC", 5 to "CAB")[role]
            if (s.people[id]?.roles?.contains(needed) != true) return failure("No existe lo que se quiere seguir.", "UNKNOWN_FOLLOW")
        }
        return operation(true, v.subscriber(s.newSubscription(u.id, 4, null, role.toString(), id.toString(), name)))
    }

    private fun deleteFollow(u: User, p: Params): JsonElement {
        val f = follow(u, p)
        if (f != null) s.subscriptions.remove(f)
        return operation(true, f?.let { v.subscriber(it) })
    }
}
