package welrarel.locator.mykid;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

public class JSONParser {

    // null when the request fails
    public JSONObject makeHttpRequest(String url, HashMap<String, String> params) {
        try {
            String form = "";
            for (String key : params.keySet()) {
                form += (form.isEmpty() ? "" : "&") + URLEncoder.encode(key, "UTF-8") + "="
                        + URLEncoder.encode(params.get(key), "UTF-8");
            }
            URLConnection conn = new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes("UTF-8"));
            return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
