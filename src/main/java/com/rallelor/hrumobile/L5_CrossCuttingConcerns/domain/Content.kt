/*
 * Holds a content item with its translated texts, images and details. Many values are reduced to
 * simple strings for display: flags become "1" or "0", an image source is chosen from
 * ContentImages, and the first translation or detail is picked. Bean-style members at the end
 * expose the fields under lower-case names.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain

import java.util.Date

class Content {
    var DateFormated: String? = null

    var AliasText: AliasText? = null
    var ContentImages: ArrayList<ContentImage> = arrayListOf()
    var CreatedDate: String? = null
    var Id: Int = 0
    var IntroText: IntroText? = null
    var IsEnable: Boolean = false
    var IsOptionLink: Boolean = false
    var IsPublished: Boolean = false
    var MetaKey: String? = null
    var Metadata: String? = null
    var ParentId: Int? = null
    var PublishedDate: Date? = null
    var SeccionId: Int = 0
    var TitleText: TitleText? = null
    var WithContentDetails: Boolean = false
    var hasChildContent: Boolean = false
    var hasContentDetails: Boolean = false
    var Title: String = ""
    var TitleName: String = ""
    var ContentDetails: ArrayList<ContentDetail> = arrayListOf()

    /**
     * Flags are rendered as "1" or "0" strings instead of booleans, here and in the next two
     * properties.
     */
    fun isOptionLink(): String {
        return if (IsOptionLink) "1" else "0"
    }

    val hasContentDetailsString: String
        get() = if (hasContentDetails) "1" else "0"

    val hasChildContentString: String
        get() = if (hasChildContent) "1" else "0"

    /**
     * Returns the image source of the last image whose type id is 1. If no image has that type, it
     * uses the first image; if the list is empty, it returns an empty string.
     */
    val firstContentImage: String
        get() {
            if (ContentImages.size > 0) {
                var hasSlider = false
                var currentSlider = 0
                var i = 0
                // The loop does not stop at a match, so later matches overwrite earlier ones. For
                // type ids [2,1,3,1] it ends with currentSlider = 3, and for [2,3] it falls back
                // to index 0.
                for (ci in ContentImages) {
                    if (ci.Image.imageTypeId == 1) {
                        hasSlider = true
                        currentSlider = i
                    }
                    i++
                }
                return if (hasSlider) {
                    ContentImages[currentSlider].Image.imageSrc
                } else {
                    ContentImages[0].Image.imageSrc
                }
            }
            return ""
        }

    /**
     * Uses only the first detail's body text and ignores any further details.
     */
    val firstContentDetail: String
        get() = if (ContentDetails.size > 0) ContentDetails[0].bodyTextString else ""

    /**
     * Returns the first intro translation, or an empty string when there is no intro or no
     * translation.
     */
    fun getIntroText_2(): String {
        return if (IntroText != null && IntroText!!.TextTranslations != null && IntroText!!.TextTranslations.size > 0) {
            IntroText!!.TextTranslations[0].value
        } else {
            ""
        }
    }

    /**
     * Same lookup for the title, but when nothing is found it falls back to a fixed placeholder
     * literal instead of an empty string.
     */
    fun getTitleText_2(): String {
        return if (TitleText != null && TitleText!!.TextTranslations != null && TitleText!!.TextTranslations.size > 0) {
            TitleText!!.TextTranslations[0].value
        } else {
            "T\u000bATULO"
        }
    }

    /**
     * Id is rendered as text, so the default 0 becomes "0".
     */
    val idString: String
        get() = Id.toString()

    // Java-bean names under which callers read the fields above.
    val dateFormated: String? @JvmName("dateFormated_") get() = DateFormated
    val contentImages: ArrayList<ContentImage> @JvmName("contentImages_") get() = ContentImages
    @JvmName("getContentImages_") fun getContentImages(): ArrayList<ContentImage> = ContentImages
    val createdDate: String? @JvmName("createdDate_") get() = CreatedDate
    val id: Int @JvmName("id_") get() = Id
    @JvmName("getId_") fun getId(): Int = Id
    @JvmName("setId_") fun setId(value: Int) { Id = value }
    val titleText: TitleText? @JvmName("titleText_") get() = TitleText
    @JvmName("getTitleText_") fun getTitleText(): TitleText? = TitleText
    @JvmName("setTitle_") fun setTitle(value: String) { Title = value }
    val contentDetails: ArrayList<ContentDetail> @JvmName("contentDetails_") get() = ContentDetails
    @JvmName("getContentDetails_") fun getContentDetails(): ArrayList<ContentDetail> = ContentDetails
    /**
     * These property forms delegate to the functions above, so both naming styles return the same
     * value.
     */
    val introText_2: String  @JvmName("introText_2_") get() = getIntroText_2()
    val titleText_2: String  @JvmName("titleText_2_") get() = getTitleText_2()
    @JvmName("getIdString_") fun getIdString(): String = idString
}
