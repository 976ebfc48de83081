/*
 * Keeps the device's accounts as one JSON array string under a single SharedPreferences key, with
 * one object per account. Every add or remove reads the whole list, changes it, and writes the
 * whole array back.
 */
package com.pellalia.mgit.auth

import android.content.Context
import com.pellalia.mgit.models.Account
import com.pellalia.mgit.models.AccountType
import org.json.JSONArray
import org.json.JSONObject

/** The accounts stored on the device, as JSON in SharedPreferences. */
class AccountManager(context: Context) {
    private val prefs = context.getSharedPreferences("accounts", Context.MODE_PRIVATE)

    fun getAccounts(): List<Account> {
        // A missing key parses as an empty array. An unknown type name makes AccountType.valueOf
        // throw.
        val array = JSONArray(prefs.getString(KEY, "[]"))
        return (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            Account(
                o.getString("id"), o.getString("label"), o.getString("username"), o.getString("token"),
                o.getString("instanceUrl"), AccountType.valueOf(o.getString("type")),
            )
        }
    }

    /**
     * Ids are not checked for duplicates. Adding the same id twice stores two entries, and
     * removeAccount then drops both.
     */
    fun addAccount(account: Account) = save(getAccounts() + account)

    fun removeAccount(id: String) = save(getAccounts().filter { it.id != id })

    private fun save(accounts: List<Account>) {
        val array = JSONArray()
        accounts.forEach {
            array.put(
                JSONObject().put("id", it.id).put("label", it.label).put("username", it.username)
                    .put("token", it.token).put("instanceUrl", it.instanceUrl).put("type", it.type.name),
            )
        }
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // an immediate getAccounts sees the new list.
        prefs.edit().putString(KEY, array.toString()).apply()
    }

    private companion object {
        const val KEY = "accounts"
    }
}
