package co.solnoro.Mvvm.views.fragment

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
fun <T : Any> Fragment.storeCall(call: Single<T>, done: (T) -> Unit) {
    call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ if (isAdded) done(it) }, {
        val body = (it as? HttpException)?.response()?.errorBody()?.string()
        val message = runCatching { JsonParser.parseString(body).asJsonObject["message"].asString }.getOrNull()
        if (isAdded) Toast.makeText(requireContext(), message ?: it.message ?: it.toString(), Toast.LENGTH_LONG).show()
    })
}

/** A short notice of the app's own, e.g. a call's message. */
fun Fragment.toast(text: String?) = Toast.makeText(requireContext(), text.orEmpty(), Toast.LENGTH_LONG).show()

/** The field's text when it passes [ok] (by default: not empty); else null, and the field shows the [error]. */
fun Fragment.valid(field: EditText, error: Int, ok: (String) -> Boolean = { it.isNotEmpty() }): String? =
    field.text.toString().trim().takeIf(ok) ?: null.also { field.error = getString(error) }
