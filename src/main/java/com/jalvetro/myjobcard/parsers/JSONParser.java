/*
 * Fetches the text body at a URL with a default GET request through HttpURLConnection and returns
 * it as one string. Every exception is logged and swallowed, so the caller gets an empty string
 * when the URL is malformed, the connection fails or the read fails.
 */
package com.jalvetro.myjobcard.parsers;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

//Returns the json string retrieved from the specified url.
    public class JSONParser {

        static InputStream is = null;
        static JSONObject jObj = null;
        static String json = "";

        public JSONParser() {

        }

        /**
         *
         * @param url The URL used to get the json string
         * @return json string retrieved from the url specified
         */
        public String getJSONFromUrl(String url) {

            HttpURLConnection urlConnection = null;
            InputStream is = null;
            String json = "";
            try {
                // A malformed URL string throws here, and the catch below makes the method return
                // "".
                URL theUrl = new URL(url);
                urlConnection = (HttpURLConnection) theUrl.openConnection();
                urlConnection.connect();

                is = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                String iterReadLine = "";
                StringBuffer strBuffer = new StringBuffer();

                // readLine strips line terminators, so lines are joined with no separator; for
                // example, "{\"a\":" then "1}" becomes "{\"a\":1}".
                while ((iterReadLine = reader.readLine()) != null) {
                    strBuffer.append(iterReadLine);
                }
                // json is assigned only after the whole body has been read, so a failure partway
                // through still returns "" and never partial text.
                json = strBuffer.toString();
                reader.close();
                is.close();
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            finally {
                // urlConnection stays null when URL parsing or openConnection failed, which is why
                // it is checked before disconnecting.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return json;
        }
    }
