package com.apps.home.design.plan.floor.planner.formulas

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric

/** Opens [type], types [values] into [fields] in order, clicks [unit] (when given), then the Calculate [button]. */
fun <T : Activity> calculate(type: Class<T>, fields: List<Int>, button: Int, unit: Int?, vararg values: String): T {
    val a = Robolectric.buildActivity(type).setup().get()
    a.type(fields, *values)
    unit?.let { a.findViewById<View>(it).performClick() }
    a.findViewById<View>(button).performClick()
    return a
}

/** Types [values] into the fields [ids], in order. */
fun Activity.type(ids: List<Int>, vararg values: String) =
    values.forEachIndexed { i, v -> findViewById<EditText>(ids[i]).setText(v) }

fun Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()
