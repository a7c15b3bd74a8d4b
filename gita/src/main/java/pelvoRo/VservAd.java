/*
 * Fetches an ad on a background thread and carries out the action a user picks from it. A POST to
 * the configured URL returns newline-separated fields; parseAdFields reads them to decide whether
 * the ad is text or image and what kind of action a click triggers. A text ad fires its beacon
 * URLs and is reported to the listener at once. An image ad sets a pending flag so that run
 * fetches the image next, then beacons fire and the listener is told. requestAd sets the flags
 * that run polls, and requesting is cleared only just after a received or failed callback has been
 * made.
 */
package pelvoRo;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Requests ads from the V-Serv Ad Engine and performs the actions they define.
 */
public class VservAd implements Runnable {
	/**
	 * Set true by parseAdFields whenever the action URL is non-blank, even if its scheme matches
	 * none of the three actions, and reset by requestAd.
	 */
	public boolean hasAction = false;
	public static final String AD_TYPE_IMAGE = "image";
	public static final String AD_TYPE_TEXT = "text";

	private Image adImage;

	private Thread adThread;

	/**
	 * Loop condition of run; while it stays true, the thread keeps polling the pending flags.
	 */
	private boolean requesting = false;

	private static final String ACTION_VOICE_CALL = "voice call";
	private static final String ACTION_SMS = "sms";
	private static final String ACTION_WAP = "wap";

	private static final int MODE_CONFIG = 0;
	private static final int MODE_IMAGE = 1;
	private static final int MODE_BEACON = 2;

	/**
	 * Indexes into adFields, which holds one trimmed line of the config response per entry, so the
	 * server's line order fixes each field's meaning.
	 */
	private static final int FIELD_TYPE = 0;
	private static final int FIELD_IMAGE_URL = 1;
	private static final int FIELD_ACTION_URL = 2;
	private static final int FIELD_INDEX_3 = 3;
	private static final int FIELD_TEXT = 4;
	private static final int FIELD_INDEX_5 = 5;
	private static final int FIELD_INDEX_6 = 6;
	private static final int FIELD_BEACON_URL = 7;
	private static final int FIELD_EXTRA_BEACONS = 8;

	private String adType;
	private String actionType;
	/**
	 * Static, so it is shared by every instance: copied from the response header of a config
	 * request and sent back as the request header on the next one.
	 */
	private static String adContext;
	private String[] adFields;
	private Object listener;
	/* Ad Request Info */
	private boolean configPending = false;
	/**
	 * Set by parseAdFields for a valid image ad, so that run's next pass downloads the image.
	 */
	private boolean imagePending = false;
	

        /**
         * Static and replaced with a new table each time callPhone or openWap gets a true result
         * from platformRequest.
         */
        static Hashtable configHashTable;

	public VservAd(Object l) {
		listener = l;
	}

	public String getAdType() {
		return adType;
	}

	private void setAdType(String s) {
		adType = s;
	}

	private String getActionType() {
		return actionType;
	}

	private void setActionType(String s) {
		actionType = s;
	}

