/*
 * Posts a purchase's signed data as JSON to a verification URL on a background thread and reports
 * an ErrorType to a listener on the main thread. doInBackground builds the body with genContent
 * and sends it through excutePost, which follows 301 and 302 redirects by posting again. It then
 * maps the HTTP status and the reply's errorCode field to a result, which onPostExecute hands to
 * the listener.
 */
package com.melverio.defender3.billing;

import android.os.AsyncTask;

import com.android.billingclient.api.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVerifyTask extends AsyncTask<Void, Void, ErrorType> {

	private Purchase _purchase = null;
	private String _url = null;
	
	public interface VerifyListener {
		public void onVerifyFinished(ErrorType type);
	}
	
	private VerifyListener _listener;
	
	/**
	 * Milliseconds, applied separately to connecting and to reading.
	 */
	private static final int HTTP_TIMEOUT = 10000;
	
	public PurchaseVerifyTask(Purchase purchase, String url, VerifyListener listener) {
		_purchase = purchase;
		_url = url;
		_listener = listener;
	}

	private HttpURLConnection excutePost(URLConnection connection, String content) throws Exception {
		// Sets POST with both timeouts, writes the whole body, then reads the status. On a 301 or
		// 302 it opens the URL from the Location header and posts the same body again, recursing
		// until another code comes back.
		if (connection instanceof HttpURLConnection) {
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			httpConnection.setRequestMethod("POST");
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(true);
			httpConnection.setConnectTimeout(HTTP_TIMEOUT);
			httpConnection.setReadTimeout(HTTP_TIMEOUT);
			
			DataOutputStream wr = new DataOutputStream(httpConnection.getOutputStream());
			wr.writeBytes(content);
			wr.flush();
			wr.close();
			
			//Try to connect remote host
			httpConnection.connect();
		}
		
		//Get response code
		HttpURLConnection httpConection = (HttpURLConnection) connection;
		int code = httpConection.getResponseCode();
		if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM) {
			URL url = new URL(httpConection.getHeaderField("location"));
			return excutePost(url.openConnection(), content); 
		}else {
			return httpConection;
		}
	}
	
	@Override
	protected ErrorType doInBackground(Void... params) {
		String content = null;
		HttpURLConnection connection = null;
		// UNKNOWN remains the result for any non-200 status, a missing or non-numeric errorCode,
		// and any exception that is not an IOException.
		ErrorType type = ErrorType.UNKNOWN;
		try {
			URL url = new URL(_url);
			URLConnection urlConnection = url.openConnection();
			
			content = genContent();
			connection = excutePost(urlConnection, content);
			
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				byte[] bytes = new byte[1024];
				InputStream is = connection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int readSize;
				// Reads until read returns -1 (or 0), collecting the whole body before parsing.
				while ((readSize = is.read(bytes, 0, bytes.length)) > 0) {
					baos.write(bytes, 0, readSize);
				}
				String jsonResult = baos.toString();
				JSONObject doc = new JSONObject(jsonResult);
				int errorCode = doc.getInt("errorCode");
				// Example: a reply of {"errorCode":3} gives SERVER_VERIFY_ERROR, while
				// {"errorCode":0} or any negative value gives NONE.
				if(errorCode > 0){
					type = ErrorType.SERVER_VERIFY_ERROR;
				}else{
					type = ErrorType.NONE;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			// SocketTimeoutException is itself an IOException, so every I/O failure, including a
			// refused connection, reports TIMEOUT.
			if (e instanceof SocketTimeoutException || e instanceof IOException) {
				type = ErrorType.TIMEOUT;
			}
		}finally {
			// Disconnects on every path once excutePost has returned a connection.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return type;
	}
	
	private String genContent() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// The body carries the package name, the purchase's original JSON and the Play signature
		// over that JSON.
		jsonObject.put("packageName", Cocos2dxHelper.getCocos2dxPackageName());
		jsonObject.put("signature", _purchase.getSignature());
		jsonObject.put("signedData", _purchase.getOriginalJson());
		return jsonObject.toString();
	}
	

	@Override
	protected void onPostExecute(ErrorType result) {
		// AsyncTask calls this on the main thread, so the listener may update UI such as the
		// progress dialog.
		_listener.onVerifyFinished(result);
	}
	
	private String readInputStream(InputStream is, String encode)
  {
    ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
    int ch;
    byte[] bt = new byte[1024];
    if (is != null) {
      try {
        while ((ch = is.read(bt)) != -1) {
          bytestream.write(bt, 0, ch);
        }
        return new String(bytestream.toByteArray(), encode);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return "";
  }

}
