/*
 * A CookieStore that keeps cookies in a ConcurrentHashMap keyed by cookie name and mirrors them
 * into a private SharedPreferences file. Each cookie is stored under "cookie_" plus its name as a
 * hex string of its Java-serialized SerializableCookie wrapper. A comma-joined list of names sits
 * under "names" and is used to find the entries again on load. The constructor rebuilds the map
 * from these entries and drops expired ones, and addCookie, clear and clearExpired keep the file
 * in step with the map. Because the map is keyed only by name, two cookies with the same name from
 * different domains or paths overwrite each other.
 */
package com.selnorex.pad.httputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selnorex.pad.tool.BaseLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class PreferencesCookieStore implements CookieStore {
	private final Context context;
	/**
	 * Live cookies keyed by name; the concurrent map lets clearExpired remove entries while it
	 * iterates without a ConcurrentModificationException.
	 */
	private ConcurrentHashMap<String, Cookie> cookies;
	private SharedPreferences cookiePrefs;

	private static final String COOKIE_PREFS = "CookiePrefsFile";
	private static final String COOKIE_NAME_STORE = "names";
	private static final String COOKIE_NAME_PREFIX = "cookie_";

	public PreferencesCookieStore(Context context) {
		this.context = context;
		cookiePrefs = this.context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
		cookies = new ConcurrentHashMap<String, Cookie>();

		// Load any previously stored cookies into the store
		String storedCookieNames = cookiePrefs.getString(COOKIE_NAME_STORE, null);
		if (storedCookieNames != null) {
			// TextUtils.split with "," breaks the name list apart, so a cookie name containing a
			// comma cannot round-trip.
			String[] cookieNames = TextUtils.split(storedCookieNames, ",");
			for (String name : cookieNames) {
				String encodedCookie = cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null);
				if (encodedCookie != null) {
					Cookie decodedCookie = decodeCookie(encodedCookie);
					// Entries that fail to deserialize come back null and are skipped, so one bad
					// entry does not stop the others from loading.
					if (decodedCookie != null) {
						cookies.put(name, decodedCookie);
					}
				}
			}
			// Clear out expired cookies
			clearExpired(new Date());
		}
	}

	public void addCookie(Cookie cookie) {
		// A null cookie is ignored without touching the map or the file.
		if (cookie == null )
			return;
		String name = cookie.getName();

		// Save cookie into local store, or remove if expired
		if (!cookie.isExpired(new Date())) {
			cookies.put(name, cookie);
		} else {
			// An already expired cookie replaces nothing; it only removes a live cookie of the
			// same name.
			cookies.remove(name);
		}

		// Save cookie into persistent store
		SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        // The name list is rebuilt from the map after the change, so it holds exactly the names
        // currently held in memory.
        prefsWriter.putString(COOKIE_NAME_STORE, TextUtils.join(",", cookies.keySet()));
        prefsWriter.putString(COOKIE_NAME_PREFIX + name, encodeCookie(new SerializableCookie(cookie)));
		prefsWriter.commit();
	}

	protected String byteArrayToHexString(byte[] bytes) {
		// Each byte becomes two hex digits, so the buffer is sized at twice the byte count.
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (final byte element : bytes) {
			// Masking with 0xff turns a signed byte into 0 to 255; for example byte -1 gives 255,
			// written as "ff".
			int v = element & 0xff;
			// Values below 16 get a leading zero so every byte is two characters; 10 becomes "0a"
			// and, after upper-casing, "0A".
			if (v < 16) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(v));
		}
		return sb.toString().toUpperCase();
	}

	public void clear() {
		for (String name : cookies.keySet()) {
			BaseLog.SystemPrint("name"+name);
			// Each stored cookie entry is removed and committed one at a time while the in-memory
			// map still lists its name.
			cookiePrefs.edit().remove(COOKIE_NAME_PREFIX + name).commit();
		}
		cookies.clear();
		cookiePrefs.edit().remove(COOKIE_NAME_STORE).commit();
		cookiePrefs.edit().commit();
		// Finally clears every key in the preferences file, including keys not written by this
		// class.
		cookiePrefs.edit().clear().commit();
	}

	public boolean clearExpired(Date date) {
		boolean clearedAny = false;
		SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
		for (Map.Entry<String, Cookie> entry : cookies.entrySet()) {
			String name = entry.getKey();
			Cookie cookie = entry.getValue();
			// A cookie counts as expired when its expiry date lies before date; cookies with no
			// expiry date are kept.
			if (cookie.isExpired(date)) {
				cookies.remove(name);
				
				prefsWriter.remove(COOKIE_NAME_PREFIX + name).commit();

				clearedAny = true;
			}
		}
		
		// Update names in persistent store if any cookies expired
		if (clearedAny) {
			// The name list is rewritten only when something was removed, keeping it matched to
			// the map's keys.
			prefsWriter.putString(COOKIE_NAME_STORE, TextUtils.join(",", cookies.keySet()));
		}
		prefsWriter.commit();

		return clearedAny;
	}

	/**
	 * Reverses encodeCookie: hex to bytes, then Java deserialization of a SerializableCookie; any
	 * exception is printed and null is returned.
	 */
	protected Cookie decodeCookie(String cookieStr) {
		byte[] bytes = hexStringToByteArray(cookieStr);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
		Cookie cookie = null;
		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
			cookie = ((PreferencesCookieStore.SerializableCookie) objectInputStream.readObject()).getCookie();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cookie;
	}

	/**
	 * Returns null, rather than throwing, when serialization fails.
	 */
	protected String encodeCookie(SerializableCookie cookie) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			ObjectOutputStream outputStream = new ObjectOutputStream(os);
			outputStream.writeObject(cookie);
		} catch (Exception e) {
			return null;
		}

		return byteArrayToHexString(os.toByteArray());
	}

	public List<Cookie> getCookies() {
		// Returns a new list, so callers can change it without altering the store, and later store
		// changes do not show in it.
		return new ArrayList<Cookie>(cookies.values());
	}

	protected byte[] hexStringToByteArray(String s) {
		int len = s.length();
		// Expects an even-length string; with an odd length the last pass reads one character past
		// the end, and charAt throws.
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			// Each pair of characters becomes one byte: the first digit is shifted into the high
			// four bits. For example "3F" gives 3 times 16 plus 15, which is 63.
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}

		return data;
	}
	
	
	// Writes a cookie's fields by hand so that it can be stored as serialized bytes
	public class SerializableCookie implements Serializable {
		/**
		 * Must stay unchanged, or entries already stored in preferences no longer deserialize and
		 * decodeCookie returns null for them.
		 */
		private static final long serialVersionUID = 6374381828722046732L;
		/**
		 * Both fields are transient, so the default mechanism writes neither; writeObject and
		 * readObject carry the cookie's fields instead.
		 */
		private final transient Cookie cookie;
		private transient BasicClientCookie clientCookie;

		public SerializableCookie(Cookie cookie) {
			this.cookie = cookie;
		}
		
		/**
		 * Reads the fields in exactly the order writeObject wrote them; changing the order on
		 * either side corrupts every stored cookie.
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			String name = (String) in.readObject();
			String value = (String) in.readObject();
			clientCookie = new BasicClientCookie(name, value);
			clientCookie.setComment((String) in.readObject());
			clientCookie.setDomain((String) in.readObject());
			clientCookie.setExpiryDate((Date) in.readObject());
			clientCookie.setPath((String) in.readObject());
			clientCookie.setVersion(in.readInt());
			clientCookie.setSecure(in.readBoolean());
		}

		private void writeObject(ObjectOutputStream out) throws IOException {
			out.writeObject(cookie.getName());
			out.writeObject(cookie.getValue());
			out.writeObject(cookie.getComment());
			out.writeObject(cookie.getDomain());
			out.writeObject(cookie.getExpiryDate());
			out.writeObject(cookie.getPath());
			out.writeInt(cookie.getVersion());
			out.writeBoolean(cookie.isSecure());
		}

		/**
		 * After deserialization only clientCookie is set, so it is returned; an instance built
		 * from a live cookie returns that cookie.
		 */
		public Cookie getCookie() {
			Cookie bestCookie = cookie;
			if (clientCookie != null) {
				bestCookie = clientCookie;
			}
			return bestCookie;
		}
	}
}