	/**
	 * The action type comes from the URL prefix, e.g. "smsto:12345" gives sms. With no matching
	 * prefix, actionType keeps its old value, which is null on a first request.
	 */
	private void parseAdFields() {
		if (adFields[FIELD_ACTION_URL] != null
				&& adFields[FIELD_ACTION_URL].trim().length() != 0) {
			hasAction = true;
			/* Determine the action type from the action URL's scheme */
			if (adFields[FIELD_ACTION_URL].startsWith("http://")) {
				setActionType(ACTION_WAP);// Opening Wap
			} else if (adFields[FIELD_ACTION_URL].startsWith("tel:")
					|| adFields[FIELD_ACTION_URL].startsWith("wtai://wp/mc;"))// Calling by tel: OR calling by WTAI://
			{
				setActionType(ACTION_VOICE_CALL);
			} else if (adFields[FIELD_ACTION_URL].startsWith("sms:")// Calling by sms: OR Calling by smsto:
					|| adFields[FIELD_ACTION_URL].startsWith("smsto:")) {
				setActionType(ACTION_SMS);
			}
		}

		// Returning here leaves adType unset, requesting true and imagePending false, which fetch
		// then reports as a failure.
		if (adFields[FIELD_TYPE] == null
				|| adFields[FIELD_TYPE].trim().length() == 0)
			return;
		if (adFields[FIELD_TYPE].equals(AD_TYPE_IMAGE)) {
			if (adFields[FIELD_IMAGE_URL] == null
					|| adFields[FIELD_IMAGE_URL].trim().length() == 0)// insufficient fields
				return;
			setAdType(AD_TYPE_IMAGE);// Image type ad
			imagePending = true;
		}
		
		else if (adFields[FIELD_TYPE].equals(AD_TYPE_TEXT)) {
			if (adFields[FIELD_TEXT] == null
					|| adFields[FIELD_TEXT].trim().length() == 0)// insufficient
				return;
			setAdType(AD_TYPE_TEXT);
			// Beacons are fetched on this thread, one after another, before the listener hears of
			// the ad.
			fireBeacons();
			((VservAdListener) listener).vservAdReceived(this);
			requesting = false;
		}
	}

	/**
	 * Requests Ad from the V-Serv Ad Engine. This function starts a new thread
	 * to complete this operation. Once retrieved the VservAdListener's
	 * vservAdReceived function would be called. If there is no ad available
	 * from the Server or the request fails then the VservAdListener's
	 * vservAdFailed function would be called.
	 */
	public void requestAd() {
		// Set before the thread starts so run's loop does not exit at once; configPending is set
		// afterwards, and the loop picks it up on a later pass.
		requesting = true;
		adThread = new Thread(this);
		adThread.start();
		hasAction = false;
		imagePending = false;
		configPending = true;

	}

	private void notifyFailed(int reason) {
		((VservAdListener) listener).vservAdFailed(this);
		requesting = false;

	}

	private void fetch(String url, int mode) {
		HttpConnection c = null;
		InputStream is = null;
		OutputStream os = null;
		byte[] data;
		int rc = -1;
		String url1 = "", params = "";
		if (mode == MODE_CONFIG) {
			url1 = url.substring(0, url.indexOf("?")) + "?"
					+ VservManager.appId;
			params = url.substring(url.indexOf("?") + 1);
		}
		try {
			while (true) {
				if (mode == MODE_CONFIG) {
					c = (HttpConnection) Connector.open(url1,
							Connector.READ_WRITE);
				} else {
					c = (HttpConnection) Connector.open(url,
							Connector.READ_WRITE);
				}

				if (mode == MODE_CONFIG) {
					if (adContext != null && adContext.trim().length() != 0)
						c.setRequestProperty("X-VSERV-CONTEXT", adContext);
					c.setRequestMethod(HttpConnection.POST);
					c.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					c.setRequestProperty("Content-length", ""
							+ params.getBytes().length);
					os = c.openOutputStream();
					os.write(params.getBytes());
				}
				rc = c.getResponseCode();
				// Both url and url1 take the Location header, so the retry goes to the new target
				// in whichever mode is active.
				if (rc == HttpConnection.HTTP_TEMP_REDIRECT
						|| rc == HttpConnection.HTTP_MOVED_PERM
						|| rc == HttpConnection.HTTP_MOVED_TEMP) {
					url = url1 = c.getHeaderField("location");
					c.close(); // Close the old connection
					continue; // Retry the request.
				}
				// In beacon mode only the request matters: the body is not read and a non-OK
				// status is ignored.
				if (rc == HttpConnection.HTTP_OK && (mode != MODE_BEACON)) {

					if (mode == MODE_CONFIG
							&& c.getHeaderField("X-VSERV-CONTEXT") != null) {
						adContext = c.getHeaderField("X-VSERV-CONTEXT");
					}
					is = c.openInputStream();
					// The buffer size comes from the Content-Length; if the length is unknown,
					// getLength returns -1 and the array creation throws into the catch below.
					data = new byte[(int) c.getLength()];
					// Read the response body.
					int length = 0;
					while (length != data.length) {

						// read may return fewer bytes than asked, so the offset advances until the
						// buffer is full.
						length += is.read(data, length, data.length - length);
					}
					if (mode == MODE_CONFIG) {
						String retVal = new String(data);
						if (retVal.trim().length() == 0) {

							notifyFailed(4);
							return;
						}
						adFields = splitString(retVal, "\n");// One field per line of the server response
						parseAdFields();
						// A text ad has already cleared requesting, so this only fires when the
						// fields were rejected and no image is pending.
						if (requesting && !imagePending)
							notifyFailed(4);
					} else if (mode == MODE_IMAGE) {
						adImage = Image.createImage(data, 0, data.length);
						fireBeacons();
						((VservAdListener) listener).vservAdReceived(this);
						requesting = false;
						return;// Image loaded and notifying listener

					}

				} else if (mode != MODE_BEACON) {
					// A non-OK status in config or image mode is a failure; the loop then returns
					// without a retry.
					notifyFailed(5);
				}

				return;
			}
		} catch (Exception e) {
			// Beacon errors are silent so that they cannot fail an ad that was already delivered.
			if (mode != MODE_BEACON)
				notifyFailed(1);

		}

		finally {
			try {
				// Clean up
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
				if (c != null) {
					c.close();
				}
				System.gc();
			} catch (Exception e) {
				// A close error reports failure in any mode, beacon mode included.
				notifyFailed(2);
			}
		}
		return;
	}

