package co.solnoro.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.JsonParser
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a store call off the main thread and gives its answer to [done] on it while the fragment is shown; a failure
 * shows the server's message (the "message" of its error answer), else the transport's.
 */
fun <T : Any> Fragment.storeCall(call: Single<T>, done: (T) -> Unit) = answer(call, { isAdded }, { requireContext() }, done)

/** The same for an activity's own calls, while it is not destroyed. */
fun <T : Any> Activity.storeCall(call: Single<T>, done: (T) -> Unit) = answer(call, { !isDestroyed }, { this }, done)

private fun <T : Any> answer(call: Single<T>, shown: () -> Boolean, context: () -> Context, done: (T) -> Unit) {
    call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ if (shown()) done(it) }, {
        val body = (it as? HttpException)?.response()?.errorBody()?.string()
        val message = runCatching { JsonParser.parseString(body).asJsonObject["message"].asString }.getOrNull()
        if (shown()) context().toast(message ?: it.message ?: it.toString())
    })
}

/** A short notice of the app's own, e.g. a call's message. */
fun Fragment.toast(text: String?) = requireContext().toast(text)
fun Context.toast(text: String?) = Toast.makeText(this, text.orEmpty(), Toast.LENGTH_LONG).show()

/** The field's text when it passes [ok] (by default: not empty); else null, and the field shows the [error]. */
fun valid(field: EditText, error: Int, ok: (String) -> Boolean = { it.isNotEmpty() }): String? =
    field.text.toString().trim().takeIf(ok) ?: null.also { field.error = field.context.getString(error) }
