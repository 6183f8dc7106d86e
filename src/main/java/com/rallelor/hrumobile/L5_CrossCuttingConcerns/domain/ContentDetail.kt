/*
 * Holds one detail block of a Content item: optional body, intro and title texts plus images. The
 * three string properties flatten those nested texts, falling back to an empty string when the
 * holder is absent. The bean-style accessors expose Id, the title and the images.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

class ContentDetail {
    var BodyText: BodyText? = null
    var GetCreatedDate: String? = null
    var Id: Int = 0
    var IntroText: IntroText? = null
    var TitleText: TitleText? = null
    var ContentImages: ArrayList<ContentImage> = arrayListOf()

    /**
     * An absent BodyText gives "". When BodyText is present, its text also gives "" if it has no
     * translations, so callers cannot tell the two cases apart.
     */
    val bodyTextString: String
        get() = if (BodyText != null) BodyText!!.text else ""

    /**
     * Delegates to IntroText's getText only when the holder is present; otherwise it returns an
     * empty string.
     */
    val introTextString: String
        get() = if (IntroText != null) IntroText!!.getText() else ""

    val titleTextString: String
        get() = if (TitleText != null) TitleText!!.getText() else ""

    // Java-bean names under which callers read the fields above.
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val titleText: TitleText? @JvmName("titleText_") get() = TitleText
    @JvmName("getTitleText_") fun getTitleText(): TitleText? = TitleText
    val contentImages: ArrayList<ContentImage> @JvmName("contentImages_") get() = ContentImages
    @JvmName("getContentImages_") fun getContentImages(): ArrayList<ContentImage> = ContentImages
}
