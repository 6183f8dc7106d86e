/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.rallelor.hrumobile.helpers

object AlertHelper
