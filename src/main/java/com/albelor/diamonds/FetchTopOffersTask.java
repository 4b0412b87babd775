/*
 * Fetches up to ten offers from a configured HTTP endpoint off the main thread and passes the
 * parsed list to a callback. The constructor captures the user and device values. doInBackground
 * builds the query with buildUrl, issues a GET, reads the body and maps each element of the JSON
 * "offers" array into a TopOffers. onPostExecute then hands that list to the callback. A non-200
 * status or any exception yields an empty list, so the callback receives a list and never null.
 */
package com.albelor.diamonds;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.albelor.diamonds.models.TopOffers;
import com.parse.Parse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchTopOffersTask extends AsyncTask<Void, Void, List<TopOffers>> {

    // The address is a setting (values/backend.xml).
    private static final String BASE_URL = Parse.getApplicationContext().getString(R.string.top_offers_url);

    private final String userId;
    private final String brand;
    private final String model;
    private final String advertisingId;
    private final String ip;
    /**
     * Invoked exactly once per executed task, from onPostExecute on the main thread.
     */
    private final FetchTopOffersCallback callback;

    public FetchTopOffersTask(String userId, String brand, String model, String advertisingId, String ip, FetchTopOffersCallback callback) {
        this.userId = userId;
        this.brand = brand;
        this.model = model;
        this.advertisingId = advertisingId;
        this.ip = ip;
        this.callback = callback;
    }

    @Override
    protected List<TopOffers> doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        try {
            URL endpointUrl = new URL(buildUrl());
            Log.e("TAG", "doInBackground: TOP OFFERS URL : " + endpointUrl);
            urlConnection = (HttpURLConnection) endpointUrl.openConnection();
            urlConnection.setRequestMethod("GET");

            // Only HTTP 200 is parsed; any other status skips the body and falls through to the
            // empty list.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder response = new StringBuilder();
                // Lines are joined without separators, which JSON tolerates because line breaks
                // can only occur between tokens.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                }

                JSONObject jsonResponse = new JSONObject(response.toString());
                // Throws if "offers" is missing or not an array; the catch below then turns the
                // whole result into an empty list.
                JSONArray offersArray = jsonResponse.getJSONArray("offers");

                List<TopOffers> offerList = new ArrayList<>();
                for (int i = 0; i < offersArray.length(); i++) {
                    JSONObject offerObj = offersArray.getJSONObject(i);
                    // Every field is read with a throwing getter, so one offer missing any key, or
                    // with a non-numeric payout, discards the entire list rather than just that
                    // offer.
                    TopOffers offer = new TopOffers(
                            offerObj.getString("id"),
                            offerObj.getString("name"),
                            offerObj.getLong("payout"),
                            offerObj.getString("icon"),
                            offerObj.getString("conversion_instructions_short"),
                            offerObj.getString("tracking_link")
                    );
                    offerList.add(offer);
                }

                return offerList;
            }
        } catch (Exception e) {
            // Catches URL, network and JSON failures alike; the method then returns the empty
            // list.
            Log.e("TAG", "generateAdvertisingId: ", e );
        } finally {
            // Runs on both the success return and the failure path, so the connection is released
            // either way.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return new ArrayList<>();
    }

    /**
     * Values are URL encoded, so a brand or model containing a space or '&' keeps the query intact.
     * Null fields appear as the text "null".
     */
    private String buildUrl() {
        // Construct the API endpoint URL with provided parameters
        String params = String.format("external_identifier=%s&device_make=%s&device_model=%s&os=android&ip=%s&offer_sorting=conversion_rate&include_cpe=true&include_mobile_offers=true&gaid=%s&custom_1=direct&num_offers=10",
                Uri.encode(String.valueOf(userId)), Uri.encode(String.valueOf(brand)), Uri.encode(String.valueOf(model)),
                Uri.encode(String.valueOf(ip)), Uri.encode(String.valueOf(advertisingId)));
        // For example, a model of "Pixel 7" is sent as device_model=Pixel%207, while the fixed
        // parameters are appended unchanged after BASE_URL and "?".
        return BASE_URL + "?" + params;
    }

    @Override
    protected void onPostExecute(List<TopOffers> offers) {
        super.onPostExecute(offers);
        // An empty list here can mean either no offers or a failed request; the callback cannot
        // tell them apart.
        callback.onFetchTopOffersCallback(offers);
    }

    public interface FetchTopOffersCallback {
        void onFetchTopOffersCallback(List<TopOffers> offers);
    }
}
