package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Parameter
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

/** Whether the backend is reached over TLS: the stored choice, else the build's default. */
object UnsafeTLS {
    @JvmStatic
    fun useTLS(): Boolean =
        AuthHelper.enableTls() ?: Parameter.getInstance().appResource!!.getBoolean(R.bool.enableTLS)
}
