/*
 * Keeps a mutable list of Apache HttpClient name/value pairs in UserRegVars.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import org.apache.http.NameValuePair

class RequestForm {
    var UserRegVars = ArrayList<NameValuePair>()
}
