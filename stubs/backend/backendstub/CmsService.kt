// Stand-in for the app's backend: MobileCMSRestService.svc (users and sessions, passwords, contents, configuration, version, streaming).
package backendstub

import com.google.gson.JsonElement
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.random.Random

internal class CmsService(private val s: Store, private val v: Views, private val baseUrl: String) {

    fun handle(endpoint: String, p: Params): JsonElement? = when (endpoint.lowercase()) {
        "userauthentication" -> authenticate(p)
        "setuserregistration" -> register(p)
        "setdeviceregistration" -> registerDevice(p)
        "getuser" -> getUser(p)
        "updateuser" -> updateUser(p)
        "deleteuser" -> deleteUser(p)
        "logout" -> logout(p)
        "resetpassword" -> resetPassword(p)
        "changepassword" -> changePassword(p)
        "insertaccesslog" -> accessLog(p)
        "checksystemversion" -> checkVersion(p)
        "getstreaminginfo" -> streaming()
        "getrestconfigurationparameter" -> configurationParameter(p)
        "getuserconfiguration" -> getUserConfiguration(p)
        "setuserconfiguration" -> setUserConfiguration(p)
        "getcontents" -> getContents(p)
        "getseccioncontent" -> sectionContent(p)
        else -> null
    }

    // ------------------------------------------------------------------ identity

    /** The caller: sessionInfo.LoginName (" " = nobody), else sessionInfo.UserId. */
    fun caller(p: Params): User? {
        val si = p.obj("sessionInfo") ?: return null
        return s.userByLogin(si.str("LoginName")) ?: s.userById(si.int("UserId"))
    }

