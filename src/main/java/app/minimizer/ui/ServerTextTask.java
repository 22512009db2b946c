package app.minimizer.ui;

import android.os.AsyncTask;

import com.valnerel.vlasis.youtubeminimizerclassic.YouTube_Minimizer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the text a server page answers with (a flag, a version number, an interval). An empty
 * text stands for a failed request, and so does a server that takes longer than TIMEOUT to
 * connect or to answer: the activity waits for these texts as it starts.
 */
public class ServerTextTask extends AsyncTask<String, Void, String> {

    /**
     * Milliseconds, applied to the connect and to each read separately, so a slow trickle of data
     * can take longer than 2 s in total.
     */
    private static final int TIMEOUT = 2000;

    @Override
    protected String doInBackground(String... urls) {
        try {
            // urls[0] must be present; calling with no argument throws, and that is not caught.
            HttpURLConnection connection = (HttpURLConnection) new URL(YouTube_Minimizer.serverUrl(urls[0])).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gets '\n' and the final trim removes the last one, e.g. "1\r\n"
                    // gives "1".
                    text.append(line).append('\n');
                }
                return text.toString().trim();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // SocketTimeoutException, a malformed URL and HTTP error statuses thrown by
            // getInputStream are all IOExceptions, so they also give "".
            return "";
        }
    }
}
