package com.obrodor.lifeline.util;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * A request whose answer is a JSON array, like Volley's own, but whose body is a JSON object
 * (Volley's sends an array). Callers override getHeaders to add the auth token.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * @param body sent as the JSON body; null sends none
     */
    public JsonArrayRequest(int method, String url, JSONObject body,
                            Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, body == null ? null : body.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
