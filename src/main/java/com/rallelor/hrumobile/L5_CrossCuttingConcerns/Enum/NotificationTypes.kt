/*
 * Integer codes that tell notification kinds apart, numbered one to six with no gaps.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum

object NotificationTypes {
    const val PROGRAM_FINISHED = 1
    const val SCRATCHED = 2
    const val NEWS = 3
    const val FOLLOW = 4
    const val RACE_FINISHED = 5
    const val PREPROGRAM_FINISHED = 6
}
