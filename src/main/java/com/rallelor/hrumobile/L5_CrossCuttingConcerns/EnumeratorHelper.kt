/*
 * Maps each serviceNameEnum value to its REST endpoint path, such as
 * "/XTurfRestService.svc/GetStakesCalendar"; a null name gives an empty string.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import kotlin.jvm.JvmStatic

object EnumeratorHelper {
    @JvmStatic
    fun getServiceNameValue(name: serviceNameEnum?): String {
        when (name) {
            serviceNameEnum.GetContents -> return "/MobileCMSRestService.svc/GetContents"
            serviceNameEnum.GetStakesCalendar -> return "/XTurfRestService.svc/GetStakesCalendar"
            null -> {}
        }
        return ""
    }

    enum class serviceNameEnum {
        GetContents,
        GetStakesCalendar
    }
}
