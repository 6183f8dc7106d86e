package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.content.Context
import android.widget.ImageView

/** The gallery's image view: an ImageView that the image pages fill with their bitmap. */
class TouchImageView(context: Context) : ImageView(context)
