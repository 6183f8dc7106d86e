/*
 * Describes a surface by a string id and a translatable description, and takes the first
 * translation as its display text.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class SurfaceType {
    var Id:String? = null
    var Description: Text? = null

    /**
     * Returns the first translation's Value, or an empty string when Description is null or has no
     * translations. A list whose first entry holds "Turf" yields "Turf".
     */
    fun getTranslatedDescriptionValue():String{
        var translatedDesc=""
        if(Description?.TextTranslations!=null && Description?.TextTranslations!!.isNotEmpty()) translatedDesc = Description?.TextTranslations!![0].Value
        return translatedDesc
    }

    // Java-bean names under which callers read the fields above.
    val id: String? @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): String? = Id
    @JvmName("setId_") fun setId(value: String?) { Id = value }
    val description: Text? @JvmName("description_") get() = Description
    val translatedDescriptionValue: String @JvmName("translatedDescriptionValue_") get() = getTranslatedDescriptionValue()
}
