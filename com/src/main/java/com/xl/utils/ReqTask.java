package com.xl.utils;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP request to the game server, made off the main thread. The parameters go in the query
 * of a GET and as a form in the body of a POST. The reply's body, or "" when the request fails,
 * goes to the delegate on the main thread.
 */
public class ReqTask extends AsyncTask<Void, Void, String> {

	public interface Delegate {
		void execute(String result);
	}

	private final Delegate delegate;
	private final Map<String, String> params;
	private final String url;
	private final String method;

	public ReqTask(Delegate delegate, Map<String, String> params, String url, String method) {
		this.delegate = delegate;
		this.params = params;
		this.url = url;
		this.method = method;
	}

	@Override
	protected String doInBackground(Void... voids) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
		}
		boolean get = method.equals("GET");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(get ? url + "?" + query : url).openConnection();
			connection.setRequestMethod(method);
			if (!get) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(query.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		delegate.execute(result);
	}
}
