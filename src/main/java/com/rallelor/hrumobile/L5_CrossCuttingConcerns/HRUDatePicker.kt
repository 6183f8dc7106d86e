/*
 * A DatePickerDialog that, once created, hides the platform day and month fields, looked up by
 * their framework resource ids, so that only the year shows. A null context throws in the
 * constructor because of the !!.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import java.lang.reflect.Field
import java.util.Arrays

class HRUDatePicker(context: Context?, callBack: DatePickerDialog.OnDateSetListener?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    : DatePickerDialog(context!!, callBack, year, monthOfYear, dayOfMonth) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hide the day and month spinners so only the year can be picked
        val daySpinnerId = context.getResources().getIdentifier("android:id/day", null, null)
        // getIdentifier returns 0 when the id is not declared, and findViewById returns null when
        // the current layout lacks that view; in either case the field is simply left visible.
        if (daySpinnerId != 0) {
            val daySpinner = findViewById<View>(daySpinnerId)
            if (daySpinner != null) {
                daySpinner.setVisibility(View.GONE)
            }
        }

        val monthSpinnerId = context.getResources().getIdentifier("android:id/month", null, null)
        if (monthSpinnerId != 0) {
            val monthSpinner = findViewById<View>(monthSpinnerId)
            if (monthSpinner != null) {
                monthSpinner.setVisibility(View.GONE)
            }
        }
    }

    fun hideDayAndMonth() {

    }

    /**
     * This only delegates to setTitle.
     */
    fun setPermanentTitle(title: CharSequence) {
        this.setTitle(title)
    }



    override fun onDateChanged(view: DatePicker, year: Int, month: Int, day: Int) {
        super.onDateChanged(view, year, month, day)
    }

    /**
     * This recurses up the superclass chain, appending the declared fields of the type and every
     * ancestor to the same list. It stops after the class whose superclass is null and returns the
     * list it was given.
     */
    fun getAllFields(fields: MutableList<Field>, type: Class<*>): MutableList<Field> {
        fields.addAll(Arrays.asList(*type.declaredFields))

        if (type.superclass != null) {
            getAllFields(fields, type.superclass)
        }

        return fields
    }
}
