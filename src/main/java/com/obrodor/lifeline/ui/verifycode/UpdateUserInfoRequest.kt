/*
 * Sends a JSON body to a URL as an HTTP PUT through Volley and adds an authentication token header
 * to each request.
 */
package com.obrodor.lifeline.ui.verifycode

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.obrodor.lifeline.LifeLineApp
import org.json.JSONObject

class UpdateUserInfoRequest(
    jsonObject: JSONObject?, url: String,
    listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) :
    JsonObjectRequest(Method.PUT, url, jsonObject, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        // The token is read each time Volley asks for headers rather than at construction, so a
        // value assigned later is still sent.
        return mapOf("X-Auth-Token" to LifeLineApp.AUTH_TOKEN)
    }

}
