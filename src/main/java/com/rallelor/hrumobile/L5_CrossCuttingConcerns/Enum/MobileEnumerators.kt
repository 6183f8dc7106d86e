/*
 * Groups the platform, user-type and registration-type enums. Each constant carries an explicit
 * integer in value, and that number, not the ordinal, is the one to compare or store.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum

object MobileEnumerators {


    enum class Platform(val value: Int) {
        NotDefined(0),
        Android(1),
        iOS(2),
        Web(3),
        Monitoring(4);

    }

    enum class UserType(val value: Int) {
        NotDefined(0),
        Native(1),
        XSecurity(2),
        Claims(3),
        Internal(4),
        Anonymous(5),
        Facebook(6),
        Apple(7),
        Deleted(8);
    }


    /**
     * Numbering differs from UserType: Facebook is 1 here but 6 there, and Native is 2 here but 1
     * there, so values cannot be passed between the two enums.
     */
    enum class RegistrationType(val value: Int) {
        Facebook(1),
        Native(2),
        Anonymous(3),
        Apple(4);
    }

}