    private fun validEmail(e: String) = Regex("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matches(e)

    private fun bindDevice(u: User, deviceId: String?, platform: Int?) {
        val d = deviceId?.trim()
        if (d.isNullOrEmpty()) return
        // A device belongs to one user: the last one who registered it.
        for (other in s.users) if (other !== u) other.devices.removeIf { it.ident == d }
        if (u.devices.none { it.ident == d }) u.devices.add(s.newDevice(d, platform ?: 1))
    }

    private fun authenticate(p: Params): JsonElement {
        val login = p.str("username")?.trim()
        val password = p.str("password") ?: ""
        val userType = p.int("userType")
        val u = s.userByLogin(login) ?: (if (userType != 6) s.userByEmail(login)?.takeIf { it.type == 1 } else null)
            ?: return failure("Usuario o contraseña inválidos.", "INVALID_LOGIN")
        if (userType != null && userType != u.type) return failure("Usuario o contraseña inválidos.", "INVALID_LOGIN")
        // Facebook: the password is the access token, which only Facebook could check.
        val ok = u.type == 6 || u.password == password
        if (!ok) return failure("Usuario o contraseña inválidos.", "INVALID_LOGIN")
        if (!u.enabled || u.locked) return failure("El usuario se encuentra bloqueado.", "USER_LOCKED")
        val device = p.str("deviceId")?.trim() ?: p.obj("sessionInfo")?.str("DeviceId")
        bindDevice(u, device, 1)
        s.sessions.removeIf { it.loginName.equals(u.loginName, true) && it.deviceId == (device ?: "") }
        s.sessions.add(Session(u.loginName, device ?: "", LocalDateTime.now()))
        return operation(true, v.user(u, true))
    }

    private fun parseBirth(text: String?): LocalDate? = Params.parseDateTime(text)?.toLocalDate()

    /** registrationType 2 = native (e-mail + password), 1 = Facebook (called before every Facebook login). */
    private fun register(p: Params): JsonElement {
        val rv = p.obj("userRegVars") ?: return failure("Faltan los datos del registro.", "INVALID_DATA")
        val type = p.int("registrationType") ?: 2
        val login = rv.str("LoginName")?.trim().orEmpty()
        val email = rv.str("Email")?.trim()?.takeIf { it.isNotEmpty() }
        val fullName = rv.str("FullName")?.trim()?.takeIf { it.isNotEmpty() }
        val birth = parseBirth(rv.str("BirthDate"))
        val male = rv.bool("IsMale")
        val device = rv.str("DeviceId")
        val platform = rv.int("PlatformId", "PlataformId")
        if (login.isEmpty()) return failure("No ha ingresado el E-Mail. Por favor verifique.", "INVALID_DATA")
        val existing = s.userByLogin(login)
        if (type == 1) {
            val u = existing ?: User(s.newUserId(), 6, login, email, "", fullName, male ?: false, birth, LocalDateTime.now(), null, true, false)
                .also { s.users.add(it) }
            if (u.type != 6) return failure("La cuenta ya está registrada con E-Mail y contraseña.", "DUPLICATE_USER")
            // The profile Facebook handed over replaces the stored one.
            if (existing != null) {
                email?.let { u.email = it }; fullName?.let { u.fullName = it }; birth?.let { u.birthDate = it }; male?.let { u.isMale = it }
            }
            bindDevice(u, device, platform)
            return operation(true, v.user(u, false))
        }
        if (existing != null) return failure("Ya existe un usuario registrado con ese E-Mail.", "DUPLICATE_USER")
        if (!validEmail(login)) return failure("El E-Mail que ha ingresado es incorrecto. Por favor verifique.", "INVALID_EMAIL")
        val password = rv.str("Password") ?: ""
        if (password.trim().length < 8) return failure("La contraseña debe tener un mínimo de 8 caracteres. Por favor verifique.", "INVALID_PASSWORD")
        val u = User(s.newUserId(), 1, login, email ?: login, password, fullName, male ?: false, birth, LocalDateTime.now(), null, true, false)
        s.users.add(u)
        bindDevice(u, device, platform)
        return operation(true, v.user(u, false))
    }

    private fun registerDevice(p: Params): JsonElement {
        val uv = p.obj("userVars") ?: return failure("Faltan los datos del dispositivo.", "INVALID_DATA")
        val u = s.userByLogin(uv.str("LoginName")) ?: return failure("El usuario no está registrado.", "UNKNOWN_USER")
        val device = uv.str("DeviceId")?.trim()
        if (device.isNullOrEmpty()) return failure("No se recibió el identificador del dispositivo.", "NO_DEVICE")
        bindDevice(u, device, uv.int("PlatformId", "PlataformId"))
        return operation(true)
    }

    private fun targetUser(p: Params): User? {
        val mu = p.obj("mobileUser")
        return s.userByLogin(mu?.str("LoginName")) ?: s.userByLogin(p.str("loginName")) ?: caller(p)
    }

    private fun getUser(p: Params): JsonElement {
        val u = targetUser(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        return operation(true, v.mobileUser(u))
    }

    /** Only FullName, IsMale and BirthDate change; the other fields arrive as defaults. */
    private fun updateUser(p: Params): JsonElement {
        val u = targetUser(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        val mu = p.obj("mobileUser") ?: return failure("Faltan los datos del usuario.", "INVALID_DATA")
        mu.str("FullName")?.trim()?.takeIf { it.isNotEmpty() }?.let { u.fullName = it }
        mu.bool("IsMale")?.let { u.isMale = it }
        parseBirth(mu.str("BirthDate"))?.let { u.birthDate = it }
        return operation(true, v.mobileUser(u))
    }

    private fun deleteUser(p: Params): JsonElement {
        val u = targetUser(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        if (u.type == 1 && u.password != (p.str("password") ?: "")) return failure("La contraseña no es correcta.", "INVALID_PASSWORD")
        s.users.remove(u)
        s.sessions.removeIf { it.loginName.equals(u.loginName, true) }
        s.subscriptions.removeIf { it.userId == u.id }
        s.notices.removeIf { it.userId == u.id }
        s.betAccounts.filter { it.linkedUser == u.id }.forEach { it.linkedUser = null }
        return operation(true)
    }

    private fun logout(p: Params): JsonElement {
        val si = p.obj("sessionInfo")
        val login = si?.str("LoginName")?.trim().orEmpty()
        val device = si?.str("DeviceId")
        s.sessions.removeIf { it.loginName.equals(login, true) && (device == null || it.deviceId == device) }
        return operation(true)
    }

    private fun resetPassword(p: Params): JsonElement {
        val u = s.userByEmail(p.str("email")) ?: return failure("El E-Mail ingresado no corresponde a un usuario registrado.", "UNKNOWN_USER")
        if (u.type != 1) return failure("La cuenta ingresa con Facebook y no tiene contraseña.", "FACEBOOK_USER")
        val temporary = "tmp" + (10000 + Random.nextInt(90000))
        u.password = temporary
        s.sentMails.add(SentMail(u.email ?: u.loginName, "Recuperación de contraseña", "Su contraseña temporal es: $temporary"))
        return operation(true)
    }

    private fun changePassword(p: Params): JsonElement {
        val u = s.userByLogin(p.str("loginName")) ?: caller(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        if (u.type != 1) return failure("La cuenta ingresa con Facebook y no tiene contraseña.", "FACEBOOK_USER")
        if (u.password != (p.str("currentPassword") ?: "")) return failure("La contraseña anterior no es correcta.", "INVALID_PASSWORD")
        val next = p.str("newPassword") ?: ""
        if (next.trim().length < 8) return failure("La nueva contraseña debe tener un mínimo de 8 caracteres.", "INVALID_PASSWORD")
        u.password = next
        return operation(true)
    }

    private fun accessLog(p: Params): JsonElement {
        s.accessLog.add(AccessLog(LocalDateTime.now(), caller(p)?.loginName, p.str("resourceToken"), p.str("actionToken"), p.str("actionData")))
        return operation(true)
    }

    // ------------------------------------------------------------------ version, streaming, parameters

    /** Up to date: Success and no message; newer compatible versions: Success + MessageType 1; an incompatible one in between: Success false. */
    private fun checkVersion(p: Params): JsonElement {
        val component = p.int("componentId") ?: 2
        val rows = s.versions.filter { it.componentId == component }
        val latest = rows.maxByOrNull { it.sequence }
            ?: return failure("Componente desconocido.", "UNKNOWN_COMPONENT", v.systemVersion(SysVersion(0, component, "0", 0, true, "U", null, true, null, LocalDateTime.now(), LocalDateTime.now())))
        val current = p.str("currentVersionCode")?.trim()
        val seq = current?.toIntOrNull() ?: rows.firstOrNull { it.code == current }?.sequence ?: 0
        val newer = rows.filter { it.sequence > seq }
        return when {
            newer.isEmpty() -> operation(true, v.systemVersion(latest))
            newer.all { it.compatibleWithPrevious } ->
                operation(true, v.systemVersion(latest), listOf("Hay una nueva versión disponible (${latest.code}). ¿Desea descargarla?"), 1, "UPDATE_SUGGESTED")
            else -> operation(false, v.systemVersion(latest), listOf("Debe actualizar la aplicación a la versión ${latest.code} para continuar."), 0, "UPDATE_REQUIRED")
        }
    }

    /** On while streaming is enabled and a racing day falls today. */
    private fun streaming(): JsonElement {
        val on = s.streaming.enabled && s.racingDays.values.any { it.date == s.today }
        return obj("StreamingOn" to on, "AndroidUrlStreaming" to baseUrl + s.streaming.androidPath, "IOSUrlStreaming" to baseUrl + s.streaming.iosPath)
    }

    private fun configurationParameter(p: Params): JsonElement {
        val name = p.str("parameter") ?: return failure("No se indicó el parámetro.", "INVALID_DATA")
        val value = s.parameters[name] ?: return failure("El parámetro $name no existe.", "UNKNOWN_PARAMETER")
        return operation(true, mapOf(name to value))
    }

    private fun configUser(p: Params): User? = s.userById(p.int("userId")) ?: caller(p)

    /** The set key receivePushNotification is read back as PushNotificationEnabled. */
    private fun propertyName(key: String) = if (key.equals("receivePushNotification", true)) "PushNotificationEnabled" else key

    private fun getUserConfiguration(p: Params): JsonElement {
        val u = configUser(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        val device = p.str("deviceIdent")
        val names = p.list("properties").orEmpty().mapNotNull { if (it.isJsonPrimitive) it.asString else null }
            .ifEmpty { listOf("PushNotificationEnabled") }
        val values = LinkedHashMap<String, String>()
        for (n in names) {
            val key = propertyName(n)
            values[n] = device?.let { u.deviceConfig[it]?.get(key) } ?: u.config[key] ?: if (key == "PushNotificationEnabled") "true" else ""
        }
        return operation(true, values)
    }

    private fun setUserConfiguration(p: Params): JsonElement {
        val u = configUser(p) ?: return failure("El usuario no existe.", "UNKNOWN_USER")
        val props = p.obj("properties") ?: return failure("No se recibieron propiedades.", "INVALID_DATA")
        val allDevices = props.bool("allDevices") ?: false
        val device = p.str("deviceIdent")
        val stored = LinkedHashMap<String, String>()
        for ((k, e) in props.root.entrySet()) {
            if (k.equals("allDevices", true)) continue
            val value = if (e.isJsonPrimitive) (if (e.asJsonPrimitive.isNumber) Params.numberText(e.asJsonPrimitive) else e.asString) else e.toString()
            val key = propertyName(k)
            if (allDevices || device.isNullOrEmpty()) {
                u.config[key] = value
                u.deviceConfig.values.forEach { it.remove(key) }
            } else {
                u.deviceConfig.getOrPut(device) { LinkedHashMap() }[key] = value
            }
            stored[key] = value
        }
        return operation(true, stored)
    }

    // ------------------------------------------------------------------ contents

    /** contentId = N → [N]; parentContentId = N → its children; else the section's top-level items. */
    private fun getContents(p: Params): JsonElement {
        val contentId = p.int("contentId") ?: 0
        val section = p.int("seccionId") ?: 0
        val parent = p.int("parentContentId") ?: 0
        val withDetails = p.bool("withDetailText") ?: true
        val published = s.contents.values.filter { it.published }
        val list = when {
            contentId > 0 -> published.filter { it.id == contentId && (section == 0 || it.section == section) }
            parent > 0 -> published.filter { it.parent == parent && (section == 0 || it.section == section) }
            else -> published.filter { it.parent == null && (section == 0 || it.section == section) }
        }
        val ordered = if (list.all { it.section == 6 }) list.sortedByDescending { it.date } else list.sortedBy { it.order }
        return arr(ordered.map { v.content(it, withDetails) })
    }

    private fun sectionContent(p: Params): JsonElement {
        val sec = s.sections[p.int("seccionId") ?: 0] ?: return arr(emptyList())
        return arr(listOf(v.sectionHeader(sec)))
    }
}
