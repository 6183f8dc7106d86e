// Stand-in for the app's backend: BettingRestService.svc (bet credentials, linking a bet account to a user, login tokens).
package backendstub

import com.google.gson.JsonElement
import java.util.UUID

internal class BettingService(private val s: Store, private val v: Views) {

    fun handle(endpoint: String, p: Params): JsonElement? = when (endpoint.lowercase()) {
        "validatebetcredentials" -> validate(p)
        "associatebetaccount", "updatebetaccount" -> associate(p)
        "dissociatebetaccount" -> dissociate(p)
        "getassociatedbetaccount" -> associated(p)
        "requestbetlogin" -> requestLogin(p)
        else -> null
    }

    private fun credentials(p: Params): Params? = p.obj("betCredentials") ?: p.obj("betUserAccount")?.obj("BetCredentials")

    /** The account the credentials open; the PIN is checked only when sent. */
    private fun account(c: Params?): BetAccount? {
        if (c == null) return null
        val user = c.str("BetUserName")?.trim()
        val pin = c.str("PIN")?.trim()
        return s.betAccounts.firstOrNull {
            it.userName.equals(user, ignoreCase = true) && it.password == c.str("BetPassword") &&
                it.accountNumber == c.str("AccountNumber")?.trim() && (pin.isNullOrEmpty() || it.pin == null || it.pin == pin)
        }
    }

    private fun user(p: Params): User? =
        s.userByLogin(p.str("loginName")) ?: p.obj("sessionInfo")?.let { si -> s.userByLogin(si.str("LoginName")) ?: s.userById(si.int("UserId")) }

    private fun validate(p: Params): JsonElement {
        val c = credentials(p) ?: return failure("Debe completar los campos para poder asociar la cuenta.", "INVALID_DATA")
        val a = account(c) ?: return failure("Los datos de la cuenta de apuestas no son correctos.", "INVALID_CREDENTIALS")
        if (!a.active) return failure("La cuenta de apuestas no está activa.", "INACTIVE_ACCOUNT")
        return operation(true)
    }

    /** Links the account to the user (replacing the user's previous link). In use by someone else: refused unless force. */
    private fun associate(p: Params): JsonElement {
        val u = user(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        val a = account(credentials(p)) ?: return failure("Los datos de la cuenta de apuestas no son correctos.", "INVALID_CREDENTIALS")
        val force = p.bool("force") ?: false
        if (a.linkedUser != null && a.linkedUser != u.id && !force) {
            return failure("La cuenta está vinculada a otro usuario.", "ACCOUNT_IN_USE")
        }
        s.betAccounts.filter { it.linkedUser == u.id && it !== a }.forEach { it.linkedUser = null }
        if (a.linkedUser != u.id) a.creationToken = UUID.randomUUID().toString()
        a.linkedUser = u.id
        return operation(true, v.betAccount(a))
    }

    private fun dissociate(p: Params): JsonElement {
        val u = user(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        val linked = s.betAccounts.filter { it.linkedUser == u.id }
        if (linked.isEmpty()) return failure("El usuario no tiene una cuenta de apuestas asociada.", "NO_ACCOUNT")
        linked.forEach { it.linkedUser = null }
        return operation(true)
    }

    private fun associated(p: Params): JsonElement {
        val u = user(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        return operation(true, s.betAccounts.firstOrNull { it.linkedUser == u.id }?.let { v.betAccount(it) })
    }

    /** A one-time token for the user's linked account; no BetUrl, so the app builds the betting site's address. */
    private fun requestLogin(p: Params): JsonElement {
        val u = user(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        val a = account(credentials(p))
        if (a == null || a.linkedUser != u.id) return failure("La cuenta de apuestas no está asociada a este usuario.", "NOT_LINKED")
        if (!a.active) return failure("La cuenta de apuestas no está activa.", "INACTIVE_ACCOUNT")
        return operation(true, obj("LoginToken" to UUID.randomUUID().toString().replace("-", "")))
    }
}
