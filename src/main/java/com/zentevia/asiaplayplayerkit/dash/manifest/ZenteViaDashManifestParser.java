/*
 * Parses DASH manifests with the stock media3 parser, adding log lines around each parse and
 * replacing how ContentProtection elements become DRM scheme data. The schemeIdUri attribute picks
 * a DRM system UUID, and for the generic mp4protection scheme the default_KID key IDs are packed
 * into a common PSSH box. Child elements are then walked up to the closing ContentProtection tag
 * to collect a license URL and, if no init data exists yet, PSSH or PlayReady header data. The
 * scheme type is returned paired with SchemeData, or with null when no UUID was resolved.
 */
package com.zentevia.asiaplayplayerkit.dash.manifest;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.media3.common.DrmInitData;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.media3.common.C;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.XmlPullParserUtil;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.extractor.mp4.PsshAtomUtil;

import com.google.common.base.Ascii;

public class ZenteViaDashManifestParser extends DashManifestParser {
    protected static final String TAG = "CPDashManifestParser";

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        PlayerLogger.d(TAG, "parse Begin");
        DashManifest manifest = super.parse(uri, inputStream);
        PlayerLogger.d(TAG, "parse End");
        return manifest;
    }

    /**
     * override to let CatchplayerManifest parser as it
     */
    @Override
    public Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        String schemeType = null;
        UUID uuid = null;
        String default_KID = null;
        byte[] data = null;
        String licenseServerUrl = null;
        String schemeIdUri = xmlParser.getAttributeValue(null, "schemeIdUri");
        if (schemeIdUri != null) {
            // Lower-casing makes the match ignore case. An unrecognised URI leaves uuid null,
            // although a child pssh element can still supply one.
            switch (Ascii.toLowerCase(schemeIdUri)) {
                case "urn:mpeg:dash:mp4protection:2011":
                    schemeType = xmlParser.getAttributeValue(null, "value");
                    // default_KID is matched by its local name, so any namespace prefix is
                    // accepted, and the first match ends the scan.
                    int count = xmlParser.getAttributeCount();
                    for (int i = 0; i < count; i++) {
                        String attrName = xmlParser.getAttributeName(i);
                        int index = attrName.indexOf(':');
                        if (index != -1) {
                            attrName = attrName.substring(index + 1);
                        }
                        if (attrName.equals("default_KID")) {
                            default_KID = xmlParser.getAttributeValue(i);
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(default_KID)
                            && !"00000000-0000-0000-0000-000000000000".equals(default_KID)) {
                        // default_KID may list several IDs separated by whitespace; two IDs give a
                        // two-element array, and both go into the PSSH box with no payload.
                        // Because data is now set, child pssh elements are ignored.
                        String[] keyIds = default_KID.split("\\s+");
                        UUID[] uuids = new UUID[keyIds.length];
                        for (int keyIndex = 0; keyIndex < keyIds.length; keyIndex++) {
                            uuids[keyIndex] = UUID.fromString(keyIds[keyIndex]);
                        }
                        uuid = C.COMMON_PSSH_UUID;
                        data = PsshAtomUtil.buildPsshAtom(uuid, uuids, null);
                        break;
                    } else {
                        // Without a usable key ID, this element yields SchemeData only if a child
                        // pssh element sets a UUID.
                        Log.w(TAG, "Ignoring <ContentProtection> with schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" (ClearKey) due to missing required default_KID attribute.");
                        uuid = null;
                        break;
                    }
                case "urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e":
                    uuid = C.CLEARKEY_UUID;
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = C.PLAYREADY_UUID;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = C.WIDEVINE_UUID;
                    break;
            }
        }
        // Each pass advances one event, and the matched branches call next() again to reach the
        // tag's text. maybeSkipTag steps over nested elements it does not recognise, so the loop
        // stops at this element's own closing tag.
        do {
            xmlParser.next();
            if ((XmlPullParserUtil.isStartTag(xmlParser, "clearkey:Laurl") || XmlPullParserUtil.isStartTag(xmlParser, "dashif:Laurl"))
                    && xmlParser.next() == XmlPullParser.TEXT) {
                licenseServerUrl = xmlParser.getText();
            } else if (XmlPullParserUtil.isStartTag(xmlParser, "ms:laurl")) {
                licenseServerUrl = xmlParser.getAttributeValue(null, "licenseUrl");
            } else if (data == null && isStartTagIgnorePrefix(xmlParser, "pssh")
                    && xmlParser.next() == XmlPullParser.TEXT) {
                // A valid box's system UUID replaces the one taken from schemeIdUri. A malformed
                // box resets both data and uuid, so the element is dropped unless a later pssh is
                // valid.
                data = Base64.decode(xmlParser.getText(), Base64.DEFAULT);
                PsshAtomUtil.PsshAtom psshAtom = PsshAtomUtil.parsePsshAtom(data);
                uuid = psshAtom == null ? null : psshAtom.uuid;
                if (uuid == null) {
                    Log.w(TAG, "Skipping malformed cenc:pssh data");
                    data = null;
                }
            } else if (data == null &&
                    C.PLAYREADY_UUID.equals(uuid) &&
                    XmlPullParserUtil.isStartTag(xmlParser, "mspr:pro") &&
                    xmlParser.next() == XmlPullParser.TEXT) {
                // The PlayReady header is wrapped into a PlayReady PSSH box, but only when no PSSH
                // data came first.
                data = PsshAtomUtil.buildPsshAtom(C.PLAYREADY_UUID, null, Base64.decode(xmlParser.getText(), Base64.DEFAULT));
            } else {
                maybeSkipTag(xmlParser);
            }
        } while (!XmlPullParserUtil.isEndTag(xmlParser, "ContentProtection"));
        // schemeType is set only in the mp4protection branch; for every other scheme the first
        // element is null.
        return Pair.create(schemeType, uuid != null
                ? new DrmInitData.SchemeData(uuid, licenseServerUrl, "video/mp4", data)
                : null);
    }

    // True when the parser is on a start tag whose name, without any namespace prefix, equals localName.
    private static boolean isStartTagIgnorePrefix(XmlPullParser xmlParser, String localName)
            throws XmlPullParserException {
        if (xmlParser.getEventType() != XmlPullParser.START_TAG) {
            return false;
        }
        String name = xmlParser.getName();
        int index = name.indexOf(':');
        if (index != -1) {
            name = name.substring(index + 1);
        }
        return name.equals(localName);
    }
}
