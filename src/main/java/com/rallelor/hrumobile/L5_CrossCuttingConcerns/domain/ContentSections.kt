package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

/**
 * Content section identifiers, each with an explicit numeric code running from 1 to 6.
 */
enum class ContentSections(val code: Int) {
    GENERAL(1),
    TRIBUNAS(2),
    SERVICIOS(3),
    SALONES(4),
    HISTORIA(5),
    NOVEDADES(6)
}