	/**
	 * Tells the AdEngine that the Ad has been clicked or interacted by the user
	 * and that action defined by the Ad should be performed. If there is no
	 * such action defined in the ad then no operation will be carried out.
	 */
	public void handleAdAction() {
		performAction();
	}

	/**
	 * When no action type was set, getActionType returns null and the equals call throws, which
	 * the empty catch absorbs, so no action happens.
	 */
	private void performAction() {
		try {
			if (getActionType().equals(ACTION_VOICE_CALL)) {

				if (adFields[FIELD_ACTION_URL] != null
						&& adFields[FIELD_ACTION_URL].trim().length() != 0) {
					if (adFields[FIELD_ACTION_URL].startsWith("tel:"))
						callPhone(adFields[FIELD_ACTION_URL]
								.substring(adFields[FIELD_ACTION_URL]
										.lastIndexOf(':') + 1));
					else if (adFields[FIELD_ACTION_URL]
							.startsWith("wtai://wp/mc;"))
						callPhone(adFields[FIELD_ACTION_URL]
								.substring(adFields[FIELD_ACTION_URL]
										.lastIndexOf(';') + 1));
				}
			} else if (getActionType().equals(ACTION_SMS)) {

				if (adFields[FIELD_ACTION_URL] != null
						&& adFields[FIELD_ACTION_URL].trim().length() != 0) {
					// For "sms:12345?body=HI", the body is "HI" (after the last '=') and the
					// number is "12345" (between the last ':' and the last '?'). Without a '?',
					// substring throws and the catch drops the action.
					sendSms(
							adFields[FIELD_ACTION_URL]
									.substring(adFields[FIELD_ACTION_URL]
											.lastIndexOf('=') + 1),// smsBody
							adFields[FIELD_ACTION_URL]
									.substring(
											adFields[FIELD_ACTION_URL]
													.lastIndexOf(':') + 1,
											adFields[FIELD_ACTION_URL]
													.lastIndexOf('?')));
				}
			} else if (getActionType().equals(ACTION_WAP)) {

				if (adFields[FIELD_ACTION_URL] != null
						&& adFields[FIELD_ACTION_URL].trim().length() != 0)
					openWap(adFields[FIELD_ACTION_URL].trim());

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Always returns at least one element, and each element is trimmed. For example, "a\n b\n"
	 * gives {"a", "b", ""}, because a trailing delimiter adds an empty last entry.
	 */
	private String[] splitString(String str, String delim) {
		String s = str;
		Vector v = new Vector();
		int i = s.indexOf(delim);
		while (i >= 0) {
			v.addElement(s.substring(0, i));
			s = s.substring(i + delim.length());
			i = s.indexOf(delim);
		}
		v.addElement(s); // one last element
		String[] split_string = new String[v.size()];
		if (v.size() > 0) {
			for (i = 0; i < v.size(); i++) {
				split_string[i] = ((String) v.elementAt(i)).trim();
			}
		}
		return split_string;
	}

	/**
	 * A response with fewer than nine lines makes the array access throw, and the catch turns that
	 * into no beacons.
	 */
	private void fireBeacons() {
		try {
			if (adFields[FIELD_BEACON_URL] != null
					&& adFields[FIELD_BEACON_URL].trim().length() != 0)
				fetch(adFields[FIELD_BEACON_URL].trim(), MODE_BEACON);

			if (adFields[FIELD_EXTRA_BEACONS] != null
					&& adFields[FIELD_EXTRA_BEACONS].trim().length() != 0) {
				String[] extraBeacons = (splitString(
						adFields[FIELD_EXTRA_BEACONS].trim(), ","));
				if (extraBeacons != null) {
					for (int i = 0; i < extraBeacons.length; i++) {
						fetch(extraBeacons[i].trim(), MODE_BEACON);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * In MIDP, platformRequest returns true when the midlet must exit before the call can be
	 * placed. Only in that case is the display cleared and the end ad shown through a second
	 * VservManager class built with this table.
	 */
	private static void callPhone(String phNo) {

		try {
			/* Using platformRequest to call phone */
			if (VservManager.midlet
					.platformRequest("tel:" + phNo)) {
                            Display.getDisplay(VservManager.midlet)
                            .setCurrent(null);

                            configHashTable = new Hashtable();
                            configHashTable.put("staticAdOnlyOnFailure", "false");
                            configHashTable.put("zoneId", "YOUR_ZONE_ID");
                            configHashTable.put("viewMandatory", "true");
                            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                            configHashTable.put("staticAdPosition", "0");
                            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                            configHashTable.put("showAds", "true");

                            new com.torsato.wallpaper.VservManager(VservManager.midlet,configHashTable).showAtEnd();

                }
		} catch (Exception e) {
		}
	}

	/**
	 * Works like callPhone, but the display is left as it is before the end ad is shown.
	 */
	private static void openWap(String url) {

		try {
			/* Using platformRequest to wap */
			if (VservManager.midlet
					.platformRequest(url)) {
                            configHashTable = new Hashtable();
                            configHashTable.put("staticAdOnlyOnFailure", "false");
                            configHashTable.put("zoneId", "YOUR_ZONE_ID");
                            configHashTable.put("viewMandatory", "true");
                            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                            configHashTable.put("staticAdPosition", "0");
                            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                            configHashTable.put("showAds", "true");

                            new com.torsato.wallpaper.VservManager(VservManager.midlet,configHashTable).showAtEnd();
			}
		} catch (Exception e) {
		}

	}

	private static void sendSms(String body, String toId) {
		MessageConnection conn = null;
		String addr = "sms://" + toId;
		try {
			conn = (MessageConnection) Connector.open(addr);
			TextMessage msg = (TextMessage) conn.newMessage("text");
			// set the payload
			msg.setPayloadText(body);
			conn.send(msg);
		} catch (Exception e) {
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Returns an Image for image ads and a trimmed String otherwise, so the caller casts by
	 * getAdType. Before any ad is set, getAdType returns null and this call throws.
	 */
	public Object getAd() {

		if (getAdType().equals(AD_TYPE_IMAGE))

			return adImage;

		else

			return adFields[FIELD_TEXT].trim();
	}

	/**
	 * Each fetch clears its flag once it returns, so the config and image requests each run once
	 * per requestAd, while the loop keeps spinning until a callback clears requesting.
	 */
	public void run() {
		try {
			while (requesting) {

				if (configPending) {
					fetch(VservManager.configFileUrl, MODE_CONFIG);
					configPending = false;
				}
				if (imagePending) {
					fetch(adFields[FIELD_IMAGE_URL].trim(), MODE_IMAGE);
					imagePending = false;
				}

			}

		} catch (Exception e) {
			// Catches exceptions thrown outside fetch's own try, such as a config URL with no '?'.
			notifyFailed(3);
		}
	}

}
