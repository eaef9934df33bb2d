/*
 * Records ad revenue events and sends them to a remote endpoint in batches. init stores the
 * endpoint and creates the shared DatabaseHelper on an IO coroutine. logAdRevenueEvent turns
 * AdValue and ResponseInfo into a JSON record, encrypts it, inserts it into table "E" and then
 * calls uploadPendingEvents. That method reads the stored rows, wraps them with app, device and
 * geo data from buildPayload, and POSTs the compressed, encrypted result, deleting the sent rows
 * only when the server confirms. uploadInProgress and lastUploadTime are shared across calls so
 * that uploads do not overlap and are spaced at least 30 seconds apart.
 */
package com.elvarel.utils

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.elvarel.helper.DatabaseHelper
import com.elvarel.model.Event
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object ElvaRelUtils {
    /**
     * Both preference handles are filled lazily inside logAdRevenueEvent's coroutine; buildPayload
     * falls back to empty strings while they are still null.
     */
    var settingsPrefs: SharedPreferences? = null
    var deviceIdPrefs: SharedPreferences? = null

    /**
     * Empty until init runs, and logAdRevenueEvent drops events while it is blank.
     */
    var baseUrl: String = ""
    /**
     * Volatile so a flag written on one IO thread is seen by the next caller; the check-and-set in
     * uploadPendingEvents happens under the object's lock.
     */
    @Volatile
    var uploadInProgress = false
    /**
     * Set by init and at each upload attempt, so no upload is sent within 30 seconds of either;
     * events logged meanwhile stay in the table for a later call.
     */
    var lastUploadTime = 0L

    class AdFormat

    class AdPosition

    @JvmStatic
    fun init(
        activity: Context,
        baseUrl: String
    ) {
        this.baseUrl = baseUrl
        lastUploadTime = System.currentTimeMillis()

        // The helper is created asynchronously, so init returns before DatabaseHelper.instance is
        // set; the null check keeps a repeated init from replacing an existing helper.
        CoroutineScope(Dispatchers.IO).launch {
            if (DatabaseHelper.instance == null) {
                DatabaseHelper.instance = DatabaseHelper(activity, "ar.db", null, 1)
            }
        }
    }

    @JvmStatic
    fun logAdRevenueEvent(
        context: Context,
        adValue: AdValue,
        info: ResponseInfo?,
        adFormat: String?,
        adPosition: String?,
    ) {
        if (baseUrl.isBlank())
            return

        // Exceptions thrown inside the launched coroutine are reported through
        // FirebaseEventUtils.logException instead of propagating to the caller.
        val coroutineContext = Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            FirebaseEventUtils.logException(throwable)
            throwable.toString()
        }

        CoroutineScope(coroutineContext).launch {
            if (deviceIdPrefs == null)
                deviceIdPrefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
            if (settingsPrefs == null)
                settingsPrefs = PreferenceManager.getDefaultSharedPreferences(context)

            val responseExtras: Bundle? = info?.responseExtras

            val jsonResponseExtras = JSONObject()
            // Each Bundle entry is copied as-is; a null Bundle still yields an empty object, so
            // "responseExtras" and "credentials" are always present.
            responseExtras?.let {
                val keys = responseExtras.keySet()
                for (key in keys) {
                    jsonResponseExtras.put(key, responseExtras[key])
                }
            }

            val credentials: Bundle? = info?.loadedAdapterResponseInfo?.credentials

            val jsonCredentials = JSONObject()
            credentials?.let {
                val keys = credentials.keySet()
                for (key in keys) {
                    jsonCredentials.put(key, credentials[key])
                }
            }

            val jsonObject = JSONObject()

            jsonObject.put("adFormat", adFormat)
            jsonObject.put("adPosition", adPosition)
            jsonObject.put("currencyCode", adValue.currencyCode)
            jsonObject.put("precisionType", adValue.precisionType)
            jsonObject.put("valueMicros", adValue.valueMicros)
            // Missing response info gives empty strings and a latency of 0 rather than absent
            // keys, so every record carries the same fields.
            jsonObject.put("mediationAdapterClassName", info?.mediationAdapterClassName ?: "")
            jsonObject.put("responseExtras", jsonResponseExtras)
            jsonObject.put("responseId", info?.responseId ?: "")
            jsonObject.put("adSourceId", info?.loadedAdapterResponseInfo?.adSourceId ?: "")
            jsonObject.put("adSourceInstanceId", info?.loadedAdapterResponseInfo?.adSourceInstanceId ?: "")
            jsonObject.put("adSourceInstanceName", info?.loadedAdapterResponseInfo?.adSourceInstanceName ?: "")
            jsonObject.put("adSourceName", info?.loadedAdapterResponseInfo?.adSourceName ?: "")
            jsonObject.put("adapterClassName", info?.loadedAdapterResponseInfo?.adapterClassName ?: "")
            jsonObject.put("credentials", jsonCredentials)
            jsonObject.put("latencyMillis", info?.loadedAdapterResponseInfo?.latencyMillis ?: 0L)

            // UTC time with a literal Z suffix, in the form yyyy-MM-ddTHH:mm:ssZ.
            val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            jsonObject.put("timestamp", timestamp)

            // If encrypt returns null, the !! throws and the exception handler logs it; a blank
            // result means the event is not stored.
            val payload = Utils.encrypt(jsonObject.toString())!!
            if (payload.isBlank()) {
                return@launch
            }

            try {
                // Throws if init's coroutine has not yet created the helper; the catch below logs
                // the error and the event is lost.
                val helper = DatabaseHelper.instance!!
                // Insert time for the row's timestamp column, taken separately from the timestamp
                // inside the encrypted record.
                val currentTimeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

                val values = ContentValues()
                values.put("timestamp", currentTimeStamp)
                values.put("value", payload)
                helper.writableDatabase.insert("E", null, values)

                // Every stored event triggers an upload attempt; the lock and the 30-second check
                // decide whether it actually sends.
                uploadPendingEvents(context)
            } catch (e: Exception) {
                FirebaseEventUtils.logException(e)
            }
        }
    }

    fun uploadPendingEvents(
        context: Context
    ) {
        // Only the check-and-set is locked; the later branches set the flag back to false when the
        // attempt ends, and a path that left it true would block every later upload.
        synchronized(this) {
            if (uploadInProgress)
                return
            uploadInProgress = true
        }

        // Upload at most once every 30 seconds
        if ((System.currentTimeMillis() - lastUploadTime) < 30 * 1000) {
            uploadInProgress = false
            return
        }

        // Stamped before the request, so a failed attempt also waits 30 seconds before the next
        // try.
        lastUploadTime = System.currentTimeMillis()

        val eventList = ArrayList<Event>()
        val database = DatabaseHelper.instance!!.readableDatabase
        var cursor: Cursor? = null
        try {
            // Reads all rows without a limit, oldest id first; a read error is logged and any rows
            // read before it are still sent.
            cursor = database.query("E", null, null, null, null, null, "id ASC")
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    val value = cursor.getString(cursor.getColumnIndexOrThrow("value"))
                    val event = Event()
                    event.payload = value
                    event.eventId = id
                    eventList.add(event)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            FirebaseEventUtils.logException(e)
        } finally {
            cursor?.close()
        }

        // IDs are captured before the request, so only this batch is deleted; rows inserted during
        // the request remain for the next call.
        val deletableList = ArrayList<String>()
        for (event: Event in eventList) {
            deletableList.add(event.eventId.toString())
        }

        var urlConnection: HttpURLConnection? = null

        try {
            val eventsFinalArray = JSONArray()

            for (event: Event in eventList) {
                // One row that fails to decrypt or parse throws and aborts the whole batch,
                // leaving every row stored. With no rows, the request still goes out with an empty
                // revenue_data array.
                eventsFinalArray.put(JSONObject(Utils.decrypt(event.payload!!)))
            }

            val payload = buildPayload(context, eventsFinalArray)
            // The JSON is compressed, then encrypted, then URL-encoded so it can be sent as a
            // form-urlencoded body.
            val data = Utils.encrypt(Utils.compress(payload))
            val finalData = URLEncoder.encode(data, "UTF-8")

            val url = URL(baseUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.doOutput = true
            urlConnection.requestMethod = "POST"
            urlConnection.connectTimeout = 30 * 1000
            urlConnection.readTimeout = 30 * 1000
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

            val osw = OutputStreamWriter(urlConnection.outputStream)
            osw.write(finalData)
            osw.flush()
            osw.close()

            // Reading responseCode sends the request and waits for the answer; the flag is cleared
            // here so that non-200 replies also release it.
            val responseCode = urlConnection.responseCode
            uploadInProgress = false
            if (responseCode == 200) {
                BufferedReader(InputStreamReader(urlConnection.inputStream)).use { br ->
                    val sb = StringBuilder()
                    var line: String?
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    val json = JSONObject(sb.toString())
                    // Rows are deleted only when the body's status is 1; otherwise they stay and
                    // are resent on a later call.
                    if (1 == json.getInt("status")) {
                        DatabaseHelper.instance!!.deleteRows(deletableList)
                        lastUploadTime = System.currentTimeMillis()
                    }
                    uploadInProgress = false
                }
            }
        } catch (e: Exception) {
            FirebaseEventUtils.logException(e)
            uploadInProgress = false
        } finally {
            urlConnection?.disconnect()
        }
    }

    fun buildPayload(
        context: Context,
        revenueArray: JSONArray,
    ): String {
        // Values come from preferences and are empty strings when a key is missing or the
        // preferences were never loaded.
        val deviceId = deviceIdPrefs?.getString("device_id", "") ?: ""
        val referrer = settingsPrefs?.getString(context.packageName + "referrerUrl", "") ?: ""
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionCode = packageInfo.versionCode.toString()
        val country = settingsPrefs?.getString("country", "") ?: ""
        val region = settingsPrefs?.getString("region", "") ?: ""
        val city = settingsPrefs?.getString("city", "") ?: ""
        val locale = Locale.getDefault().toString()

        val appInfoJson = JSONObject()
        appInfoJson.put("appId", packageName)
        appInfoJson.put("appVersion", versionCode)
        appInfoJson.put("installReferrer", referrer)

        val deviceInfoJson = JSONObject()
        deviceInfoJson.put("device", Build.DEVICE)
        deviceInfoJson.put("deviceId", deviceId)
        deviceInfoJson.put("model", Build.MODEL)
        deviceInfoJson.put("language", locale)
        deviceInfoJson.put("product", Build.PRODUCT)
        deviceInfoJson.put("sdkInt", Build.VERSION.SDK_INT)

        val geoInfoJson = JSONObject()
        geoInfoJson.put("city", city)
        geoInfoJson.put("country", country)
        geoInfoJson.put("region", region)

        // The body has four top-level keys, with the decrypted event records under revenue_data.
        val root = JSONObject()
        root.put("app_info", appInfoJson)
        root.put("device_info", deviceInfoJson)
        root.put("geo_info", geoInfoJson)
        root.put("revenue_data", revenueArray)

        return root.toString()
    }
}
